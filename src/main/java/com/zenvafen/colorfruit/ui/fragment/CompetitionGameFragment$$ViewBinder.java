/*
 * Binds the fragment's llRoot field to the view with id llRoot, letting the ButterKnife finder
 * report a missing or wrongly typed view, and clears that field again on unbind.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;

public class CompetitionGameFragment$$ViewBinder<T extends com.zenvafen.colorfruit.ui.fragment.CompetitionGameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = (LinearLayout) finder.castView(view, R.id.llRoot, "field 'llRoot'");
  }

  @Override public void unbind(T target) {
    target.llRoot = null;
  }
}
