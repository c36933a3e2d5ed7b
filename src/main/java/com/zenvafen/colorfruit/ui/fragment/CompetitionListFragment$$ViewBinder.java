/*
 * Wires CompetitionListFragment to its layout: bind looks up llRoot into the field and gives
 * tvHistory a debounced click listener that forwards to the fragment's onClick, and unbind clears
 * llRoot.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;

public class CompetitionListFragment$$ViewBinder<T extends com.zenvafen.colorfruit.ui.fragment.CompetitionListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so both views must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.tvHistory, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llRoot = null;
  }
}
