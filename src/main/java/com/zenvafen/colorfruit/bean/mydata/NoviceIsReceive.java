/*
 * Holds gift and novice as plain strings. Nothing here parses them into flags or numbers.
 */
package com.zenvafen.colorfruit.bean.mydata;

public class NoviceIsReceive {

    private String gift;
    private String novice;

    public void setGift(String gift) {
        this.gift = gift;
    }

    public void setNovice(String novice) {
        this.novice = novice;
    }

    public String getGift() {
        return gift;
    }

    public String getNovice() {
        return novice;
    }
}
