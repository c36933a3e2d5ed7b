/*
 * Shared OkHttp client that runs GET requests off the main thread and hands their results back on
 * it. getAsyn enqueues a tagged call, OkHttp's worker thread reads the body or notes the failure,
 * and deliver posts a Runnable to the main Looper. That Runnable drops the result if the call was
 * cancelled meanwhile, and otherwise calls onPost and then either onSuccess or onFailure.
 */
package com.zenvafen.colorfruit.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class OkHttpManager {

    private static OkHttpManager ourInstance = new OkHttpManager();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main Looper, so every callback runs on the UI thread whichever thread first
     * touches this singleton.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static OkHttpManager getInstance() {
        return ourInstance;
    }

    private OkHttpManager() {
    }

    /**
     * Asynchronous GET tagged with taskKey. A call cancelled by its tag reports nothing.
     */
    public void getAsyn(String taskKey, String url, final OkHttpCallback callback) {
        Request request = new Request.Builder().url(url).tag(taskKey).build();
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A transport failure, including one caused by cancelling, gets an empty
                // ResponseData; deliver drops it if the call was cancelled.
                deliver(call, callback, null, new ResponseData());
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() blocks while reading the network, so it runs here on the worker
                    // thread and only the finished String crosses to the main thread.
                    deliver(call, callback, response.body().string(), null);
                } else {
                    // The body of an unsuccessful response is closed unread to release the
                    // connection; its content is not passed on.
                    response.body().close();
                    deliver(call, callback, null, new ResponseData());
                }
            }
        });
    }

    private void deliver(final Call call, final OkHttpCallback callback, final String body,
                         final ResponseData failure) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread just before delivery, so a cancel that lands after
                // the response arrived but before this runs still suppresses every callback,
                // onPost included.
                if (call.isCanceled()) {
                    return;
                }
                callback.onPost();
                if (failure == null) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure(failure);
                }
            }
        });
    }

    public void cancelCallByTag(String taskKey) {
        client.cancel(taskKey);
    }

    /**
     * The argument is the tag, not a URL; this behaves exactly like cancelCallByTag.
     */
    public void cancelCallByUrl(String taskKey) {
        cancelCallByTag(taskKey);
    }
}
