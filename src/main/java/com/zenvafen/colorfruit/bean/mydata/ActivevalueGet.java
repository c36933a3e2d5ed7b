/*
 * Plain mutable bean for today's activity state, an int count and a boolean flag that default to 0
 * and false when not set.
 */
package com.zenvafen.colorfruit.bean.mydata;

/**
 * activity is today's activity value, shown on the task bar; receive is true while its reward
 * can be received (the task tab then offers 领取).
 */
public class ActivevalueGet {

    private int activity;
    private boolean receive;

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }
}
