/*
 * Connects the five view fields of FriendsRewardActivity to its layout, and sends taps on the
 * share and QR areas to the activity's onClick. bind finds and casts each view. unbind nulls the
 * fields but leaves the click listeners attached to the views.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.HeadBar;

public class FriendsRewardActivity$$ViewBinder<T extends FriendsRewardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.layout_data, "field 'layoutData'");
    target.layoutData = finder.castView(view, R.id.layout_data, "field 'layoutData'");
    view = finder.findRequiredView(source, R.id.layout_img, "field 'layoutImg'");
    target.layoutImg = finder.castView(view, R.id.layout_img, "field 'layoutImg'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    // Each tap target gets a DebouncingOnClickListener, which ignores clicks that arrive in quick
    // succession. It forwards the tapped view to target.onClick, which switches on the view's id.
    view = finder.findRequiredView(source, R.id.layout_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_quick_mark, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared. The two listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.headbar = null;
    target.radioGroup = null;
    target.layoutData = null;
    target.layoutImg = null;
    target.webView = null;
  }
}
