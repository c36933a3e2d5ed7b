package com.zenvafen.colorfruit.event;

public class PageInfo extends BaseModel {
    public String title;
    public int count;
}
