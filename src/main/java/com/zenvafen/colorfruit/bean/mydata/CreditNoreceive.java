/*
 * Wraps one noreceive boolean, which is false until setNoreceive sets it.
 */
package com.zenvafen.colorfruit.bean.mydata;

public class CreditNoreceive {

    private boolean noreceive;

    public void setNoreceive(boolean noreceive) {
        this.noreceive = noreceive;
    }

    public boolean isNoreceive() {
        return noreceive;
    }
}
