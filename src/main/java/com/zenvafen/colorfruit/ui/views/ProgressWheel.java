/*
 * Adds nothing to ProgressBar. Both constructors pass straight through, so it behaves like, and is
 * styled as, a plain ProgressBar from code or XML.
 */
package com.zenvafen.colorfruit.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The head bar's busy spinner: an indeterminate ProgressBar.
 */
public class ProgressWheel extends ProgressBar {

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
