/*
 * Connects the seven view fields of FriendDataActivity to views in its layout, and clears them
 * again. bind looks up each id with findRequiredView, casts the view to the field's type with
 * castView and stores it on the target. unbind sets the same fields back to null. bind has to run
 * before the activity touches any of these fields.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class FriendDataActivity$$ViewBinder<T extends FriendDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a missing id fails at this point instead of leaving a null
   * field. The quoted string names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.ultimaterecyclerview, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.ultimaterecyclerview, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'vRadioGroup'");
    target.vRadioGroup = finder.castView(view, R.id.radioGroup, "field 'vRadioGroup'");
    view = finder.findRequiredView(source, R.id.radioButton1, "field 'radioButton1'");
    target.radioButton1 = finder.castView(view, R.id.radioButton1, "field 'radioButton1'");
    view = finder.findRequiredView(source, R.id.radioButton2, "field 'radioButton2'");
    target.radioButton2 = finder.castView(view, R.id.radioButton2, "field 'radioButton2'");
    view = finder.findRequiredView(source, R.id.radioButton3, "field 'radioButton3'");
    target.radioButton3 = finder.castView(view, R.id.radioButton3, "field 'radioButton3'");
    view = finder.findRequiredView(source, R.id.radioButton4, "field 'radioButton4'");
    target.radioButton4 = finder.castView(view, R.id.radioButton4, "field 'radioButton4'");
  }

  /**
   * Drops each reference that bind set, in the same order, so the activity stops holding its
   * views.
   */
  @Override public void unbind(T target) {
    target.headbar = null;
    target.ultimateRecyclerView = null;
    target.vRadioGroup = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
  }
}
