/*
 * Binds the exchange screen's views into the matching fields of an ExchangeActivity instance and
 * wires its click handlers. The binding must run after the layout has been set, because each view
 * is looked up by id in the inflated hierarchy. Four of the views (the two payment-type labels,
 * the usage hint and the confirm button) forward their clicks to the activity's single
 * onClick(View), which tells them apart by view id. unbind clears the same twelve fields again, so
 * the activity no longer holds the views.
 */
package com.zenvafen.colorfruit.ui.exchange;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.AnimationButton;
import com.zenvafen.colorfruit.ui.views.HeadBar;

public class ExchangeActivity$$ViewBinder<T extends ExchangeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through two steps: findRequiredView fails with the quoted field description if
   * the id is absent, and castView converts it to the field's declared type before assignment.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_phone_again, "field 'etPhoneAgain'");
    target.etPhoneAgain = finder.castView(view, R.id.et_phone_again, "field 'etPhoneAgain'");
    view = finder.findRequiredView(source, R.id.layout_edit, "field 'layoutEdit'");
    target.layoutEdit = finder.castView(view, R.id.layout_edit, "field 'layoutEdit'");
    // The description names both the field and the method, so a missing view reports that the
    // click binding would also be lost. DebouncingOnClickListener drops repeat clicks that land
    // before it re-enables itself on the main thread, then calls target.onClick with the tapped
    // view.
    view = finder.findRequiredView(source, R.id.tv_type1, "field 'tvType1' and method 'onClick'");
    target.tvType1 = finder.castView(view, R.id.tv_type1, "field 'tvType1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type2, "field 'tvType2' and method 'onClick'");
    target.tvType2 = finder.castView(view, R.id.tv_type2, "field 'tvType2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tv_msg' and method 'onClick'");
    target.tv_msg = finder.castView(view, R.id.tv_msg, "field 'tv_msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The error-text view is bound as a field only; it gets no click listener, unlike the three
    // views bound just before it.
    view = finder.findRequiredView(source, R.id.tv_msg0, "field 'tv_msg0'");
    target.tv_msg0 = finder.castView(view, R.id.tv_msg0, "field 'tv_msg0'");
    view = finder.findRequiredView(source, R.id.bt_yes, "field 'btYes' and method 'onClick'");
    target.btYes = finder.castView(view, R.id.bt_yes, "field 'btYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
  }

  /**
   * Nulls every field assigned in bind, in the same order, so no references to the detached views
   * remain. Code that touches these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.headbar = null;
    target.ivIcon = null;
    target.tvName = null;
    target.etPhone = null;
    target.etPhoneAgain = null;
    target.layoutEdit = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tv_msg = null;
    target.tv_msg0 = null;
    target.btYes = null;
    target.swiperefreshlayout = null;
  }
}
