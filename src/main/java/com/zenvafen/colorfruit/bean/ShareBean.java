/*
 * Immutable value for one share target: every field is set once by the constructor, and only
 * getters follow. resId is an Android resource id used for the target's icon, while icon is a
 * String belonging to the shared page.
 */
package com.zenvafen.colorfruit.bean;

/**
 * One share target in the share dialog. name and resId are the label and icon of the target;
 * title, result (the description), url and icon make up the shared web page.
 */
public class ShareBean {

    private ShareEnum type;
    private String name;
    private String title;
    private String result;
    private String url;
    private int resId;
    private String icon;

    /**
     * Argument order matters: title, result and url are three adjacent Strings, so swapping any
     * two still compiles.
     */
    public ShareBean(ShareEnum type, String name, String title, String result, String url, int resId, String icon) {
        this.type = type;
        this.name = name;
        this.title = title;
        this.result = result;
        this.url = url;
        this.resId = resId;
        this.icon = icon;
    }

    public ShareEnum getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getResult() {
        return result;
    }

    public String getUrl() {
        return url;
    }

    public int getResId() {
        return resId;
    }

    public String getIcon() {
        return icon;
    }
}
