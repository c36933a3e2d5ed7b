/*
 * Connects the header bar and list fields of FriendInviteActivity to their layout views in bind,
 * casting each view to its field's type. unbind sets both fields back to null.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class FriendInviteActivity$$ViewBinder<T extends FriendInviteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required. A missing id fails here, and the quoted field name appears in the
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.ultimaterecyclerview, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.ultimaterecyclerview, "field 'ultimateRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.headbar = null;
    target.ultimateRecyclerView = null;
  }
}
