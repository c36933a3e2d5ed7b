/*
 * Binds a CompetitionRuleFragment's views. Each field is looked up by resource id, cast to the
 * field's type and stored, and tvSign and tvAccount also get click listeners that call the
 * fragment's onClick. findRequiredView fails when an id is absent from the layout, and the
 * description string names the field that needed it, so bind must get an inflated view that holds
 * all seven ids. unbind later sets those seven fields back to null.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;

public class CompetitionRuleFragment$$ViewBinder<T extends com.zenvafen.colorfruit.ui.fragment.CompetitionRuleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tbSpeed, "field 'tbSpeed'");
    target.tbSpeed = finder.castView(view, R.id.tbSpeed, "field 'tbSpeed'");
    view = finder.findRequiredView(source, R.id.tbNormal, "field 'tbNormal'");
    target.tbNormal = finder.castView(view, R.id.tbNormal, "field 'tbNormal'");
    view = finder.findRequiredView(source, R.id.llJoinContainer, "field 'llJoinContainer'");
    target.llJoinContainer = finder.castView(view, R.id.llJoinContainer, "field 'llJoinContainer'");
    view = finder.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'onClick'");
    target.tvSign = finder.castView(view, R.id.tvSign, "field 'tvSign'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_check_msg, "field 'tv_check_msg'");
    target.tv_check_msg = finder.castView(view, R.id.tv_check_msg, "field 'tv_check_msg'");
    view = finder.findRequiredView(source, R.id.tv_check_msg0, "field 'tv_check_msg0'");
    target.tv_check_msg0 = finder.castView(view, R.id.tv_check_msg0, "field 'tv_check_msg0'");
  }

  /**
   * Only the fragment's fields are cleared; the listeners set in bind stay on the view objects.
   */
  @Override
  public void unbind(T target) {
    target.tbSpeed = null;
    target.tbNormal = null;
    target.llJoinContainer = null;
    target.tvSign = null;
    target.tvAccount = null;
    target.tv_check_msg = null;
    target.tv_check_msg0 = null;
  }
}
