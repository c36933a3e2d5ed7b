package com.zenvafen.colorfruit.okhttp;

/**
 * A failed request.
 */
public class ResponseData {
}
