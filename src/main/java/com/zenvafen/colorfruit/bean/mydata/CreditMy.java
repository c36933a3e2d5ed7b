/*
 * Holds a credit value as a String, with no parsing or checks.
 */
package com.zenvafen.colorfruit.bean.mydata;

public class CreditMy {

    String credit;

    public void setCredit(String credit) {
        this.credit = credit;
    }



    public String getCredit() {
        return credit;
    }


}
