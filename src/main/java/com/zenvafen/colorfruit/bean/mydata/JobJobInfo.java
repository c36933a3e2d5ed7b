/*
 * Holds an int seed, an int credit and a buff string, with plain accessors and no checks.
 */
package com.zenvafen.colorfruit.bean.mydata;

public class JobJobInfo {

    private int seed;
    /**
     * buff is kept as a raw string, and nothing here parses it.
     */
    private String buff;
    private int credit;

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public void setBuff(String buff) {
        this.buff = buff;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getSeed() {
        return seed;
    }

    public String getBuff() {
        return buff;
    }

    public int getCredit() {
        return credit;
    }
}
