/*
 * Model carrying a transaction string and an integer error code.
 */
package com.zenvafen.colorfruit.event;

public class PageInfo extends BaseModel {
    public String transaction;
    public int errCode;
}
