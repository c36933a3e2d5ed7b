/*
 * Connects WebGameActivity's annotated view fields to its inflated layout. bind looks up the web
 * view, header bar and root layout by id and casts each one into the target's field. unbind sets
 * those fields back to null, so the activity no longer holds the views.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.HeadBar;

import jsbridge.BridgeWebView;

public class WebGameActivity$$ViewBinder<T extends WebGameActivity> implements ButterKnife.ViewBinder<T> {
     @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // missing view shows up at bind time and not later.
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
        target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
        view = finder.findRequiredView(source, R.id.layout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.layout, "field 'rootLayout'");
    }

     @Override
    public void unbind(T target) {
        target.webView = null;
        target.headbar = null;
        target.rootLayout = null;
    }
}
