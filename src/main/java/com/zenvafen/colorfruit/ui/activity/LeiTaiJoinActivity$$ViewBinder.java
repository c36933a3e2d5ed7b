/*
 * Connects the activity to its layout. bind looks up each required view by id in source, casts it
 * to its field's type and stores it on the target. Views that need click handling also get a
 * DebouncingOnClickListener that forwards to the target's single onClick(View). Those are llJoin,
 * tvSign, tvAccount, ivBanner and tvPractise, and only tvPractise has no field. unbind later sets
 * the view fields back to null.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;

// Generated code from Butter Knife. Do not modify!
public class LeiTaiJoinActivity$$ViewBinder<T extends com.zenvafen.colorfruit.ui.activity.LeiTaiJoinActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without any of these ids stops binding with an
   * error. The quoted description, such as "field 'headBar'", is the text used to name the member
   * in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for each lookup. This only works because each listener is
    // attached right after its own lookup, before view is reassigned.
    view = finder.findRequiredView(source, R.id.headbar, "field 'headBar'");
    target.headBar = finder.castView(view, R.id.headbar, "field 'headBar'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvLzName, "field 'tvLzName'");
    target.tvLzName = finder.castView(view, R.id.tvLzName, "field 'tvLzName'");
    view = finder.findRequiredView(source, R.id.tvLzReward, "field 'tvLzReward'");
    target.tvLzReward = finder.castView(view, R.id.tvLzReward, "field 'tvLzReward'");
    view = finder.findRequiredView(source, R.id.tvHour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tvHour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tvMin, "field 'tvMin'");
    target.tvMin = finder.castView(view, R.id.tvMin, "field 'tvMin'");
    view = finder.findRequiredView(source, R.id.tvSec, "field 'tvSec'");
    target.tvSec = finder.castView(view, R.id.tvSec, "field 'tvSec'");
    // llJoin is both stored as a field and given a click listener, so its description names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.llJoin, "field 'llJoin' and method 'onClick'");
    target.llJoin = finder.castView(view, R.id.llJoin, "field 'llJoin'");
    // The debouncing listener drops clicks that come too quickly after one another. The target's
    // onClick also checks isFastClick, so rapid taps are filtered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llJoinContainer, "field 'llJoinContainer'");
    target.llJoinContainer = finder.castView(view, R.id.llJoinContainer, "field 'llJoinContainer'");
    view = finder.findRequiredView(source, R.id.llPoint, "field 'llPoint'");
    target.llPoint = finder.castView(view, R.id.llPoint, "field 'llPoint'");
    view = finder.findRequiredView(source, R.id.llWinner, "field 'llWinner'");
    target.llWinner = finder.castView(view, R.id.llWinner, "field 'llWinner'");
    view = finder.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'onClick'");
    target.tvSign = finder.castView(view, R.id.tvSign, "field 'tvSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvJoin, "field 'tvJoin'");
    target.tvJoin = finder.castView(view, R.id.tvJoin, "field 'tvJoin'");
    view = finder.findRequiredView(source, R.id.tvJoinCost, "field 'tvJoinCost'");
    target.tvJoinCost = finder.castView(view, R.id.tvJoinCost, "field 'tvJoinCost'");
    view = finder.findRequiredView(source, R.id.tvInfo1, "field 'tvInfo1'");
    target.tvInfo1 = finder.castView(view, R.id.tvInfo1, "field 'tvInfo1'");
    view = finder.findRequiredView(source, R.id.tvInfo2, "field 'tvInfo2'");
    target.tvInfo2 = finder.castView(view, R.id.tvInfo2, "field 'tvInfo2'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onClick'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // tvPractise is only looked up to attach the click listener. No field receives it, so it has
    // no matching line in unbind.
    view = finder.findRequiredView(source, R.id.tvPractise, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears the twenty view fields set in bind so the target no longer refers to its views. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.headBar = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvLzName = null;
    target.tvLzReward = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.llJoin = null;
    target.llJoinContainer = null;
    target.llPoint = null;
    target.llWinner = null;
    target.tvSign = null;
    target.tvAccount = null;
    target.tvJoin = null;
    target.tvJoinCost = null;
    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.ivBanner = null;
  }
}
