/*
 * Binds GameHistoryActivity's views. bind finds headbar and ultimaterecyclerview by id in the
 * source and stores them in the activity's fields, and each lookup fails if its view is missing.
 * unbind sets both fields back to null.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class GameHistoryActivity$$ViewBinder<T extends GameHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
        target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
        view = finder.findRequiredView(source, R.id.ultimaterecyclerview, "field 'ultimaterecyclerview'");
        target.ultimaterecyclerview = finder.castView(view, R.id.ultimaterecyclerview, "field 'ultimaterecyclerview'");
    }

    @Override
    public void unbind(T target) {
        target.headbar = null;
        target.ultimaterecyclerview = null;
    }
}
