/*
 * Wires a GameDialog to its layout. bind looks up twelve required views in the source and casts
 * each into the matching dialog field. It also sends clicks on the close icon to the dialog's
 * onClick. unbind nulls the same twelve fields. GameDialog reaches bind through ButterKnife.bind
 * in setupWindow and reaches unbind through ButterKnife.unbind in dismiss, so the dialog's view
 * fields hold views only between those two calls.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;

public class GameDialog$$ViewBinder<T extends GameDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The close icon is kept in a local because it gets both a field assignment and a click
    // listener. If the id is missing from the layout, findRequiredView fails with a message naming
    // the text given here.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // ButterKnife's debouncing listener ignores further clicks until its own post back to the main
    // thread has run. The dialog's 500 ms isDoubleClick check then applies on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each of the remaining views is only looked up and cast, with no listener. castView fails
    // with the given field name if the layout's view has another type.
    target.tvContent1 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_content1, "field 'tvContent1'"), R.id.tv_content1, "field 'tvContent1'");
    target.ivContent1Icon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_content1_icon, "field 'ivContent1Icon'"), R.id.iv_content1_icon, "field 'ivContent1Icon'");
    target.layoutContent1 = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_content1, "field 'layoutContent1'"), R.id.layout_content1, "field 'layoutContent1'");
    target.tvContent2 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_content2, "field 'tvContent2'"), R.id.tv_content2, "field 'tvContent2'");
    target.ivContent2Icon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_content2_icon, "field 'ivContent2Icon'"), R.id.iv_content2_icon, "field 'ivContent2Icon'");
    target.layoutContent2 = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_content2, "field 'layoutContent2'"), R.id.layout_content2, "field 'layoutContent2'");
    target.tvContent3 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_content3, "field 'tvContent3'"), R.id.tv_content3, "field 'tvContent3'");
    target.layoutContent3 = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_content3, "field 'layoutContent3'"), R.id.layout_content3, "field 'layoutContent3'");
    // The three buttons get no listener here; GameDialog.fillContent sets their click handlers
    // from the JSON.
    target.bt1 = (Button) finder.castView(finder.findRequiredView(source, R.id.bt_1, "field 'bt1'"), R.id.bt_1, "field 'bt1'");
    target.bt2 = (Button) finder.castView(finder.findRequiredView(source, R.id.bt_2, "field 'bt2'"), R.id.bt_2, "field 'bt2'");
    target.bt3 = (Button) finder.castView(finder.findRequiredView(source, R.id.bt_3, "field 'bt3'"), R.id.bt_3, "field 'bt3'");
  }

  /**
   * Clears every field bound above so the dialog no longer refers to its views. The click listener
   * set on the close icon stays on that view.
   */
  @Override public void unbind(T target) {
    target.ivClose = null;
    target.tvContent1 = null;
    target.ivContent1Icon = null;
    target.layoutContent1 = null;
    target.tvContent2 = null;
    target.ivContent2Icon = null;
    target.layoutContent2 = null;
    target.tvContent3 = null;
    target.layoutContent3 = null;
    target.bt1 = null;
    target.bt2 = null;
    target.bt3 = null;
  }
}
