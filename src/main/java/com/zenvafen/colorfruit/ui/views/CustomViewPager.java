/*
 * Each constructor first lets ViewPager build its default scroller, then setMyScroller swaps in
 * MyScroller, so page changes run with zero duration while isCanScroll is false. No shown code
 * sets it to true. Touches reach children without interception. dispatchTouchEvent re-enables
 * interception only around multi-pointer events after a child disallowed it, then restores the
 * child's request.
 */
package com.zenvafen.colorfruit.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager that never intercepts touch events and replaces its Scroller via reflection
 * 
 */
public class CustomViewPager extends ViewPager {
	/** Remembers the last value passed to requestDisallowInterceptTouchEvent **/
	private boolean mIsDisallowIntercept = false;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Must run after super, which creates the scroller this replaces.
		setMyScroller();
	}

	public CustomViewPager(Context context) {
		super(context);
		setMyScroller();
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		mIsDisallowIntercept = disallowIntercept;
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = false;
		try {
			// Multi-pointer events are dispatched with interception allowed, then the disallow
			// flag is set again so the child's request survives.
			if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
				requestDisallowInterceptTouchEvent(false);
				handled = super.dispatchTouchEvent(ev);
				requestDisallowInterceptTouchEvent(true);
			} else {
				handled = super.dispatchTouchEvent(ev);
			}
		} catch (Exception e) {
			// Any exception from dispatch is swallowed, and the event is reported as unhandled.
			handled = false;
		}
		return handled;
	}

	/**
	 * 通过反射机制修改ViewPager的Scroller
	 */
	private void setMyScroller() {
		try {
			Class<?> viewpager = ViewPager.class;
			// Looks up the private mScroller field by name; if the lookup or set fails, the
			// default scroller stays and page changes keep their animation.
			Field scroller = viewpager.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			scroller.set(this, new MyScroller(getContext()));
		} catch (Exception e) {

		}
	}

	/**
	 * 是否按原时长滚动，为 false 时翻页立即完成
	 */
	private boolean isCanScroll = false;

	public class MyScroller extends Scroller {

		public MyScroller(Context context) {
			super(context, new DecelerateInterpolator());
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			if (isCanScroll) {
				super.startScroll(startX, startY, dx, dy);
			} else {
				// Zero duration finishes the scroll on the first computeScrollOffset, so the page
				// jumps straight to its target.
				super.startScroll(startX, startY, dx, dy, 0);
			}
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy,
				int duration) {
			if (isCanScroll) {
				super.startScroll(startX, startY, dx, dy, duration);
			} else {
				// Any duration ViewPager computes is overridden with zero unless isCanScroll is
				// true.
				super.startScroll(startX, startY, dx, dy, 0);
			}
		}
	}
}
