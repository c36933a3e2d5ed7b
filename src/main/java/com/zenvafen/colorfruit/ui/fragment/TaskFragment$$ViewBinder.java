/*
 * Connects a TaskFragment to its inflated layout. bind looks up twenty-one views by resource id,
 * casts each to its field's declared type and stores it on the target. Ten of those views also get
 * a click listener that forwards to target.onClick. unbind clears the same twenty-one fields, so
 * the fragment stops holding views once they are torn down. bind must run after the layout exists
 * and before any code reads the fields; ButterKnife.unbind in TaskFragment.onDestroyView leads to
 * unbind here.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.view.MySeekBar2;
import com.zenvafen.colorfruit.ui.views.AnimationButton;
import com.zenvafen.colorfruit.ui.views.RoundImageView;

/**
 * The type bound lets this binder fill any TaskFragment subclass, since it only touches fields and
 * the onClick method declared on TaskFragment.
 */
public class TaskFragment$$ViewBinder<T extends TaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so a view's click listener must be attached
    // before the next lookup overwrites it.
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent from source. A layout missing any of these ids stops binding at that point, and the
    // fields after it stay unset.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    // The description names both the field and onClick because this one view serves both, and the
    // same object receives the listener just below.
    view = finder.findRequiredView(source, R.id.include_opt1, "field 'rlOpt1' and method 'onClick'");
    target.rlOpt1 = finder.castView(view, R.id.include_opt1, "field 'rlOpt1'");
    // Every listener calls the same target.onClick, which tells the ten views apart by v.getId().
    // The debouncing base class absorbs rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is captured here, so the listener keeps the fragment reachable for as long as the
        // view holds the listener.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.include_opt2, "field 'rlOpt2' and method 'onClick'");
    target.rlOpt2 = finder.castView(view, R.id.include_opt2, "field 'rlOpt2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.include_opt3, "field 'rlOpt3' and method 'onClick'");
    target.rlOpt3 = finder.castView(view, R.id.include_opt3, "field 'rlOpt3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.include_opt4, "field 'rlOpt4' and method 'onClick'");
    target.rlOpt4 = finder.castView(view, R.id.include_opt4, "field 'rlOpt4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.include_opt5, "field 'rlOpt5' and method 'onClick'");
    target.rlOpt5 = finder.castView(view, R.id.include_opt5, "field 'rlOpt5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.include_opt6, "field 'rlOpt6' and method 'onClick'");
    target.rlOpt6 = finder.castView(view, R.id.include_opt6, "field 'rlOpt6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.include_opt7, "field 'rlOpt7' and method 'onClick'");
    target.rlOpt7 = finder.castView(view, R.id.include_opt7, "field 'rlOpt7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.include_opt8, "field 'rlOpt8' and method 'onClick'");
    target.rlOpt8 = finder.castView(view, R.id.include_opt8, "field 'rlOpt8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.include_opt9, "field 'rlOpt9' and method 'onClick'");
    target.rlOpt9 = finder.castView(view, R.id.include_opt9, "field 'rlOpt9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here on most views are plain fields with no click handling. castView checks each found
    // view against its field type (LinearLayout, MySeekBar2, ListView and so on) and fails with
    // the description if the layout uses another class.
    view = finder.findRequiredView(source, R.id.layout_integral_wall, "field 'layout_integral_wall'");
    target.layout_integral_wall = finder.castView(view, R.id.layout_integral_wall, "field 'layout_integral_wall'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.seekbar, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_fruit_number, "field 'tv_fruit_number'");
    target.tv_fruit_number = finder.castView(view, R.id.tv_fruit_number, "field 'tv_fruit_number'");
    view = finder.findRequiredView(source, R.id.tv_seed_number, "field 'tv_seed_number'");
    target.tv_seed_number = finder.castView(view, R.id.tv_seed_number, "field 'tv_seed_number'");
    view = finder.findRequiredView(source, R.id.tv_addition_number, "field 'tv_addition_number'");
    target.tv_addition_number = finder.castView(view, R.id.tv_addition_number, "field 'tv_addition_number'");
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'");
    target.ivHeadPortrait = finder.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'");
    view = finder.findRequiredView(source, R.id.iv_head_name, "field 'ivHeadName'");
    target.ivHeadName = finder.castView(view, R.id.iv_head_name, "field 'ivHeadName'");
    // btYes is the last of the ten clickable views. Its id bt_yes appears in the fragment's
    // @OnClick list alongside the nine option rows.
    view = finder.findRequiredView(source, R.id.bt_yes, "field 'btYes' and method 'onClick'");
    target.btYes = finder.castView(view, R.id.bt_yes, "field 'btYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views.
    // Callbacks that arrive after this must therefore check fields for null, as TaskFragment does
    // with swiperefreshlayout.
    target.swiperefreshlayout = null;
    target.rlOpt1 = null;
    target.rlOpt2 = null;
    target.rlOpt3 = null;
    target.rlOpt4 = null;
    target.rlOpt5 = null;
    target.rlOpt6 = null;
    target.rlOpt7 = null;
    target.rlOpt8 = null;
    target.rlOpt9 = null;
    target.layout_integral_wall = null;
    target.mSeekBar = null;
    target.layout_content = null;
    target.listview = null;
    target.scrollView = null;
    target.tv_fruit_number = null;
    target.tv_seed_number = null;
    target.tv_addition_number = null;
    target.ivHeadPortrait = null;
    target.ivHeadName = null;
    target.btYes = null;
  }
}
