/*
 * Finds the header, the ID and phone fields and the confirm button by resource id, then casts each
 * one and stores it in the activity. The confirm button is looked up once, kept as a field and
 * wired to the activity's onClick through a debouncing listener. unbind clears all four fields but
 * leaves the listener on the view.
 */
package com.zenvafen.colorfruit.ui.myself;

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
public class PerfectUserSucceedActivity$$ViewBinder<T extends PerfectUserSucceedActivity> implements ButterKnife.ViewBinder<T> { ;

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with its description if the id is not in the layout.
		target.headbar = (HeadBar) finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'headbar'"), R.id.headbar, "field 'headbar'");
		target.etId = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_id, "field 'etId'"), R.id.et_id, "field 'etId'");
		target.etPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
		View view;
		view = (View) finder.findRequiredView(source, R.id.bt_yes, "field 'btYes' and method 'onClick'");
		target.btYes = (AnimationButton) finder.castView(view, R.id.bt_yes, "field 'btYes'");
		// Rapid repeated clicks are filtered here before reaching onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.headbar = null;
		target.etId = null;
		target.etPhone = null;
		target.btYes = null;
	}
}
