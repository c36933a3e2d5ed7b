/*
 * Wires a SignInDialog to its layout. bind stores the grid and the refresh layout in the dialog's
 * fields and sends clicks on the close icon and the confirm button to the dialog's onClick; unbind
 * clears only the two fields.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;

public class SignInDialog$$ViewBinder<T extends SignInDialog> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
		target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
		view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
		target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
		view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View v
			) {
				target.onClick(v);
			}
		});
		// bt_yes, like iv_close, has a listener but no field. The dialog tells the two apart by
		// view id.
		view = finder.findRequiredView(source, R.id.bt_yes, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View v
			) {
				target.onClick(v);
			}
		});
	}

	@Override public void unbind(T target) {
		target.gridview = null;
		target.swiperefreshlayout = null;
	}
}
