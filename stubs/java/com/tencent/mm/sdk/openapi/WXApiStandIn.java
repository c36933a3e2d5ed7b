/*
 * Stand-in for the WeChat SDK, standing for the WeChat app itself (there is none here): the app
 * is taken as installed, and every request succeeds at once. sendReq answers the way WeChat does,
 * by starting the app's own <package>.wxapi.WXEntryActivity (FLAG_ACTIVITY_NEW_TASK) with the
 * response in the extras below; handleIntent rebuilds that response and hands it to onResp.
 * - SendAuth.Req is answered by a SendAuth.Resp with errCode 0 and a made-up
 *   code "wx-code-<n>", n counting the sign-ins in this process (the backend stand-in does not
 *   check it).
 * - Any other request is answered by a SendMessageToWX.Resp with errCode 0.
 * Both carry the request's transaction. handleIntent passes on whatever errCode the extras hold,
 * so an intent with EXTRA_TYPE 1 and EXTRA_ERR_CODE -2 gives a cancelled sign-in.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXApiStandIn implements IWXAPI {

    /** BaseResp.getType() of the answer: 1 sign-in (SendAuth), 2 share (SendMessageToWX). */
    public static final String EXTRA_TYPE = "wx_type";
    public static final String EXTRA_ERR_CODE = "wx_errCode";
    public static final String EXTRA_TRANSACTION = "wx_transaction";
    public static final String EXTRA_AUTH_CODE = "wx_auth_code";

    private static int authCount;

    private final Context context;

    WXApiStandIn(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        BaseResp resp;
        // Nothing is checked here, while the SDK's sendReq returns false when checkArgs fails, for
        // example on a sign-in without a scope.
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = "wx-code-" + (++authCount);
            resp = auth;
        } else {
            resp = new SendMessageToWX.Resp();
        }
        resp.transaction = req.transaction;

        Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TYPE, resp.getType());
        intent.putExtra(EXTRA_ERR_CODE, resp.errCode);
        intent.putExtra(EXTRA_TRANSACTION, resp.transaction);
        if (resp instanceof SendAuth.Resp) {
            intent.putExtra(EXTRA_AUTH_CODE, ((SendAuth.Resp) resp).code);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp;
        // Any intent passes here. One without these extras gives a share answer with errCode 0,
        // while the SDK's handleIntent returns false for intents that WeChat did not send.
        if (intent.getIntExtra(EXTRA_TYPE, 0) == 1) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
            resp = auth;
        } else {
            resp = new SendMessageToWX.Resp();
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
