/*
 * Stand-in for the Dianle ad SDK (offer wall): there is no ad service here; it keeps the user id
 * and app id it is given, and the context showOffers is given; it shows nothing.
 */
package com.caiguoyou;

import android.content.Context;

public class DevInit {

    public static String currentUserId;
    public static String appId;
    public static Context offersContext;

    public static void setCurrentUserID(Context context, String userId) {
        currentUserId = userId;
    }

    public static void initGoogleContext(Context context, String id) {
        appId = id;
    }

    public static void showOffers(Context context) {
        offersContext = context;
    }
}
