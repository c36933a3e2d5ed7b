/*
 * Wires RecordRechargeActivity's header, list and empty-state views into its fields after
 * inflation. Clicks on the empty-state text reach the activity's onClick through a debouncing
 * listener. unbind sets the three view fields back to null.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;

public class RecordRechargeActivity$$ViewBinder<T extends com.zenvafen.colorfruit.ui.myself.RecordRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.ultimaterecyclerview, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.ultimaterecyclerview, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_data_null, "field 'layoutDataNull'");
    target.layoutDataNull = finder.castView(view, R.id.layout_data_null, "field 'layoutDataNull'");
    view = finder.findRequiredView(source, R.id.tv_data_null, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another too closely, and this happens
    // before onClick's own isFastClick check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.headbar = null;
    target.ultimateRecyclerView = null;
    target.layoutDataNull = null;
  }
}
