/*
 * Binds eight ExchangeDialog views into its fields by id, with required lookups so a layout
 * missing any of them fails at bind time. tvNo and tvOk also get debouncing listeners that forward
 * to the dialog's single onClick, which tells them apart by view id.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;

public class ExchangeDialog$$ViewBinder<T extends com.zenvafen.colorfruit.ui.dialog.ExchangeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tvCost, "field 'tvCost'");
    // One lookup serves both the field and the listener, which is why the error message names both
    // uses.
    view = finder.findRequiredView(source, R.id.tvNo, "field 'tvNo' and method 'onClick'");
    target.tvNo = finder.castView(view, R.id.tvNo, "field 'tvNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onClick'");
    target.tvOk = finder.castView(view, R.id.tvOk, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only stored in fields and get no listeners.
    view = finder.findRequiredView(source, R.id.tvGetFruit, "field 'tvGetFruit'");
    target.tvGetFruit = finder.castView(view, R.id.tvGetFruit, "field 'tvGetFruit'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.pbExchange, "field 'pbExchange'");
    target.pbExchange = finder.castView(view, R.id.pbExchange, "field 'pbExchange'");
  }

  /**
   * Only the fields are cleared; the listeners on tvNo and tvOk stay on those views and still
   * refer to the target.
   */
  @Override public void unbind(T target) {
    target.tvCost = null;
    target.tvNo = null;
    target.tvOk = null;
    target.tvGetFruit = null;
    target.rv = null;
    target.llContainer = null;
    target.pb = null;
    target.pbExchange = null;
  }
}
