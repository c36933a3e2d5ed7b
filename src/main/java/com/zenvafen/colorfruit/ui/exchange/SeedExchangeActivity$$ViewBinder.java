/*
 * Wires SeedExchangeActivity's six view fields to their layout ids when bind runs, and clears them
 * in unbind. Each lookup goes through findRequiredView, so a layout missing any of these ids fails
 * during bind, and the error message carries the quoted field name. The banner view also gets a
 * click listener that forwards to the activity's own onClick.
 */
package com.zenvafen.colorfruit.ui.exchange;

import android.view.View;

import com.zenvafen.colorfruit.R;

public class SeedExchangeActivity$$ViewBinder<T extends com.zenvafen.colorfruit.ui.exchange.SeedExchangeActivity>  implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.grid, "field 'vGridView'");
    target.vGridView = finder.castView(view, R.id.grid, "field 'vGridView'");
    view = finder.findRequiredView(source, R.id.tv_fruit_number, "field 'tvFruitNumber'");
    target.tvFruitNumber = finder.castView(view, R.id.tv_fruit_number, "field 'tvFruitNumber'");
    view = finder.findRequiredView(source, R.id.bt_yes, "field 'btYes'");
    target.btYes = finder.castView(view, R.id.bt_yes, "field 'btYes'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onClick'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach the activity, in
    // addition to the isFastClick check inside onClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener stays attached to the banner view
   * itself.
   */
  @Override public void unbind(T target) {
    target.headbar = null;
    target.vGridView = null;
    target.tvFruitNumber = null;
    target.btYes = null;
    target.swiperefreshlayout = null;
    target.ivBanner = null;
  }
}
