/*
 * Gives a LinearLayout container the same press feedback: it shrinks by pressScale dp toward its
 * center on touch down and grows back on release. The stored click listener runs after the grow
 * animation, or at once when isAnimationEffect is false, and only if the finger lifted inside the
 * visible rect. Unlike the button version, there is no enabled flag or clickable check. Instead,
 * isClickEvent decides whether the custom handling runs at all, and no shown code changes it from
 * true.
 */
package com.zenvafen.colorfruit.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.zenvafen.colorfruit.util.AppConfig2;

public class AnimationLinearLayout extends LinearLayout {

	private float pressScale = 10f;
	private boolean down = false;
	private View.OnClickListener clickListener;
	/**
	 * When false, touches go to LinearLayout's default handling and no scaling happens.
	 */
	private boolean isClickEvent = true;
	private final Paint maskPaint = new Paint();
	private final Paint zonePaint = new Paint();
	private boolean isAnimationEffect = true;

	public AnimationLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public AnimationLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AnimationLinearLayout(Context context) {
		super(context);
		init();
	}

	/**
	 * 重写点击监听
	 */
	public void setOnClickListener(OnClickListener l) {
		// Kept privately so the click fires from clearAnimation after the grow, never from
		// LinearLayout's own click handling.
		clickListener = l;
	}

	/**
	 * 初始化画笔，初始化一些默认值
	 */
	private void init() {
		// 蒙板画笔
		maskPaint.setAntiAlias(true);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		// 热区画笔
		zonePaint.setAntiAlias(true);
		zonePaint.setColor(Color.WHITE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!AppConfig2.isAllowed(getContext())) {
			// Unconsumed touches here pass to the parent, and no press state is set.
			return false;
		}
		if (!isClickEvent) {
			return super.onTouchEvent(event);
		}

		// 获取控件的矩形区域
		Rect rect = new Rect();
		this.getLocalVisibleRect(rect);

		// 标记触摸点是否在区域内
		boolean isInside = false;
		if (event.getX() < rect.right && event.getX() > rect.left
				&& event.getY() < rect.bottom && event.getY() > rect.top) {
			isInside = true;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// down is set only here and cleared only in clearAnimation, so a second DOWN cannot
			// stack another shrink.
			if (!down) {
				ScaleAnimation shrinkAnimation = new ScaleAnimation(1.f, getScaleFactor(), 1.f,
						getScaleFactor(), Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				shrinkAnimation.setDuration(100);
				// Holds the shrunken size after the 100 ms shrink until the grow animation
				// replaces it.
				shrinkAnimation.setFillAfter(true);
				if (isAnimationEffect) {
					this.startAnimation(shrinkAnimation);
				}
				down = true;
				setPressed(true);
			}
			break;
		case MotionEvent.ACTION_MOVE: {
			if (!isInside) {
				// A move outside ends the press with no click, and the following UP then finds
				// nothing to undo.
				clearAnimation(null, isInside, false);
			}
		}
			break;
		case MotionEvent.ACTION_UP:
			// A click is requested, but it only fires if this last position is inside.
			clearAnimation(null, isInside, true);
			break;

		default:
			clearAnimation(null, isInside, false);
			break;
		}
		// Every event is consumed so the layout keeps getting the whole gesture.
		return true;
	}

	public float getScaleFactor() {
		if (!AppConfig2.isAllowed(getContext())) {
			return 0f;
		} else {
			float px = Math
					.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pressScale, getResources()
							.getDisplayMetrics()));
			// Ratio of shrunken to full width, e.g. 20px inset on a 400px layout gives 0.95.
			return 1f - (px) / getWidth();
		}
	}

	private void clearAnimation(final ScaleAnimation scaleAnimation,
			final boolean isPressValid, final boolean isClick) {
		if (!AppConfig2.isAllowed(getContext())) {
			return;
		} else {
			setPressed(false);
			// 放大效果
			if (down) {
				down = false;
				ScaleAnimation growAnimation = new ScaleAnimation(getScaleFactor(), 1.f, getScaleFactor(),
						1.f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				// The grow runs from the shrunken scale back to 1 over the same 100 ms as the
				// shrink.
				growAnimation.setDuration(100);
				if (isClick) {
					growAnimation.setAnimationListener(new  Animation.AnimationListener() {

						public void onAnimationStart(Animation animation) {

						}

						public void onAnimationRepeat(Animation animation) {

						}

						public void onAnimationEnd(Animation animation) {
							if (clickListener != null && isPressValid) {
								clickListener.onClick(AnimationLinearLayout.this);
							}
						}
					});
				}
				if (isAnimationEffect) {
					this.startAnimation(growAnimation);
				} else if (isClick && clickListener != null && isPressValid) {
					this.clickListener.onClick(this);
				}
			}
		}

	}
}
