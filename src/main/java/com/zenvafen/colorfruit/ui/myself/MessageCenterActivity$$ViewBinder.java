/*
 * Fills MessageCenterActivity's header, list and empty-state layout fields from the inflated view.
 * It also sends clicks on the empty-state text to the activity's onClick through a debouncing
 * listener, and unbind sets the three fields back to null.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the quoted field when its id is missing, so the
    // layout needs all four ids or binding fails.
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.ultimaterecyclerview, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.ultimaterecyclerview, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_data_null, "field 'layoutDataNull'");
    target.layoutDataNull = finder.castView(view, R.id.layout_data_null, "field 'layoutDataNull'");
    view = finder.findRequiredView(source, R.id.tv_data_null, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.headbar = null;
    target.ultimateRecyclerView = null;
    target.layoutDataNull = null;
  }
}
