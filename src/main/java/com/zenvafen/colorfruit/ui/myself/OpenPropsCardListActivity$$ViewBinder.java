/*
 * Binds the header bar, the empty-data layout and the recycler view of the opened prop card list
 * to their views by resource id. unbind clears the same three fields to null.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;

public class OpenPropsCardListActivity$$ViewBinder<T extends com.zenvafen.colorfruit.ui.myself.OpenPropsCardListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_data_null, "field 'layoutDataNull'");
    target.layoutDataNull = finder.castView(view, R.id.layout_data_null, "field 'layoutDataNull'");
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.ultimaterecyclerview, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.ultimaterecyclerview, "field 'ultimateRecyclerView'");
  }

  /**
   * Must null every field that bind assigns.
   */
  @Override
  public void unbind(T target) {
    target.layoutDataNull = null;
    target.headbar = null;
    target.ultimateRecyclerView = null;
  }
}
