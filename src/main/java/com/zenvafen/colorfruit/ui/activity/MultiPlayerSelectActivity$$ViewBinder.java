/*
 * Binds the head bar and the recycler view of the multiplayer screen to the target's headBar and
 * urv fields. A missing id makes bind fail with the quoted field name, and unbind sets both fields
 * back to null.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class MultiPlayerSelectActivity$$ViewBinder<T extends com.zenvafen.colorfruit.ui.activity.MultiPlayerSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headBar'");
    target.headBar = finder.castView(view, R.id.headbar, "field 'headBar'");
    view = finder.findRequiredView(source, R.id.urv, "field 'urv'");
    target.urv = finder.castView(view, R.id.urv, "field 'urv'");
  }

  @Override public void unbind(T target) {
    target.headBar = null;
    target.urv = null;
  }
}
