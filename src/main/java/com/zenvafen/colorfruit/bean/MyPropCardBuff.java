/*
 * Plain holder for seven values that MyPropcard exposes as propcard_my. Each field has a setter
 * and a getter with no logic, and the boolean uses isHave in place of a get accessor.
 */
package com.zenvafen.colorfruit.bean;

public class MyPropCardBuff {

    private String exchange_prize;
    private String pay_again;
    /**
     * A boolean here, while MyPropCardLists keeps have as an int.
     */
    private boolean have;
    /**
     * seed is an int but exchange_seed is a String; the two are not converted or compared here.
     */
    private int seed;
    private String exchange_seed;
    private String buff;
    /**
     * A plain int; the class doesn't bound or check it.
     */
    private int credit;

    public void setExchange_prize(String exchange_prize) {
        this.exchange_prize = exchange_prize;
    }

    public void setPay_again(String pay_again) {
        this.pay_again = pay_again;
    }

    public void setHave(boolean have) {
        this.have = have;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public void setExchange_seed(String exchange_seed) {
        this.exchange_seed = exchange_seed;
    }

    public void setBuff(String buff) {
        this.buff = buff;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getExchange_prize() {
        return exchange_prize;
    }

    public String getPay_again() {
        return pay_again;
    }

    public boolean isHave() {
        return have;
    }

    public int getSeed() {
        return seed;
    }

    public String getExchange_seed() {
        return exchange_seed;
    }

    public String getBuff() {
        return buff;
    }

    public int getCredit() {
        return credit;
    }
}
