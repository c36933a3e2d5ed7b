/*
 * Stand-in for the WeChat SDK (no WeChat app or service here): a request sent to WeChat through
 * IWXAPI.sendReq. See openapi.WXApiStandIn for what answers it.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** Handed back unchanged in the response. */
    public String transaction;
}
