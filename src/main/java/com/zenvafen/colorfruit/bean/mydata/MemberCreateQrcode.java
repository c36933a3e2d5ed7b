/*
 * Carries one qrcode string with a plain getter and setter and no checks.
 */
package com.zenvafen.colorfruit.bean.mydata;

public class MemberCreateQrcode {

    private String qrcode;

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getQrcode() {
        return qrcode;
    }
}
