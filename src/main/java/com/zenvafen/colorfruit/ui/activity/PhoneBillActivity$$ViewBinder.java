/*
 * Wires PhoneBillActivity's twelve view fields to the views of its inflated layout. It also routes
 * clicks on the banner, the two join buttons and the rank button to the activity's onClick. bind
 * looks up each view by id in the source through the Finder, casts it to the field's type and
 * stores it on the target. unbind clears those same fields, so they are null before bind has run
 * and after unbind.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.HeadBar;

public class PhoneBillActivity$$ViewBinder<T extends PhoneBillActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

      // findRequiredView fails if the id is absent from the layout, and the quoted description
      // names the field in that error. castView then checks the found view against the field's
      // declared type.
      target.headBar = finder.castView((View) finder.findRequiredView(
            source, R.id.headbar, "field 'headBar'"), R.id.headbar, "field 'headBar'");
      target.imageView = finder.castView((View) finder.findRequiredView(
            source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
        // One lookup serves both the field and the click listener. The local view is reused for
        // each later clickable view, so every field is assigned before its listener is attached.
        View view = finder.findRequiredView(source, R.id.ivBanner,"field 'ivBanner' and method 'onClick'");
        target.ivBanner = finder.castView(view, R.id.ivBanner, "field 'ivBanner'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled. It then forwards to the activity's single onClick, which tells the four
        // clickable views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
      target.tvRank = finder.castView((View) finder.findRequiredView(
            source, R.id.tvRank, "field 'tvRank'"), R.id.tvRank, "field 'tvRank'");
      target.tvReward = finder.castView((View) finder.findRequiredView(
            source, R.id.tvReward, "field 'tvReward'"), R.id.tvReward, "field 'tvReward'");
      target.tvExt = finder.castView((View) finder.findRequiredView(
            source, R.id.tvExt, "field 'tvExt'"), R.id.tvExt, "field 'tvExt'");
      target.tableLayout = finder.castView((View) finder.findRequiredView(
            source, R.id.tableLayout, "field 'tableLayout'"), R.id.tableLayout, "field 'tableLayout'");
      target.tvRule = finder.castView((View) finder.findRequiredView(
            source, R.id.tvRule, "field 'tvRule'"), R.id.tvRule, "field 'tvRule'");
        // The join, fast-join and rank buttons follow the same pattern as the banner: one lookup,
        // a cast into the field, then a debounced listener into onClick.
        view = finder.findRequiredView(source, R.id.btnJoin1,"field 'btnJoin1' and method 'onClick'");
        target.btnJoin1 = finder.castView(view, R.id.btnJoin1, "field 'btnJoin1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btnJoin2,"field 'btnJoin2' and method 'onClick'");
        target.btnJoin2 = finder.castView(view, R.id.btnJoin2, "field 'btnJoin2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btnRank,"field 'btnRank' and method 'onClick'");
        target.btnRank = finder.castView(view, R.id.btnRank, "field 'btnRank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
      // The countdown row is only stored. The activity toggles its visibility and its timer finds
      // the digit views inside it on its own.
      target.llCountdown = finder.castView((View) finder.findRequiredView(
            source, R.id.llCountdown, "field 'llCountdown'"), R.id.llCountdown, "field 'llCountdown'");
  }

    @Override
    public void unbind(T target) {

      // Clears each of the twelve fields that bind set, in the same order.
      target.headBar = null;
      target.imageView = null;
      target.ivBanner = null;
      target.tvRank = null;
      target.tvReward = null;
      target.tvExt = null;
      target.tableLayout = null;
      target.tvRule = null;
      target.btnJoin1 = null;
      target.btnJoin2 = null;
      target.btnRank = null;
      target.llCountdown = null;
  }
}
