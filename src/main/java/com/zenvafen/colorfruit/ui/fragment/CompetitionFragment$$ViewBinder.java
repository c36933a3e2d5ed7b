/*
 * Attaches CompetitionFragment's fourteen view fields to layout ids on bind and nulls all of them
 * on unbind. Nine of them are cast to their declared widget types. The five marker and divider
 * views are stored as plain View, because the fragment only toggles their visibility. Ids such as
 * rgGame, rgAllType, viewLine and viewSelected1 to 4 also occur inside llHeadOpt2. The fragment
 * fetches those copies itself from inside that group, so this binding fills only one copy of each.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.view.View;

import com.zenvafen.colorfruit.R;

public class CompetitionFragment$$ViewBinder<T extends com.zenvafen.colorfruit.ui.fragment.CompetitionFragment>  implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flipper, "field 'flipper'");
    target.flipper = finder.castView(view, R.id.flipper, "field 'flipper'");
    view = finder.findRequiredView(source, R.id.rgGame, "field 'rgGame'");
    target.rgGame = finder.castView(view, R.id.rgGame, "field 'rgGame'");
    view = finder.findRequiredView(source, R.id.rgAllType, "field 'rgAllType'");
    target.rgAllType = finder.castView(view, R.id.rgAllType, "field 'rgAllType'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.llHeadOpt, "field 'llHeadOpt'");
    target.llHeadOpt = finder.castView(view, R.id.llHeadOpt, "field 'llHeadOpt'");
    view = finder.findRequiredView(source, R.id.llHeadOpt2, "field 'llHeadOpt2'");
    target.llHeadOpt2 = finder.castView(view, R.id.llHeadOpt2, "field 'llHeadOpt2'");
    view = finder.findRequiredView(source, R.id.autoScrollViewPager, "field 'autoScrollViewPager'");
    target.autoScrollViewPager = finder.castView(view, R.id.autoScrollViewPager, "field 'autoScrollViewPager'");
    // The field name differs from the id here: pageIndicator is stored in circlePageIndicator.
    view = finder.findRequiredView(source, R.id.pageIndicator, "field 'circlePageIndicator'");
    target.circlePageIndicator = finder.castView(view, R.id.pageIndicator, "field 'circlePageIndicator'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    // Stored without a cast, since only setVisibility is called on these views.
    view = finder.findRequiredView(source, R.id.viewSelected1, "field 'selected1'");
    target.selected1 = view;
    view = finder.findRequiredView(source, R.id.viewSelected2, "field 'selected2'");
    target.selected2 = view;
    view = finder.findRequiredView(source, R.id.viewSelected3, "field 'selected3'");
    target.selected3 = view;
    view = finder.findRequiredView(source, R.id.viewSelected4, "field 'selected4'");
    target.selected4 = view;
    view = finder.findRequiredView(source, R.id.viewLine, "field 'line'");
    target.line = view;
  }

  /**
   * After unbind these fields read null; loadBanners relies on this, checking flipper for null
   * before touching views from a late network reply.
   */
  @Override public void unbind(T target) {
    target.flipper = null;
    target.rgGame = null;
    target.rgAllType = null;
    target.scrollView = null;
    target.llHeadOpt = null;
    target.llHeadOpt2 = null;
    target.autoScrollViewPager = null;
    target.circlePageIndicator = null;
    target.swipeRefreshLayout = null;
    target.selected1 = null;
    target.selected2 = null;
    target.selected3 = null;
    target.selected4 = null;
    target.line = null;
  }
}
