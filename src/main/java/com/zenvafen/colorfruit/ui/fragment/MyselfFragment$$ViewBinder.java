/*
 * Connects a MyselfFragment to the views of its inflated layout, and later disconnects it. bind
 * looks up each id in source through the finder and casts the result into the matching
 * package-private field of the fragment. For fourteen of those views it also installs a click
 * listener that forwards to the fragment's single onClick method. unbind clears the twenty fields
 * that bind filled, so it belongs after bind and before the old layout is dropped;
 * ButterKnife.unbind in the fragment's onDestroyView reaches it. Field names, ids and types here
 * must stay in step with the fragment's @Bind annotations and the fragment_myself layout.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;

/**
 * The bound T lets one binder serve MyselfFragment or any subclass of it. Every access goes only
 * through fields and the onClick method declared on MyselfFragment.
 */
public class MyselfFragment$$ViewBinder<T extends MyselfFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated view hierarchy: source is the root the finder searches, and target
   * receives the views. Every lookup here is required, so findRequiredView throws, naming the
   * quoted description, when an id is absent. A layout that drops any of these ids therefore fails
   * at bind time instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    // castView checks the found view against the field's declared type, here SwipeRefreshLayout,
    // and reports the same description on a mismatch.
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = (View) finder.findRequiredView(source, R.id.include_opt1, "field 'rlOpt1' and method 'onClick'");
    target.rlOpt1 = finder.castView(view, R.id.include_opt1, "field 'rlOpt1'");
    // The listener goes on the located view, not on the cast field, and forwards the clicked view
    // to target.onClick; onClick tells the rows apart only by getId. ButterKnife's debouncing
    // listener drops further clicks from any such listener until its posted re-enable runs on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the anonymous listener can capture it, and each listener keeps a
        // reference to the fragment for as long as its view holds the listener.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.include_opt2, "field 'rlOpt2' and method 'onClick'");
    target.rlOpt2 = finder.castView(view, R.id.include_opt2, "field 'rlOpt2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.include_opt3, "field 'rlOpt3' and method 'onClick'");
    target.rlOpt3 = finder.castView(view, R.id.include_opt3, "field 'rlOpt3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.include_opt4, "field 'rlOpt4' and method 'onClick'");
    target.rlOpt4 = finder.castView(view, R.id.include_opt4, "field 'rlOpt4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.include_opt5, "field 'rlOpt5' and method 'onClick'");
    target.rlOpt5 = finder.castView(view, R.id.include_opt5, "field 'rlOpt5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.include_opt6, "field 'rlOpt6' and method 'onClick'");
    target.rlOpt6 = finder.castView(view, R.id.include_opt6, "field 'rlOpt6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.include_opt7, "field 'rlOpt7' and method 'onClick'");
    target.rlOpt7 = finder.castView(view, R.id.include_opt7, "field 'rlOpt7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.include_opt8, "field 'rlOpt8' and method 'onClick'");
    target.rlOpt8 = finder.castView(view, R.id.include_opt8, "field 'rlOpt8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.include_opt9, "field 'rlOpt9' and method 'onClick'");
    target.rlOpt9 = finder.castView(view, R.id.include_opt9, "field 'rlOpt9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.include_opt10, "field 'rlOpt10' and method 'onClick'");
    target.rlOpt10 = finder.castView(view, R.id.include_opt10, "field 'rlOpt10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.include_opt11, "field 'rlOpt11' and method 'onClick'");
    target.rlOpt11 = finder.castView(view, R.id.include_opt11, "field 'rlOpt11'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the four counter text views and four header views are only stored in fields
    // and get no click listener.
    view = (View) finder.findRequiredView(source, R.id.tv_friend_all, "field 'tv_friend_all'");
    target.tv_friend_all = finder.castView(view, R.id.tv_friend_all, "field 'tv_friend_all'");
    view = (View) finder.findRequiredView(source, R.id.tv_friend_new, "field 'tv_friend_new'");
    target.tv_friend_new = finder.castView(view, R.id.tv_friend_new, "field 'tv_friend_new'");
    view = (View) finder.findRequiredView(source, R.id.tv_seed_number_all, "field 'tv_seed_number_all'");
    target.tv_seed_number_all = finder.castView(view, R.id.tv_seed_number_all, "field 'tv_seed_number_all'");
    view = (View) finder.findRequiredView(source, R.id.tv_fruit_number_all, "field 'tv_fruit_number_all'");
    target.tv_fruit_number_all = finder.castView(view, R.id.tv_fruit_number_all, "field 'tv_fruit_number_all'");
    view = (View) finder.findRequiredView(source, R.id.iv_head_portrait, "field 'iv_head_portrait'");
    target.iv_head_portrait = finder.castView(view, R.id.iv_head_portrait, "field 'iv_head_portrait'");
    view = (View) finder.findRequiredView(source, R.id.iv_head_name, "field 'iv_head_name'");
    target.iv_head_name = finder.castView(view, R.id.iv_head_name, "field 'iv_head_name'");
    view = (View) finder.findRequiredView(source, R.id.iv_head_id, "field 'iv_head_id'");
    target.iv_head_id = finder.castView(view, R.id.iv_head_id, "field 'iv_head_id'");
    view = (View) finder.findRequiredView(source, R.id.iv_head_location, "field 'iv_head_location'");
    target.iv_head_location = finder.castView(view, R.id.iv_head_location, "field 'iv_head_location'");
    // The three ly_myself_* containers are clickable but have no field in the fragment. unbind
    // therefore has nothing to clear for them, and their listeners stay on the views.
    view = (View) finder.findRequiredView(source, R.id.ly_myself_data, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ly_myself_friend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ly_myself_reward, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each of the twenty fields filled by bind back to null, so the fragment no longer holds
   * the old views once its view is destroyed. Listeners already attached to those views are left
   * in place. A null swiperefreshlayout afterwards is how onEventMainThread in the fragment
   * detects this state.
   */
  @Override public void unbind(T target) {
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
    target.rlOpt10 = null;
    target.rlOpt11 = null;
    target.tv_friend_all = null;
    target.tv_friend_new = null;
    target.tv_seed_number_all = null;
    target.tv_fruit_number_all = null;
    target.iv_head_portrait = null;
    target.iv_head_name = null;
    target.iv_head_id = null;
    target.iv_head_location = null;
  }
}
