/*
 * Wires a ShareDialog to its layout. bind stores the grid and the progress bar in the dialog's
 * fields and routes cancel-button clicks to the dialog's onClick; unbind clears the two fields.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.vGridView, "field 'vGridView'");
		target.vGridView = finder.castView(view, R.id.vGridView, "field 'vGridView'");
		view = finder.findRequiredView(source, R.id.progressWheel, "field 'progressWheel'");
		target.progressWheel = finder.castView(view, R.id.progressWheel, "field 'progressWheel'");
		// The cancel button gets a listener but no field, so unbind has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View v
			) {
				target.onClick(v);
			}
		});
	}

	@Override public void unbind(T target) {
		target.vGridView = null;
		target.progressWheel = null;
	}
}
