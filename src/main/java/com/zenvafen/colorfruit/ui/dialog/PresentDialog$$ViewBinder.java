/*
 * Binds PresentDialog's code text, sending a long press on it to onLongClick and a click on the
 * layout view to onClick. The layout view is not stored in a field, so unbind only nulls mTvCode.
 * PresentDialog binds with its inflated view as the source in onCreateView and unbinds in
 * onDestroyView.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;

public class PresentDialog$$ViewBinder<T extends PresentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCode, "field 'mTvCode' and method 'onLongClick'");
    target.mTvCode = (TextView) finder.castView(view, R.id.tvCode, "field 'mTvCode'");
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        // The long-press result comes straight from onLongClick, which returns true, so the press
        // is consumed.
        return target.onLongClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvCode = null;
  }
}
