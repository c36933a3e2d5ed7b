/*
 * Plain mutable bean for the sign-in state; a missing checkin reads as false and a missing days
 * count as 0.
 */
package com.zenvafen.colorfruit.bean.mydata;

/**
 * checkin is true once the user has signed in today; days counts the signed-in days.
 */
public class CheckinIscheckin {

    private boolean checkin;
    private int days;

    public boolean isCheckin() {
        return checkin;
    }

    public void setCheckin(boolean checkin) {
        this.checkin = checkin;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
