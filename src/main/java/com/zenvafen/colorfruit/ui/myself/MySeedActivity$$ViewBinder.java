/*
 * Fills MySeedActivity's header and list fields from the inflated view, and unbind sets both back
 * to null.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;

public class MySeedActivity$$ViewBinder<T extends MySeedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the field if either id is missing from the layout.
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.ultimaterecyclerview, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.ultimaterecyclerview, "field 'ultimateRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.headbar = null;
    target.ultimateRecyclerView = null;
  }
}
