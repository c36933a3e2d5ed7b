/*
 * Binds the views of PropsCardActivity and wires its clicks: bind looks up each view id in the
 * given source, casts it to the field's type and stores it on the target, and unbind clears those
 * fields again. The seed panel, the fruit panel and the card-list button forward clicks to the
 * target's single onClick method, which tells them apart by view id. bind has to run after the
 * activity's layout is set, because every lookup here is for a required view.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.ui.views.RoundImageView;

/**
 *
 * 类说明：butterknife注入类
 */

public class PropsCardActivity$$ViewBinder<T extends PropsCardActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each lookup pairs findRequiredView with castView: the first fails with the quoted
	 * description if the id is absent from source, and the second fails with the same description
	 * if the view has a different type. A layout change that drops or retypes any of these ids
	 * breaks binding for the whole screen.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.swiperefreshlayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
		target.headbar = (HeadBar) finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'headbar'"), R.id.headbar, "field 'headbar'");
		target.include_card1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.include_card1, "field 'include_card1'"), R.id.include_card1, "field 'include_card1'");
		target.include_card2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.include_card2, "field 'include_card2'"), R.id.include_card2, "field 'include_card2'");
		target.include_card3 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.include_card3, "field 'include_card3'"), R.id.include_card3, "field 'include_card3'");
		target.include_card4 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.include_card4, "field 'include_card4'"), R.id.include_card4, "field 'include_card4'");
		// One local holds the current view so each clickable view is looked up once, then both
		// stored and given a listener.
		View view;
		view = (View) finder.findRequiredView(source, R.id.layout_seed, "field 'layout_seed' and method 'onClick'");
		target.layout_seed = (LinearLayout) finder.castView(view, R.id.layout_seed, "field 'layout_seed'");
		// ButterKnife's DebouncingOnClickListener filters repeated clicks before calling doClick.
		// doClick hands the view to target.onClick, which picks the action from the view's id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.layout_fruit, "field 'layout_fruit' and method 'onClick'");
		target.layout_fruit = (LinearLayout) finder.castView(view, R.id.layout_fruit, "field 'layout_fruit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.layout_content = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'"), R.id.layout_content, "field 'layout_content'");
		target.tv_fruit_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fruit_number, "field 'tv_fruit_number'"), R.id.tv_fruit_number, "field 'tv_fruit_number'");
		target.tv_seed_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_seed_number, "field 'tv_seed_number'"), R.id.tv_seed_number, "field 'tv_seed_number'");
		target.tv_fruit_number_msg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fruit_number_msg, "field 'tv_fruit_number_msg'"), R.id.tv_fruit_number_msg, "field 'tv_fruit_number_msg'");
		target.tv_seed_number_msg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_seed_number_msg, "field 'tv_seed_number_msg'"), R.id.tv_seed_number_msg, "field 'tv_seed_number_msg'");
		target.tv_title2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'"), R.id.tv_title2, "field 'tv_title2'");
		target.ivHeadPortrait = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'"), R.id.iv_head_portrait, "field 'ivHeadPortrait'");
		target.ivHeadName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head_name, "field 'ivHeadName'"), R.id.iv_head_name, "field 'ivHeadName'");
		target.ivHeadId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head_id, "field 'ivHeadId'"), R.id.iv_head_id, "field 'ivHeadId'");
		// The card-list button is bound only for its click and is never stored on the target, so
		// unbind has nothing to clear for it.
		view = (View) finder.findRequiredView(source, R.id.tv_opcard_list, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Sets each stored view field to null so the activity no longer holds its views once it is
	 * unbound. The click listeners set in bind stay on the views themselves.
	 */
	@Override
	public void unbind(T target) {
		target.swiperefreshlayout = null;
		target.headbar = null;
		target.include_card1 = null;
		target.include_card2 = null;
		target.include_card3 = null;
		target.include_card4 = null;
		target.layout_seed = null;
		target.layout_fruit = null;
		target.layout_content = null;
		target.tv_fruit_number = null;
		target.tv_seed_number = null;
		target.tv_fruit_number_msg = null;
		target.tv_seed_number_msg = null;
		target.tv_title2 = null;
		target.ivHeadPortrait = null;
		target.ivHeadName = null;
		target.ivHeadId = null;
	}
}
