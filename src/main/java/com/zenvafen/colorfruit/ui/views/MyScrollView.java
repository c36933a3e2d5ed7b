/*
 * ScrollView that forwards every scroll-offset change to one optional listener, after the base
 * class has handled it; setting a new listener replaces the old one.
 */
package com.zenvafen.colorfruit.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private onScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(onScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // l and t are the new horizontal and vertical offsets, and oldl and oldt are the
            // previous ones.
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface onScrollListener {
        public void onScrollChanged(int x, int y, int oldx, int oldy);
    }
}
