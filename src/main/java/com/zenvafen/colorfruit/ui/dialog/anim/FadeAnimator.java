/*
 * Gives DialogAnimator one alpha animation on the target, from fully opaque to fully transparent,
 * which runs over the base class's shared duration.
 */
package com.zenvafen.colorfruit.ui.dialog.anim;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Hide animation: the view fades out.
 */
public class FadeAnimator extends DialogAnimator {

    @Override
    protected void setupAnimation(AnimatorSet animatorSet, View target) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", 1f, 0f));
    }
}
