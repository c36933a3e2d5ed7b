/*
 * Model wrapping one on/off flag, which stays off until setOn changes it.
 */
package com.zenvafen.colorfruit.event;

public class Switch extends BaseModel {

    boolean on = false;

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }
}
