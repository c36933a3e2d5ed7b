/*
 * Stand-in for the WeChat SDK (no WeChat app or service here): the app's handle on WeChat. See
 * WXApiStandIn for how it answers.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /** Hands the response carried by an intent that WeChat started to handler.onResp. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
