/*
 * Callbacks through which one request reports its start, its finish and a single outcome.
 */
package com.zenvafen.colorfruit.api;

import com.android.volley.VolleyError;

public interface ApiCallback {

    void onSuccess(String data);

    void onFailure(String data);

    void onStart();

    void onFinish();

    void onError(VolleyError error);

    void onEmpty();

    void onTimeout();
}
