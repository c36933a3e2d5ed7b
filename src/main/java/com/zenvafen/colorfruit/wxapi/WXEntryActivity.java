/*
 * Receives WeChat SDK callbacks. onCreate hands the launching intent to the API object, which
 * calls back onReq or onResp on this activity. Responses are turned into EventBus events, and the
 * activity closes itself on every path, so it never stays on screen.
 */
package com.zenvafen.colorfruit.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenvafen.colorfruit.event.PageInfo;
import com.zenvafen.colorfruit.event.UserInfo;

import de.greenrobot.event.EventBus;

/**
 * WeChat hands its answers to this activity. A sign-in answer is posted as UserInfo (errCode and
 * auth code) for LoginActivity; a share answer as PageInfo (the sender's transaction and errCode)
 * for WebGameActivity and TaskFragment.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent needs the API object created on the line above; it dispatches the intent to
        // onReq or onResp.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are not acted on; the activity only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only sign-in answers arrive as SendAuth.Resp; any other response is treated as a share
        // answer.
        if (resp instanceof SendAuth.Resp) {
            UserInfo info = new UserInfo();
            info.errCode = resp.errCode;
            info.code = ((SendAuth.Resp) resp).code;
            EventBus.getDefault().post(info);
        } else {
            PageInfo info = new PageInfo();
            info.transaction = resp.transaction;
            info.errCode = resp.errCode;
            EventBus.getDefault().post(info);
        }
        // Closing in both branches keeps this activity, which sets no layout of its own, from
        // lingering over the screen that called WeChat.
        finish();
    }
}
