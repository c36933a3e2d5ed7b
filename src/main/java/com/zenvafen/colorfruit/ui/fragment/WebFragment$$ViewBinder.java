/*
 * Binds the web view and progress bar in a WebFragment's layout to that fragment's fields, and
 * clears both fields again on unbind.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;

import jsbridge.BridgeWebView;

public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view must exist under this id, and castView checks that it fits the field's type;
    // ButterKnife fails the bind otherwise.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    // WebFragment's callbacks read these nulls to tell that the views are gone.
    target.webView = null;
    target.progressBar = null;
  }
}
