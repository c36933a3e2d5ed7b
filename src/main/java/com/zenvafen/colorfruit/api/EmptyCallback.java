/*
 * Implements every callback as a no-op, so a caller can subclass it and override only the outcomes
 * it cares about.
 */
package com.zenvafen.colorfruit.api;

import com.android.volley.VolleyError;

public class EmptyCallback implements ApiCallback {
    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onFailure(String data) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onTimeout() {

    }
}
