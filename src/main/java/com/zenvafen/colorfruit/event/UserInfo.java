/*
 * Model carrying a code string and an integer error code.
 */
package com.zenvafen.colorfruit.event;

public class UserInfo extends BaseModel {
    public String code;
    public int errCode;
}
