/*
 * Wires LoginActivity's two input fields, the code-request text and the two login rows. Each is
 * found in the source as a required view, cast to its field type and stored on the activity.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.llLogin, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.llLogin, "field 'llLogin'");
    view = finder.findRequiredView(source, R.id.llLoginWx, "field 'llLoginWx'");
    target.llLoginWx = finder.castView(view, R.id.llLoginWx, "field 'llLoginWx'");
  }

  /**
   * Clears every bound field, so the activity keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.etCode = null;
    target.etPhone = null;
    target.tvCode = null;
    target.llLogin = null;
    target.llLoginWx = null;
  }
}
