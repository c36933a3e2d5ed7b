/*
 * Connects the layout of ThounsandRuleActivity to its fields and click handler. bind finds each
 * view by resource id in source, casts it to the field's type and stores it on target. btnAction
 * and btnRank get debounced listeners that forward to target.onClick. unbind drops the stored view
 * references again. bind has to run after the layout is inflated, because every lookup is
 * required.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.HeadBar;

public class ThounsandRuleActivity$$ViewBinder<T extends ThounsandRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The last argument names the field in the error that is reported when the id is missing or
    // the view has the wrong type.
    target.swiperefreshlayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.headBar = (HeadBar) finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'headBar'"), R.id.headbar, "field 'headBar'");
    target.tableLayout = (TableLayout) finder.castView((View) finder.findRequiredView(source, R.id.tableLayout, "field 'tableLayout'"), R.id.tableLayout, "field 'tableLayout'");
    target.tvRank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRank, "field 'tvRank'"), R.id.tvRank, "field 'tvRank'");
    target.tvReward = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvReward, "field 'tvReward'"), R.id.tvReward, "field 'tvReward'");
    target.tvRule = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRule, "field 'tvRule'"), R.id.tvRule, "field 'tvRule'");
    target.imageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
    View view;
    // btnAction is looked up once and used for both the field and the click listener, so its
    // description names both.
    view = (View) finder.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClick'");
    target.btnAction = (Button) finder.castView(view, R.id.btnAction, "field 'btnAction'");
    // DebouncingOnClickListener filters clicks that follow each other too quickly, so a double tap
    // does not start the game twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvExt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvExt, "field 'tvExt'"), R.id.tvExt, "field 'tvExt'");
    target.llCountdown = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llCountdown, "field 'llCountdown'"), R.id.llCountdown, "field 'llCountdown'");
    // btnRank has no field on the target. Only its listener is attached, so unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.btnRank, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only field references are nulled. The listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.swiperefreshlayout = null;
    target.headBar = null;
    target.tableLayout = null;
    target.tvRank = null;
    target.tvReward = null;
    target.tvRule = null;
    target.imageView = null;
    target.btnAction = null;
    target.tvExt = null;
    target.llCountdown = null;
  }
}
