/*
 * Gives DialogAnimator three animators that start together on the same view: horizontal scale,
 * vertical scale and alpha, each going from 0 to 1.
 */
package com.zenvafen.colorfruit.ui.dialog.anim;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Show animation: the view grows from nothing to full size while fading in.
 */
public class ScaleAnimator extends DialogAnimator {

    @Override
    protected void setupAnimation(AnimatorSet animatorSet, View target) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f),
                ObjectAnimator.ofFloat(target, "alpha", 0f, 1f));
    }
}
