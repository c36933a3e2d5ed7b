/*
 * Stand-in for the Beiduo ad SDK (offer wall): there is no ad service here; it keeps the app id,
 * secret and user id it is given, and showOfferWall shows nothing.
 */
package com.bb.dd;

import android.content.Context;

public class BeiduoPlatform {

    public static String appId;
    public static String appSecret;
    public static String userId;

    public static void setAppId(Context context, String id, String secret) {
        appId = id;
        appSecret = secret;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void showOfferWall(Context context) {
    }
}
