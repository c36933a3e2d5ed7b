/*
 * Stand-in for the Youmi ad SDK (offer wall): there is no ad service here; it keeps the app id
 * and secret it is given and shows nothing.
 */
package net.youmi.android;

import android.content.Context;

public class AdManager {

    private static AdManager instance;

    public String appId;
    public String appSecret;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
