/*
 * Stand-in for the WeChat SDK (no WeChat app or service here): gives the app its IWXAPI, here a
 * WXApiStandIn.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // The appId is dropped here, while the SDK's handle keeps it.
        return new WXApiStandIn(context);
    }
}
