/*
 * Base for dialog show and hide animations. Each call to animate builds a fresh set, lets the
 * subclass add its animators, applies the shared 300 ms duration and starts it, so one instance
 * can be run again and again.
 */
package com.zenvafen.colorfruit.ui.dialog.anim;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

/**
 * A dialog's show or hide animation. Subclasses fill the set for a target view; animate runs it
 * and reports to the listener, if one was set.
 */
public abstract class DialogAnimator {

    private static final long DURATION = 300;

    private Animator.AnimatorListener listener;

    protected abstract void setupAnimation(AnimatorSet animatorSet, View target);

    public void animate(View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        setupAnimation(animatorSet, target);
        // Applied after setupAnimation so that the shared duration overrides any duration the
        // subclass gave its own animators.
        animatorSet.setDuration(DURATION);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    public DialogAnimator setAnimatorListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }
}
