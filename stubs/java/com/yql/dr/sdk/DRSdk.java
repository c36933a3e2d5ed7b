/*
 * Stand-in for the Dianru ad SDK (offer wall): there is no ad service here; it keeps the user id
 * it is given, and the wall type showOfferWall is given; it shows nothing.
 */
package com.yql.dr.sdk;

import android.content.Context;

public class DRSdk {

    public static String userId;
    public static int offerWallType;

    public static void initialize(Context context, boolean debug, String id) {
        userId = id;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void showOfferWall(Context context, int type) {
        offerWallType = type;
    }
}
