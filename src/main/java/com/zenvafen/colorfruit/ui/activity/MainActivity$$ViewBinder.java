/*
 * Binds the main screen's five views to the target activity's fields by resource id, and clears
 * them again on unbind. Each lookup uses findRequiredView, so a layout that lacks any of these ids
 * makes bind fail with the quoted field name instead of leaving a null field. castView then
 * converts the found view to the field's declared type.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.CustomViewPager;
import com.zenvafen.colorfruit.ui.views.HeadBar;

public class MainActivity$$ViewBinder<T extends com.zenvafen.colorfruit.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'vViewPager'");
    target.vViewPager = finder.castView(view, R.id.viewpager, "field 'vViewPager'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'vRadioGroup'");
    target.vRadioGroup = finder.castView(view, R.id.radioGroup, "field 'vRadioGroup'");
    view = finder.findRequiredView(source, R.id.tv_data_null, "field 'tv_data_null'");
    target.tv_data_null = finder.castView(view, R.id.tv_data_null, "field 'tv_data_null'");
    view = finder.findRequiredView(source, R.id.viewStubGuide, "field 'mViewStub'");
    target.mViewStub = finder.castView(view, R.id.viewStubGuide, "field 'mViewStub'");
  }

  /**
   * Setting every bound field to null drops the activity's references to the view tree. Any code
   * that reads these fields after unbind will see null.
   */
  @Override public void unbind(T target) {
    target.headbar = null;
    target.vViewPager = null;
    target.vRadioGroup = null;
    target.tv_data_null = null;
    target.mViewStub = null;
  }
}
