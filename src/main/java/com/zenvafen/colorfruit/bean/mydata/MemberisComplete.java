/*
 * Single-field bean whose one value is compared as the text "false", not read as a boolean.
 */
package com.zenvafen.colorfruit.bean.mydata;

/**
 * mobile is the string "false" while the account has no phone number bound.
 */
public class MemberisComplete {

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
