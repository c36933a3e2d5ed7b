/*
 * Stand-in for the Datouniao ad SDK (offer wall): the settings for AppConnect; it keeps what it is
 * given.
 */
package com.datouniao.AdPublisher;

import android.content.Context;

public class AppConfig {

    public String appID;
    public String secretKey;
    public String clientUserID;
    public Context ctx;

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setClientUserID(String clientUserID) {
        this.clientUserID = clientUserID;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }
}
