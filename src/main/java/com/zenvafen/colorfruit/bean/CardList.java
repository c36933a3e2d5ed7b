/*
 * Plain mutable bean for one card entry; every field is a String and stays null until its setter
 * runs.
 */
package com.zenvafen.colorfruit.bean;

/**
 * One propcard_myCard entry. expire is "false" for an expired card, otherwise the expiry date.
 */
public class CardList {

    private String name;
    private String expire;
    private String pay_code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * expire carries either the word "false" or a date in one String, so an expiry check compares
     * it as text rather than as a boolean.
     */
    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getPay_code() {
        return pay_code;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }
}
