/*
 * Changes only how the image is drawn. It is translated so that its vertical middle lines up with
 * the middle of the surrounding text, instead of its bottom resting on the baseline.
 */
package com.zenvafen.colorfruit.ui.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan drawn centred on the text's vertical middle instead of sitting on the baseline.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline; (ascent + descent) / 2 is the text's middle relative to it.
        int transY = y + (fm.ascent + fm.descent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        // Example: baseline 40, ascent -30 and descent 10 put the text's middle at 30. A 20 px
        // tall image is then drawn from 20, so it spans 20 to 40.
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
