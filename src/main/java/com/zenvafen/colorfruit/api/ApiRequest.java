/*
 * Volley request that turns the HTTP body into a string and reports the outcome through one
 * ApiCallback. Volley calls parseNetworkResponse on a network thread to decode the bytes, then
 * calls deliverResponse or deliverError. Both fan out to the notify methods, which subclasses such
 * as the one in ApiClient override; an override must call super to keep the listener calls. Every
 * terminal notify method fires onFinish first, so a listener sees onStart, then onFinish, then the
 * outcome.
 */
package com.zenvafen.colorfruit.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zenvafen.colorfruit.util.LogUtil;

import java.io.UnsupportedEncodingException;

public class ApiRequest extends Request<String> {

    private ApiCallback listener;

    public ApiRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
        // Sets a 5000 ms timeout with one retry and multiplier 1.0. Volley grows the timeout by
        // itself times the multiplier, so the retry waits 10000 ms, about 15 s in the worst case
        // before deliverError.
        setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
    }

    public void setListener(ApiCallback listener) {
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        String parsed;
        try {
            // The charset comes from the Content-Type header, and Volley's parser falls back to
            // ISO-8859-1 when none is named. The cache headers are kept so the queue's cache can
            // reuse the response.
            parsed = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(networkResponse.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }

    @Override
    protected void deliverResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void deliverError(VolleyError volleyError) {
        super.deliverError(volleyError);
        LogUtil.log("VolleyError异常:" + volleyError);
        // On this path the listener gets onStart, then onFinish and onEmpty, then onFinish again
        // followed by onTimeout or onError.
        notifyStart();
        notifyEmpty();
        if (volleyError instanceof TimeoutError) {
            notifyTimeout();
        } else {
            notifyError(volleyError);
        }
    }

    protected void handleResponse(String response) {
        try {
            notifyStart();
            if (!TextUtils.isEmpty(response)) {
                JSONObject obj = JSONObject.parseObject(response);
                LogUtil.log(obj.toString());
                // getIntValue gives 0 for a missing status, so a JSON object without one counts as
                // success; any nonzero value is a failure.
                int status = obj.getIntValue("status");
                if (status == 0) {
                    notifySuccess(response);
                } else {
                    notifyFailure(response);
                }
            } else {
                LogUtil.log("数据为空");
                notifyEmpty();
            }
        } catch (Exception e) {
            LogUtil.log("异常:" + e + "===>" + response);
            notifyEmpty();
        }
    }

    public void notifySuccess(String data) {
        notifyFinish();
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    public void notifyFailure(String data) {
        notifyFinish();
        if (listener != null) {
            listener.onFailure(data);
        }
    }

    public void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public void notifyFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public void notifyError(VolleyError error) {
        notifyFinish();
        if (listener != null) {
            listener.onError(error);
        }
    }

    public void notifyEmpty() {
        notifyFinish();
        if (listener != null) {
            listener.onEmpty();
        }
    }

    public void notifyTimeout() {
        notifyFinish();
        if (listener != null) {
            listener.onTimeout();
        }
    }
}
