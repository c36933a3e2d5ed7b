/*
 * Wraps a click listener as a text span, forwarding clicks and drawing the link without an
 * underline.
 */
package com.zenvafen.colorfruit.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableLinkSpan extends ClickableSpan {
    private final View.OnClickListener clickListener;

    public ClickableLinkSpan(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link colour and underline first, then the underline is turned off.
        // With a null listener clicks do nothing.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
