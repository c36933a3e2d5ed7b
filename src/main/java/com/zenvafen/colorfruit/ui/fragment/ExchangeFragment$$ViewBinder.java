/*
 * Binds an ExchangeFragment's views. Eight fields are looked up by resource id, cast and stored,
 * and five views get click listeners that all forward to the fragment's single onClick, which
 * tells them apart by id. iv_banner is both a field and a click target, while the four layout ids
 * are click targets only. findRequiredView fails when an id is missing from the layout, and the
 * description string names the field or method that needed it. unbind clears the eight fields.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;

public class ExchangeFragment$$ViewBinder<T extends com.zenvafen.colorfruit.ui.fragment.ExchangeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.tv_fruit_number, "field 'tv_fruit_number'");
    target.tv_fruit_number = finder.castView(view, R.id.tv_fruit_number, "field 'tv_fruit_number'");
    view = finder.findRequiredView(source, R.id.tv_seed_number, "field 'tv_seed_number'");
    target.tv_seed_number = finder.castView(view, R.id.tv_seed_number, "field 'tv_seed_number'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
    // The description names the field ivHeadPortrait rather than the id, so a missing view is
    // reported under the fragment's field name.
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'");
    target.ivHeadPortrait = finder.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'");
    view = finder.findRequiredView(source, R.id.iv_head_name, "field 'ivHeadName'");
    target.ivHeadName = finder.castView(view, R.id.iv_head_name, "field 'ivHeadName'");
    view = finder.findRequiredView(source, R.id.iv_head_id, "field 'ivHeadId'");
    target.ivHeadId = finder.castView(view, R.id.iv_head_id, "field 'ivHeadId'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onClick'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    // Debounced here, so a quick second click is dropped before the fragment's own isFastClick
    // check ever runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The fragment keeps no field for this view, so only its listener is set and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_personal_data, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_fruit_number, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_seed_number, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_exchange_about, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Listeners stay on the views; only the fragment's references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.swiperefreshlayout = null;
    target.tv_fruit_number = null;
    target.tv_seed_number = null;
    target.layout_content = null;
    target.ivHeadPortrait = null;
    target.ivHeadName = null;
    target.ivHeadId = null;
    target.ivBanner = null;
  }
}
