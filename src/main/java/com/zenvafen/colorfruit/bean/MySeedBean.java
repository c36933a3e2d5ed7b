/*
 * Plain holder for a reward_id, a name, a seed count and a receive flag, with no logic. The
 * boolean uses isReceive rather than a get accessor, so bean-style tools see a property named
 * receive.
 */
package com.zenvafen.colorfruit.bean;

public class MySeedBean {

    private int reward_id;
    private String name;
    private int seed;
    /**
     * false by default until setReceive is called.
     */
    private boolean receive;

    public void setReward_id(int reward_id) {
        this.reward_id = reward_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public int getReward_id() {
        return reward_id;
    }

    public String getName() {
        return name;
    }

    public int getSeed() {
        return seed;
    }

    public boolean isReceive() {
        return receive;
    }
}
