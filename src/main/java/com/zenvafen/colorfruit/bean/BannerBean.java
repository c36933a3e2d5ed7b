/*
 * Holds one banner entry as a plain mutable bean, filled through its setters and read through its
 * getters; both fields stay null until set.
 */
package com.zenvafen.colorfruit.bean;

/**
 * One banner_lists entry: url is the image, link the jump target handed to PageJumper.
 */
public class BannerBean {

    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
