/*
 * Looks up each view the activity needs by resource id, casts it to the field's type and stores it
 * in the matching field. Clicks on the code button and the confirm button are both forwarded to
 * the activity's single onClick, which tells them apart by id. bind must run before the activity
 * reads any of these fields, and unbind undoes only the field assignments.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.AnimationButton;
import com.zenvafen.colorfruit.ui.views.HeadBar;

/**
 * 自动生成的绑定器
 */
public class PerfectUserDataActivity$$ViewBinder<T extends PerfectUserDataActivity> implements ButterKnife.ViewBinder<T> { ;

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.headbar = (HeadBar) finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'headbar'"), R.id.headbar, "field 'headbar'");
		target.etPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
		target.etCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
		target.etPsw = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'"), R.id.et_psw, "field 'etPsw'");
		target.etPswAgain = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_psw_again, "field 'etPswAgain'"), R.id.et_psw_again, "field 'etPswAgain'");
		View view;
		// The code button is both a field and a click target, so it is looked up once and kept in
		// a local for the cast and the listener.
		view = (View) finder.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onClick'");
		target.btCode = (AnimationButton) finder.castView(view, R.id.bt_code, "field 'btCode'");
		// The debouncing listener filters rapid repeated clicks before calling doClick, which
		// hands the clicked view to the activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.swiperefreshlayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
		// The confirm button is only a click target with no field, so unbind has nothing to clear
		// for it.
		view = (View) finder.findRequiredView(source, R.id.bt_yes, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are nulled; the click listeners stay attached to their views.
		target.headbar = null;
		target.etPhone = null;
		target.etCode = null;
		target.etPsw = null;
		target.etPswAgain = null;
		target.btCode = null;
		target.swiperefreshlayout = null;
	}
}
