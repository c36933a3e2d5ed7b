/*
 * Binds the headbar view for FriendInviteRankActivity. bind finds R.id.headbar in the source and
 * stores it in the activity's field, and fails if the view is missing. unbind sets the field back
 * to null.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.HeadBar;

public class FriendInviteRankActivity$$ViewBinder<T extends FriendInviteRankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
        target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    }

    @Override
    public void unbind(T target) {
        target.headbar = null;
    }
}
