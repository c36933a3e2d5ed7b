/*
 * Wires an AdvDialog's views after its content view is set. It looks up each required view by id,
 * casts it into the dialog's bound field and sends cancel-button taps through a debouncing
 * listener to the dialog's onClick.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;

public class AdvDialog$$ViewBinder<T extends com.zenvafen.colorfruit.ui.dialog.AdvDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlBg, "field 'rlBg'");
    target.rlBg = finder.castView(view, R.id.rlBg, "field 'rlBg'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    // The cancel view only gets a listener and is never stored in a field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ivCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the two fields so the dialog stops holding its views after detach.
   */
  @Override public void unbind(T target) {
    target.rlBg = null;
    target.imageView = null;
  }
}
