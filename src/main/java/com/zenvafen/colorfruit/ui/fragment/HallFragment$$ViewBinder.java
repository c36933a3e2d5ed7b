/*
 * Copies views from an inflated layout into the fields of a HallFragment, and clears them again.
 * bind looks up each id through the Finder and casts the result where the field is narrower than
 * View. unbind nulls the same nine fields, so bind must run before any of them is read.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.NestRadioGroup;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class HallFragment$$ViewBinder<T extends HallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView gets a quoted description so that the error raised for an absent id names
    // the field; castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.urv, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.urv, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.includeTopMenu, "field 'includeTopMenu'");
    target.includeTopMenu = finder.castView(view, R.id.includeTopMenu, "field 'includeTopMenu'");
    view = finder.findRequiredView(source, R.id.rgHall, "field 'rgHall'");
    target.rgHall = finder.castView(view, R.id.rgHall, "field 'rgHall'");
    view = finder.findRequiredView(source, R.id.rgAllType, "field 'rgAllType'");
    target.rgAllType = finder.castView(view, R.id.rgAllType, "field 'rgAllType'");
    // The line and selected-marker fields are declared as plain View, so the found view is
    // assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.viewSelected1, "field 'selected1'");
    target.selected1 = view;
    view = finder.findRequiredView(source, R.id.viewSelected2, "field 'selected2'");
    target.selected2 = view;
    view = finder.findRequiredView(source, R.id.viewSelected3, "field 'selected3'");
    target.selected3 = view;
    view = finder.findRequiredView(source, R.id.viewSelected4, "field 'selected4'");
    target.selected4 = view;
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; after this, callbacks that can outlive the view must
    // null-check these fields, as loadGameLobby's onSuccess does with ultimateRecyclerView.
    target.ultimateRecyclerView = null;
    target.includeTopMenu = null;
    target.rgHall = null;
    target.rgAllType = null;
    target.line = null;
    target.selected1 = null;
    target.selected2 = null;
    target.selected3 = null;
    target.selected4 = null;
  }
}
