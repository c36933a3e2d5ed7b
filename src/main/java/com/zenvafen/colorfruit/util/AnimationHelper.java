/*
 * Fades a view out to GONE or in to VISIBLE with a 500 ms alpha animation.
 */
package com.zenvafen.colorfruit.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {

    public static TranslateAnimation translateAnimation = null;
    public static TranslateAnimation translateAnimationAlt = null;

    // 界面淡出
    public static void fadeOut(View view) {
        // The visibility check makes a repeat call a no-op. The visibility is set right after the
        // animation starts, not when it ends.
        if (view.getVisibility() != View.GONE) {
            AlphaAnimation am = new AlphaAnimation(1.0f, 0.0f);
            am.setDuration(500);
            view.startAnimation(am);
            view.setVisibility(View.GONE);
        }
    }

    public static void fadeIn(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            AlphaAnimation am = new AlphaAnimation(0.0f, 1.0f);
            am.setDuration(500);
            view.startAnimation(am);
            view.setVisibility(View.VISIBLE);
        }
    }
}
