package com.zenvafen.colorfruit.bean;

public class ListItem {

    public String title;

    public Class<?> activity;

    public ListItem() {
    }

}
