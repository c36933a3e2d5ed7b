/*
 * Stand-in for the Youmi ad SDK (offer wall): there is no ad service here; it keeps the user id
 * and settings it is given, and showOffersWall shows nothing.
 */
package net.youmi.android.offers;

import android.content.Context;

public class OffersManager {

    private static OffersManager instance;

    public String customUserId;
    public boolean usingServerCallBack;

    public static synchronized OffersManager getInstance(Context context) {
        if (instance == null) {
            instance = new OffersManager();
        }
        return instance;
    }

    public void onAppLaunch() {
    }

    public void setCustomUserId(String userId) {
        customUserId = userId;
    }

    public void setUsingServerCallBack(boolean using) {
        usingServerCallBack = using;
    }

    public void showOffersWall() {
    }

    public void onAppExit() {
    }
}
