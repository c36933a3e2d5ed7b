/*
 * Holds one reward entry for a friend: a nickname, a head image URL string, a date and an int
 * member id, with seed and credit kept as strings.
 */
package com.zenvafen.colorfruit.bean;

public class RelationshipFriendReward {

    private  String nick_name;
    /**
     * seed and credit are Strings here, while other beans in this package store them as int, so
     * arithmetic needs parsing first, and parsing fails on non-numeric text.
     */
    private  String seed;
    private  String date;
    private String credit;
    private  String headimgurl;
    private  int member_id;


    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSeed() {
        return seed;
    }

    public String getDate() {
        return date;
    }

    public String getCredit() {
        return credit;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getMember_id() {
        return member_id;
    }
}
