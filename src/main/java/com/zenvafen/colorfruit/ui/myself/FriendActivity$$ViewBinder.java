/*
 * Binds the header bar, friend list, empty-state layout and its button in FriendActivity's layout
 * to the activity's fields, and sets them to null on unbind.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class FriendActivity$$ViewBinder<T extends FriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. If an id is missing or the view type does not match the field,
    // ButterKnife fails the bind, so the layout and these calls must change together.
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    // The layout id is ultimaterecyclerview, and the field is ultimateRecyclerView. The message
    // string names the field so that a failure points at the right member.
    view = finder.findRequiredView(source, R.id.ultimaterecyclerview, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.ultimaterecyclerview, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_friend_null, "field 'layout_friend_null'");
    target.layout_friend_null = finder.castView(view, R.id.layout_friend_null, "field 'layout_friend_null'");
    view = finder.findRequiredView(source, R.id.bt_data_null, "field 'bt_data_null'");
    target.bt_data_null = finder.castView(view, R.id.bt_data_null, "field 'bt_data_null'");
  }

  /**
   * Clearing every field drops the activity's hold on its views. FriendActivity reads these fields
   * in network callbacks, which would then see null.
   */
  @Override public void unbind(T target) {
    target.headbar = null;
    target.ultimateRecyclerView = null;
    target.layout_friend_null = null;
    target.bt_data_null = null;
  }
}
