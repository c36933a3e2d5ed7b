/*
 * Binds RookiePresentActivity's six option rows and its header bar to the views of its layout. A
 * click on any option row goes to the activity's onClick, which tells the rows apart by view id.
 * bind fills the seven fields from the source through the Finder, and unbind sets the same seven
 * back to null. The header bar only gets its field; the activity sets its back listener itself.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.HeadBar;

public class RookiePresentActivity$$ViewBinder<T extends RookiePresentActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails if the id is absent from the layout, naming both the field and
        // the click method in the error. The same view is then cast to LinearLayout for the field.
        View view = finder.findRequiredView(source, R.id.includeOpt1,"field 'includeOpt1' and method 'onClick'");
        target.includeOpt1 = finder.castView(view, R.id.includeOpt1, "field 'includeOpt1'");
        // Each row gets its own debouncing listener, which drops a repeat click arriving before
        // the previous one is handled and then forwards to the shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The local view is reused for every row, and each field is set before its listener so
        // both refer to the same view.
        view = finder.findRequiredView(source, R.id.includeOpt2,"field 'includeOpt2' and method 'onClick'");
        target.includeOpt2 = finder.castView(view, R.id.includeOpt2, "field 'includeOpt2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.includeOpt3,"field 'includeOpt3' and method 'onClick'");
        target.includeOpt3 = finder.castView(view, R.id.includeOpt3, "field 'includeOpt3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.includeOpt4,"field 'includeOpt4' and method 'onClick'");
        target.includeOpt4 = finder.castView(view, R.id.includeOpt4, "field 'includeOpt4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.includeOpt5,"field 'includeOpt5' and method 'onClick'");
        target.includeOpt5 = finder.castView(view, R.id.includeOpt5, "field 'includeOpt5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.includeOpt6,"field 'includeOpt6' and method 'onClick'");
        target.includeOpt6 = finder.castView(view, R.id.includeOpt6, "field 'includeOpt6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
      // The header bar is required but needs no click listener here.
      target.headbar = finder.castView((View) finder.findRequiredView(
            source, R.id.headbar, "field 'headbar'"), R.id.headbar, "field 'headbar'");
  }

    @Override
    public void unbind(T target) {

      // Clears all seven fields that bind set.
      target.includeOpt1 = null;
      target.includeOpt2 = null;
      target.includeOpt3 = null;
      target.includeOpt4 = null;
      target.includeOpt5 = null;
      target.includeOpt6 = null;
      target.headbar = null;
  }
}
