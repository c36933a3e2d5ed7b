/*
 * Connects a RecordDialog to the views of its layout. bind looks up twelve views by id in the
 * source and stores each one in the matching package-visible field of the dialog, and unbind sets
 * those fields back to null. Both buttons also get a click listener that passes the clicked view
 * to the dialog's onClick, which tells the two buttons apart by view id.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.AnimationButton;

public class RecordDialog$$ViewBinder<T extends RecordDialog> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description if the id is not in the layout, and
		// castView fails if the view is not the field's declared type. A layout change that drops
		// or retypes any of these ids therefore breaks bind.
		view = finder.findRequiredView(source, R.id.tv_msg1, "field 'tvMsg1'");
		target.tvMsg1 = finder.castView(view, R.id.tv_msg1, "field 'tvMsg1'");
		view = finder.findRequiredView(source, R.id.tv_msg2, "field 'tvMsg2'");
		target.tvMsg2 = finder.castView(view, R.id.tv_msg2, "field 'tvMsg2'");
		view = finder.findRequiredView(source, R.id.tv_msg3, "field 'tvMsg3'");
		target.tvMsg3 = finder.castView(view, R.id.tv_msg3, "field 'tvMsg3'");
		view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tv_prompt'");
		target.tv_prompt = finder.castView(view, R.id.tv_prompt, "field 'tv_prompt'");
		view = finder.findRequiredView(source, R.id.bt_yes, "field 'btYes' and method 'onClick'");
		target.btYes = finder.castView(view, R.id.bt_yes, "field 'btYes'");
		// The listener goes on the same view that was just stored in btYes.
		// DebouncingOnClickListener filters quick repeats before the dialog's own 500 ms
		// isRapidClick check runs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View v
			) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.bt_data, "field 'btData' and method 'onClick'");
		target.btData = finder.castView(view, R.id.bt_data, "field 'btData'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View v
			) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
		target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
		view = finder.findRequiredView(source, R.id.layout_introduce, "field 'layout_introduce'");
		target.layout_introduce = finder.castView(view, R.id.layout_introduce, "field 'layout_introduce'");
		view = finder.findRequiredView(source, R.id.layout_msg1, "field 'layout_msg1'");
		target.layout_msg1 = finder.castView(view, R.id.layout_msg1, "field 'layout_msg1'");
		view = finder.findRequiredView(source, R.id.layout_msg3, "field 'layout_msg3'");
		target.layout_msg3 = finder.castView(view, R.id.layout_msg3, "field 'layout_msg3'");
		view = finder.findRequiredView(source, R.id.iv_msg1_icon, "field 'ivMsg1Icon'");
		target.ivMsg1Icon = finder.castView(view, R.id.iv_msg1_icon, "field 'ivMsg1Icon'");
		view = finder.findRequiredView(source, R.id.iv_msg3_icon, "field 'ivMsg3Icon'");
		target.ivMsg3Icon = finder.castView(view, R.id.iv_msg3_icon, "field 'ivMsg3Icon'");
	}

	/**
	 * Only the field references are cleared; the click listeners set in bind stay on the views.
	 */
	@Override public void unbind(T target) {
		target.tvMsg1 = null;
		target.tvMsg2 = null;
		target.tvMsg3 = null;
		target.tv_prompt = null;
		target.btYes = null;
		target.btData = null;
		target.ivIcon = null;
		target.layout_introduce = null;
		target.layout_msg1 = null;
		target.layout_msg3 = null;
		target.ivMsg1Icon = null;
		target.ivMsg3Icon = null;
	}
}
