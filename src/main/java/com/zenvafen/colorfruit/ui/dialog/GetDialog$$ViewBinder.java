/*
 * Binds GetDialog's four views from its layout and sends clicks on the confirm button to the
 * dialog's onClick; unbind nulls the four fields. GetDialog reaches bind through ButterKnife.bind
 * in setupWindow.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.AnimationButton;

public class GetDialog$$ViewBinder<T extends GetDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvMsg = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
    // The confirm button is kept in a local because it gets both the field and a click listener.
    view = finder.findRequiredView(source, R.id.bt_yes, "field 'btYes' and method 'onClick'");
    // The cast requires the layout's bt_yes to be an AnimationButton.
    target.btYes = (AnimationButton) finder.castView(view, R.id.bt_yes, "field 'btYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivIcon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvMsg = null;
    target.btYes = null;
    target.ivIcon = null;
  }
}
