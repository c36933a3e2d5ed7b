/*
 * Holds one friend row, with a nickname, an int level, a date string and a head image URL, plus a
 * boolean flag that callers set with setIsNull and read with isNull.
 */
package com.zenvafen.colorfruit.bean;

public class RelationshipFriends {
    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    private  String nick_name;
    private  int level;
    private  String date;
    private  String headimgurl;

    /**
     * Starts false, so every new instance reports isNull() as false until setIsNull(true) is
     * called.
     */
    private  boolean isNull = false;

    public boolean isNull() {
        return isNull;
    }

    public void setIsNull(boolean aNull) {
        isNull = aNull;
    }
}
