/*
 * Binds the ten annotated view fields of the personal profile activity to views found by resource
 * id, and clears them again. bind runs the same two-step pattern for each field: findRequiredView
 * fetches the view from source, then castView converts it to the field's declared type. unbind
 * sets every one of those fields back to null, so the activity stops holding those views after
 * unbinding.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;

public class MySelfDataActivity$$ViewBinder<T extends com.zenvafen.colorfruit.ui.myself.MySelfDataActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. In each pair of lines, the id and the quoted description
    // must match in both calls, because the description names the field in any error the finder
    // reports.
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.flowlayout = finder.castView(view, R.id.flowlayout, "field 'flowlayout'");
    view = finder.findRequiredView(source, R.id.tv_game_null, "field 'tv_game_null'");
    target.tv_game_null = finder.castView(view, R.id.tv_game_null, "field 'tv_game_null'");
    view = finder.findRequiredView(source, R.id.gridview_game, "field 'gridViewGame'");
    target.gridViewGame = finder.castView(view, R.id.gridview_game, "field 'gridViewGame'");
    view = finder.findRequiredView(source, R.id.layout_honor, "field 'layout_honor'");
    target.layout_honor = finder.castView(view, R.id.layout_honor, "field 'layout_honor'");
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'");
    target.ivHeadPortrait = finder.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'");
    view = finder.findRequiredView(source, R.id.iv_head_name, "field 'ivHeadName'");
    target.ivHeadName = finder.castView(view, R.id.iv_head_name, "field 'ivHeadName'");
    view = finder.findRequiredView(source, R.id.iv_head_id, "field 'ivHeadId'");
    target.ivHeadId = finder.castView(view, R.id.iv_head_id, "field 'ivHeadId'");
    view = finder.findRequiredView(source, R.id.iv_head_location, "field 'ivHeadLocation'");
    target.ivHeadLocation = finder.castView(view, R.id.iv_head_location, "field 'ivHeadLocation'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  /**
   * unbind covers exactly the fields assigned in bind. A field added to one method must be added
   * to the other.
   */
  @Override
  public void unbind(T target) {
    target.headbar = null;
    target.flowlayout = null;
    target.tv_game_null = null;
    target.gridViewGame = null;
    target.layout_honor = null;
    target.ivHeadPortrait = null;
    target.ivHeadName = null;
    target.ivHeadId = null;
    target.ivHeadLocation = null;
    target.tvDate = null;
  }
}
