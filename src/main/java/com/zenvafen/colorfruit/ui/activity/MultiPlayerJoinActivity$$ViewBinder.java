/*
 * Connects a MultiPlayerJoinActivity to its inflated layout. bind looks up each view by id in
 * source, casts it to the field's type and stores it on the target. For six ids it also attaches a
 * click listener that forwards to the target's single onClick(View). findRequiredView fails with
 * the given description when an id is absent, so every id listed here must exist in the layout.
 * unbind clears the stored fields afterwards, and binding must run before any of those fields are
 * used.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.ui.views.RoundImageView;

/**
 * The bound T lets the same binder serve MultiPlayerJoinActivity or any subclass, since it only
 * touches fields and the onClick method declared there.
 */
public class MultiPlayerJoinActivity$$ViewBinder<T extends MultiPlayerJoinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes the id twice: once to find the view, and once to castView, which uses
        // the id and description to report a view whose type does not match the field.
        target.swiperefreshlayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
        target.headBar = (HeadBar) finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'headBar'"), R.id.headbar, "field 'headBar'");
        target.ivIcon = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'"), R.id.ivIcon, "field 'ivIcon'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
        target.llPlayer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPlayer, "field 'llPlayer'"), R.id.llPlayer, "field 'llPlayer'");
        // For ids that are both a field and a click target, the view is looked up once into the
        // shared local view. The description names both uses, so a failure message points at each.
        View view = (View) finder.findRequiredView(source, R.id.llJoin, "field 'llJoin' and method 'onClick'");
        target.llJoin = (LinearLayout) finder.castView(view, R.id.llJoin, "field 'llJoin'");
        // DebouncingOnClickListener ignores further clicks, on this or any other debouncing
        // listener, until its re-enable has run on the main thread, so a fast double tap on join
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llJoinContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llJoinContainer, "field 'llJoinContainer'"), R.id.llJoinContainer, "field 'llJoinContainer'");
        target.llWinner = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llWinner, "field 'llWinner'"), R.id.llWinner, "field 'llWinner'");
        target.tvReward = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvReward, "field 'tvReward'"), R.id.tvReward, "field 'tvReward'");
        // view is reused for each clickable id, but its listener is attached before the next
        // reassignment, so each anonymous listener stays on its own view.
        view = (View) finder.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'onClick'");
        target.tvSign = (TextView) finder.castView(view, R.id.tvSign, "field 'tvSign'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount' and method 'onClick'");
        target.tvAccount = (TextView) finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvJoinCost = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvJoinCost, "field 'tvJoinCost'"), R.id.tvJoinCost, "field 'tvJoinCost'");
        target.tvGameStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGameStatus, "field 'tvGameStatus'"), R.id.tvGameStatus, "field 'tvGameStatus'");
        view = (View) finder.findRequiredView(source, R.id.tvSwitch, "field 'tvSwitch' and method 'onClick'");
        target.tvSwitch = (TextView) finder.castView(view, R.id.tvSwitch, "field 'tvSwitch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llJoin2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llJoin2, "field 'llJoin2'"), R.id.llJoin2, "field 'llJoin2'");
        target.tvInfo1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvInfo1, "field 'tvInfo1'"), R.id.tvInfo1, "field 'tvInfo1'");
        target.tvInfo2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvInfo2, "field 'tvInfo2'"), R.id.tvInfo2, "field 'tvInfo2'");
        view = (View) finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onClick'");
        target.ivBanner = (ImageView) finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvPractise, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // tvPractise gets only a listener and no field, so unbind has nothing to clear for
                // it.
                target.onClick(v);
            }
        });
    }

    /**
     * unbind sets each field to null so the activity no longer keeps references to its views; the
     * click listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.swiperefreshlayout = null;
        target.headBar = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvNumber = null;
        target.llPlayer = null;
        target.llJoin = null;
        target.llJoinContainer = null;
        target.llWinner = null;
        target.tvReward = null;
        target.tvSign = null;
        target.tvAccount = null;
        target.tvJoinCost = null;
        target.tvGameStatus = null;
        target.tvSwitch = null;
        target.llJoin2 = null;
        target.tvInfo1 = null;
        target.tvInfo2 = null;
        target.ivBanner = null;
    }
}
