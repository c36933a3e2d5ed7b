/*
 * Plain holder for one notice: an int new_id and a String new_name, with a setter and a getter
 * each and an explicit no-argument constructor.
 */
package com.zenvafen.colorfruit.bean;

public class NoticeBean {


    private int new_id;
    private String new_name;

    public NoticeBean() {
    }

    public void setNew_id(int new_id) {
        this.new_id = new_id;
    }

    public void setNew_name(String new_name) {
        this.new_name = new_name;
    }

    public int getNew_id() {
        return new_id;
    }

    public String getNew_name() {
        return new_name;
    }
}
