/*
 * Copies the five header views of a HeadBar into its fields by resource id when bound, and clears
 * them again when unbound, so binding must happen after those views are in the source hierarchy.
 */
package com.zenvafen.colorfruit.ui.views;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;

public class HeadBar$$ViewBinder<T extends HeadBar> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when an id is absent, so each
        // of these ids must exist in the bound layout.
        target.ivLeft = finder.castView(finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'"), R.id.ivLeft, "field 'ivLeft'");
        target.llLeft = finder.castView(finder.findRequiredView(source, R.id.llLeft, "field 'llLeft'"), R.id.llLeft, "field 'llLeft'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.ivRight = finder.castView(finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'"), R.id.ivRight, "field 'ivRight'");
        target.progressbar = finder.castView(finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'");
    }

    @Override public void unbind(T target) {
        target.ivLeft = null;
        target.llLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.progressbar = null;
    }
}
