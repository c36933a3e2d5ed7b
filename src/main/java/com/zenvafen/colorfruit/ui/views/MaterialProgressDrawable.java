/*
 * Draws a 270-degree stroked arc that a ValueAnimator spins through a full turn every 1333 ms at
 * constant speed, repeating forever. Each animation frame stores the angle in rotation and
 * invalidates the drawable, and draw rotates the canvas by that angle before drawing the arc.
 * start and stop drive the animator, and updateSizes sets the intrinsic size and the stroke width.
 */
package com.zenvafen.colorfruit.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Material-style spinner: an arc in the first scheme colour that turns while running. Set as a
 * ProgressBar's indeterminate drawable, the bar starts and stops it.
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final ValueAnimator animator;
    private int[] colors = new int[]{Color.BLACK};
    private int alpha = 255;
    private float rotation;
    private int size;

    public MaterialProgressDrawable(Context context, View parent) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Starts at the 40 dp size with a 2.5 dp stroke until updateSizes is called again.
        updateSizes(1);
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1333);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The angle in degrees, from 0 to 360, that the next draw call uses.
                rotation = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    /**
     * 0 is 56 dp with a 3 dp stroke, any other size 40 dp with 2.5 dp.
     */
    public void updateSizes(int sizeType) {
        if (sizeType == 0) {
            // Example at density 2: 56 dp gives 112 px and the stroke is 6 px. The int cast drops
            // any fraction.
            size = (int) (56 * density);
            paint.setStrokeWidth(3 * density);
        } else {
            size = (int) (40 * density);
            paint.setStrokeWidth(2.5f * density);
        }
    }

    public void setColorSchemeColors(int... colors) {
        this.colors = colors;
    }

    @Override
    public void draw(Canvas canvas) {
        // The inset is twice the stroke width, so that the stroke, which straddles the arc's path,
        // stays inside the bounds. At density 2 with the 2.5 dp stroke, that is 10 px per side.
        float inset = paint.getStrokeWidth() * 2;
        arcBounds.set(getBounds());
        arcBounds.inset(inset, inset);
        paint.setColor(colors[0]);
        // setColor also replaces the paint's alpha with the colour's own alpha, so the stored
        // alpha has to be applied afterwards.
        paint.setAlpha(alpha);
        canvas.save();
        canvas.rotate(rotation, arcBounds.centerX(), arcBounds.centerY());
        canvas.drawArc(arcBounds, 0, 270, false, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
        // Reset so that the next draw shows the arc in its starting position.
        rotation = 0;
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
