/*
 * Plain holder for one entry of MyPropcard's propcard_lists, with eighteen fields and a setter and
 * a getter for each, and no logic. Most values are Strings, including money, discounts and seed
 * and credit amounts, while price, cycle, have and limit are ints and top is a boolean. Nothing
 * here parses the string fields into numbers, so any arithmetic on them has to convert them first.
 */
package com.zenvafen.colorfruit.bean;

public class MyPropCardLists {

    private String every_credit;
    private String buff;
    private String link;
    /**
     * money is a String but price is an int; the class keeps them separate and doesn't convert one
     * into the other.
     */
    private String money;
    private String ag_discount;
    private String open_seed;
    private String total_credit;
    private String seed_discount;
    /**
     * An int, unlike the string money and discount fields.
     */
    private int price;
    private String credits_discount;
    private int cycle;
    private String name;
    /**
     * A boolean with an isTop accessor, so bean-style tools see a property named top.
     */
    private boolean top;
    private String open_credit;
    private String total_seed;
    private String every_seed;
    /**
     * An int here, while MyPropCardBuff keeps have as a boolean.
     */
    private int have;
    /**
     * A plain int; nothing here compares it to have or enforces it as a maximum.
     */
    private int limit;

    public void setEvery_credit(String every_credit) {
        this.every_credit = every_credit;
    }

    public void setBuff(String buff) {
        this.buff = buff;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setAg_discount(String ag_discount) {
        this.ag_discount = ag_discount;
    }

    public void setOpen_seed(String open_seed) {
        this.open_seed = open_seed;
    }

    public void setTotal_credit(String total_credit) {
        this.total_credit = total_credit;
    }

    public void setSeed_discount(String seed_discount) {
        this.seed_discount = seed_discount;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setCredits_discount(String credits_discount) {
        this.credits_discount = credits_discount;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setOpen_credit(String open_credit) {
        this.open_credit = open_credit;
    }

    public void setTotal_seed(String total_seed) {
        this.total_seed = total_seed;
    }

    public void setEvery_seed(String every_seed) {
        this.every_seed = every_seed;
    }

    public void setHave(int have) {
        this.have = have;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getEvery_credit() {
        return every_credit;
    }

    public String getBuff() {
        return buff;
    }

    public String getLink() {
        return link;
    }

    public String getMoney() {
        return money;
    }

    public String getAg_discount() {
        return ag_discount;
    }

    public String getOpen_seed() {
        return open_seed;
    }

    public String getTotal_credit() {
        return total_credit;
    }

    public String getSeed_discount() {
        return seed_discount;
    }

    public int getPrice() {
        return price;
    }

    public String getCredits_discount() {
        return credits_discount;
    }

    public int getCycle() {
        return cycle;
    }

    public String getName() {
        return name;
    }

    public boolean isTop() {
        return top;
    }

    public String getOpen_credit() {
        return open_credit;
    }

    public String getTotal_seed() {
        return total_seed;
    }

    public String getEvery_seed() {
        return every_seed;
    }

    public int getHave() {
        return have;
    }

    public int getLimit() {
        return limit;
    }
}
