/*
 * Plain mutable bean for one exchangeable seed; credit is an int here, unlike MyFruitBean, where
 * it is a String.
 */
package com.zenvafen.colorfruit.bean;

/**
 * One seed that fruit can be exchanged for (seed_lists entry). credit is its price in fruit.
 */
public class SeedExchangeLists {

    private int seed_id;
    private String name;
    /**
     * Defaults to 0 when missing from the data.
     */
    private int credit;

    public int getSeed_id() {
        return seed_id;
    }

    public void setSeed_id(int seed_id) {
        this.seed_id = seed_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }
}
