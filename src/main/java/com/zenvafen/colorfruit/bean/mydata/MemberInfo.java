/*
 * Plain mutable bean for the signed-in user's profile; every value except member_id is a String or
 * list that stays null until set.
 */
package com.zenvafen.colorfruit.bean.mydata;

import java.util.List;

/**
 * The signed-in user. member_id is the user's id (彩果号).
 */
public class MemberInfo {

    /**
     * An int, so it reads as 0 before it is filled, not as null.
     */
    private int member_id;
    private String name;
    private String avatar;
    private String province;
    private String city;
    /**
     * Kept as text exactly as received; nothing here parses it into a time.
     */
    private String login_time;
    private String mobile;
    /**
     * A list of plain Strings held by reference, with no copy made on get or set.
     */
    private List<String> honor;

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLogin_time() {
        return login_time;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<String> getHonor() {
        return honor;
    }

    public void setHonor(List<String> honor) {
        this.honor = honor;
    }
}
