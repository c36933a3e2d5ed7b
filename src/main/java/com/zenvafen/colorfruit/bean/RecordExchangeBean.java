/*
 * Describes one exchange record: a good name, a real name, credit and seed amounts, mobile and
 * alipay strings, int status, type and dt_add codes, card number and secret, a time string, a
 * customer string and an order number. Some fields are declared after the accessors. Each one is
 * still a private field reached only through its own getter and setter, and none of these
 * validate.
 */
package com.zenvafen.colorfruit.bean;

public class RecordExchangeBean {
    private  String good_name;
    private  String real_name;
    private int credit;
    private int seed;
    private  String mobile;
    private String alipay;
    /**
     * status and type are bare ints, and no constants here say which values are valid, so callers
     * decide what each number means.
     */
    private int status;
    private int type;
    /**
     * dt_add is an int while time is a String, and the class never derives one from the other, so
     * the two can disagree.
     */
    private int dt_add;

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDt_add(int dt_add) {
        this.dt_add = dt_add;
    }

    /**
     * card_num and card_secret are typed Object, so a caller must check the runtime type before
     * casting what the getter returns.
     */
    public void setCard_num(Object card_num) {
        this.card_num = card_num;
    }

    public void setCard_secret(Object card_secret) {
        this.card_secret = card_secret;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getGood_name() {
        return good_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public int getCredit() {
        return credit;
    }

    public int getSeed() {
        return seed;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAlipay() {
        return alipay;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getDt_add() {
        return dt_add;
    }

    public Object getCard_num() {
        return card_num;
    }

    public Object getCard_secret() {
        return card_secret;
    }

    public String getTime() {
        return time;
    }

    public String getCustomer() {
        return customer;
    }

    private  Object card_num;
    private  Object card_secret;
    private  String time;
    private  String customer;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    private  String order_num;

}
