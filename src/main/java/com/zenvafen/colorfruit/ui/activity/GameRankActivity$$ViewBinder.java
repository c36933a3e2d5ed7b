/*
 * Wires the two views that GameRankActivity marks with @Bind: each id is looked up in the source
 * as a required view, cast to the field's type and stored on the activity.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class GameRankActivity$$ViewBinder<T extends GameRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.ultimaterecyclerview, "field 'ultimaterecyclerview'");
    target.ultimaterecyclerview = finder.castView(view, R.id.ultimaterecyclerview, "field 'ultimaterecyclerview'");
  }

  /**
   * Nulling both fields lets code that runs after unbinding see that the views are gone;
   * GameRankActivity's request callback checks for this.
   */
  @Override public void unbind(T target) {
    target.headbar = null;
    target.ultimaterecyclerview = null;
  }
}
