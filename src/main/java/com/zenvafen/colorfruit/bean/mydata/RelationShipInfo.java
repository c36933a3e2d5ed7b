/*
 * Plain mutable bean of friend statistics; all eight values are ints that default to 0 when
 * absent.
 */
package com.zenvafen.colorfruit.bean.mydata;

/**
 * Friend statistics: total and new_add friends, income (fruit) and income_seed earned from
 * them, and the friend count on each of the four levels.
 */
public class RelationShipInfo {

    /**
     * total is taken from the data, not summed from lv1 to lv4 here, so nothing in this class
     * keeps the two consistent.
     */
    private int total;
    private int new_add;
    private int income;
    private int income_seed;
    /**
     * The four levels are separate fields rather than an array, so another level would need its
     * own field, getter and setter.
     */
    private int lv1;
    private int lv2;
    private int lv3;
    private int lv4;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNew_add() {
        return new_add;
    }

    public void setNew_add(int new_add) {
        this.new_add = new_add;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getIncome_seed() {
        return income_seed;
    }

    public void setIncome_seed(int income_seed) {
        this.income_seed = income_seed;
    }

    public int getLv1() {
        return lv1;
    }

    public void setLv1(int lv1) {
        this.lv1 = lv1;
    }

    public int getLv2() {
        return lv2;
    }

    public void setLv2(int lv2) {
        this.lv2 = lv2;
    }

    public int getLv3() {
        return lv3;
    }

    public void setLv3(int lv3) {
        this.lv3 = lv3;
    }

    public int getLv4() {
        return lv4;
    }

    public void setLv4(int lv4) {
        this.lv4 = lv4;
    }
}
