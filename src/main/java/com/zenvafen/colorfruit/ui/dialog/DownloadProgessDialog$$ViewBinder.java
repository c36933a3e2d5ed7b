/*
 * Binds the title, percentage text and progress bar of a DownloadProgessDialog into its fields by
 * id, using required lookups so a missing id fails at bind time. unbind nulls all three so the
 * fragment drops them when its view is destroyed.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;

public class DownloadProgessDialog$$ViewBinder<T extends com.zenvafen.colorfruit.ui.dialog.DownloadProgessDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.pb_download, "field 'pbDownload'");
    // No listeners are attached; these views are only written to by the dialog.
    target.pbDownload = finder.castView(view, R.id.pb_download, "field 'pbDownload'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvProgress = null;
    target.pbDownload = null;
  }
}
