/*
 * Binds the header bar, about text and background image in AboutActivity's layout to its fields,
 * and clears them on unbind.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.HeadBar;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All three views are required. A missing id or a wrong type makes ButterKnife fail the bind, so
   * any change to the layout's ids must be made here as well.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tv_about'");
    target.tv_about = finder.castView(view, R.id.tv_about, "field 'tv_about'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
  }

  /**
   * Drops the view references so the activity no longer holds them after it unbinds.
   */
  @Override public void unbind(T target) {
    target.headbar = null;
    target.tv_about = null;
    target.iv_bg = null;
  }
}
