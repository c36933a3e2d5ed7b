/*
 * Empty bean with no fields or methods, so it carries no data.
 */
package com.zenvafen.colorfruit.bean;

public class HallGameBean {
}
