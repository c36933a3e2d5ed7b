package com.zenvafen.colorfruit.okhttp;

/**
 * A failed request: the HTTP code (-1 when no answer arrived) and its message.
 */
public class ResponseData {

    public int code;
    public String message;

    public ResponseData(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
