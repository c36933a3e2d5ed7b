/*
 * Binds QuickMarkDialog's image view and sends clicks on the close icon to the dialog's onClick.
 * The close icon is not stored in a field, so unbind only nulls iv. QuickMarkDialog binds in
 * setupWindow, before it sets its long-press listener on iv.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;

public class QuickMarkDialog$$ViewBinder<T extends QuickMarkDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.iv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv = null;
  }
}
