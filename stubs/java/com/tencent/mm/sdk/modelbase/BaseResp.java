/*
 * Stand-in for the WeChat SDK (no WeChat app or service here): WeChat's answer to a request,
 * handed to IWXAPIEventHandler.onResp by IWXAPI.handleIntent.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /** 0 for success; -2 when the user cancelled. */
    public int errCode;
    /** The transaction of the request answered. */
    public String transaction;

    /** Which request this answers: SendAuth 1, SendMessageToWX 2. */
    public abstract int getType();
}
