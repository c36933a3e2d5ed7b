/*
 * Plain mutable bean for one fruit reward entry, with every value except receive kept as a String.
 */
package com.zenvafen.colorfruit.bean;

/**
 * One credit_lists entry. credit is a String because it goes straight into TextView.setText,
 * where an int would be taken as a resource id. receive is false until the reward is taken.
 */
public class MyFruitBean {

    private String reward_id;
    private String name;
    private String credit;
    /**
     * Defaults to false, so an entry whose data leaves it out reads as a reward not yet taken.
     */
    private boolean receive;

    public String getReward_id() {
        return reward_id;
    }

    public void setReward_id(String reward_id) {
        this.reward_id = reward_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public boolean getReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }
}
