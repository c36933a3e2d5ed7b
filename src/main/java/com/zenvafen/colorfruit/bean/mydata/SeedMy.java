/*
 * Holds a seed value as a String with plain accessors.
 */
package com.zenvafen.colorfruit.bean.mydata;

public class SeedMy {

    String seed;

    public String getSeed() {
        return seed;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }
}
