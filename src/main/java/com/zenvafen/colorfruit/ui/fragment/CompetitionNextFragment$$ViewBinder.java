/*
 * Binds the seven views of CompetitionNextFragment. bind looks up each required id in the source
 * and casts it into the matching field, and unbind sets every one of those fields back to null, so
 * the fragment stops referencing the views after they are released.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;

public class CompetitionNextFragment$$ViewBinder<T extends com.zenvafen.colorfruit.ui.fragment.CompetitionNextFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup names its field in the description that ButterKnife puts in the error when the
    // required view is missing; castView converts to the field's declared type.
    view = finder.findRequiredView(source, R.id.tvHour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tvHour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tvMin, "field 'tvMin'");
    target.tvMin = finder.castView(view, R.id.tvMin, "field 'tvMin'");
    view = finder.findRequiredView(source, R.id.tvSec, "field 'tvSec'");
    target.tvSec = finder.castView(view, R.id.tvSec, "field 'tvSec'");
    view = finder.findRequiredView(source, R.id.llSoon, "field 'llSoon'");
    target.llSoon = finder.castView(view, R.id.llSoon, "field 'llSoon'");
    view = finder.findRequiredView(source, R.id.llToday, "field 'llToday'");
    target.llToday = finder.castView(view, R.id.llToday, "field 'llToday'");
    view = finder.findRequiredView(source, R.id.llTomorrow, "field 'llTomorrow'");
    target.llTomorrow = finder.castView(view, R.id.llTomorrow, "field 'llTomorrow'");
    view = finder.findRequiredView(source, R.id.llTime, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.llTime, "field 'llTime'");
  }

  @Override public void unbind(T target) {
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.llSoon = null;
    target.llToday = null;
    target.llTomorrow = null;
    target.llTime = null;
  }
}
