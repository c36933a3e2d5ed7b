/*
 * Base class with empty post and success hooks and a default failure that shows a network-error
 * toast; an override of onFailure drops the toast unless it calls super.
 */
package com.zenvafen.colorfruit.okhttp;

import android.content.Context;

import com.zenvafen.colorfruit.util.ToastUtil;

/**
 * Callbacks of OkHttpManager, all on the main thread: onPost when the call completes, then
 * onSuccess with the raw body or onFailure.
 */
public class OkHttpCallback {

    /**
     * Kept for the toast and for subclasses; holding it keeps that Context alive for as long as
     * the callback lives.
     */
    protected Context context;

    public OkHttpCallback(Context context) {
        this.context = context;
    }

    public void onPost() {
    }

    public void onSuccess(String body) {
    }

    public void onFailure(ResponseData data) {
        ToastUtil.showToast(context, "网络连接失败,请检查网络");
    }
}
