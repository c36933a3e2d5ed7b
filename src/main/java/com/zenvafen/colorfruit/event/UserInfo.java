package com.zenvafen.colorfruit.event;

public class UserInfo extends BaseModel {
    public String label;
    public int total;
}
