/*
 * Stand-in for the WeChat SDK (no WeChat app or service here): what the app's
 * wxapi.WXEntryActivity implements to receive WeChat's answers through IWXAPI.handleIntent.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    /** A request from WeChat to the app; the stand-in never sends one. */
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
