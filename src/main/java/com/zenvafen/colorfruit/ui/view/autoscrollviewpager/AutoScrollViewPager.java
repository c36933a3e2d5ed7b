/*
 * Advances a ViewPager on a timer. startAutoScroll arms a handler task that moves one page and
 * reposts itself every 3 seconds. The autoScroll flag remembers that scrolling was started, so
 * that reattaching to a window rearms the task after detaching removed it.
 */
package com.zenvafen.colorfruit.ui.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves to the next page every few seconds once startAutoScroll is called, and
 * wraps from the last page back to the first. Scrolling pauses while the view is detached.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL = 3000;

    /**
     * Bound to the thread that constructs the view, normally the main thread, so the scroll task
     * runs there.
     */
    private final Handler handler = new Handler();
    private boolean autoScroll = false;
    // whether the jump from the last page back to the first is animated
    private boolean borderAnimation = true;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            // With no adapter, or with only one page, there is nothing to move. The task still
            // reposts itself, so scrolling resumes once pages appear.
            if (count > 1) {
                int next = getCurrentItem() + 1;
                if (next >= count) {
                    // Example with 3 pages: from item 2 the next item would be 3, so the pager
                    // goes back to item 0.
                    setCurrentItem(0, borderAnimation);
                } else {
                    setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing the task first keeps repeated calls from stacking up several timers.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
