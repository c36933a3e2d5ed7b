/*
 * Shrinks the button slightly while it is pressed, grows it back on release, and delivers the
 * click listener only after that grow animation ends, if the finger lifted inside the visible
 * area. setOnClickListener keeps the listener here instead of handing it to Button, so clicks
 * reach it only through clearAnimation. The down flag, shared by onTouchEvent and clearAnimation,
 * pairs each shrink with a single grow. setEnabled stores its own flag that onTouchEvent checks;
 * it is not passed to Button.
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
import android.widget.Button;

import com.zenvafen.colorfruit.util.AppConfig2;

public class AnimationButton extends Button {

	/**
	 * Amount in dp by which the button narrows while pressed; getScaleFactor turns it into a
	 * ratio.
	 */
	private float pressScale = 10f;
	private boolean down = false;
	private View.OnClickListener clickListener;
	private final Paint maskPaint = new Paint();
	private final Paint zonePaint = new Paint();
	/**
	 * When false, no animation runs and a valid click is delivered immediately in clearAnimation.
	 */
	private boolean isAnimationEffect = true;
	Boolean enabled = true;

	public AnimationButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public AnimationButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AnimationButton(Context context) {
		super(context);
		init();
	}

	/**
	 * 重写点击监听
	 */
	public void setOnClickListener(OnClickListener l) {
		// Button itself never receives this listener, so its own click handling finds none.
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

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean onTouchEvent(MotionEvent event) {
		// When AppConfig2.isAllowed is false, touches fall through and getScaleFactor and
		// clearAnimation do nothing.
		if (!AppConfig2.isAllowed(getContext())) {
			return false;
		} else if (enabled) {

			// Non-clickable buttons get the default Button touch handling, with no scaling.
			if (!isClickable()) {
				return super.onTouchEvent(event);
			}

			// 获取控件的矩形区域
			Rect rect = new Rect();
			// Event coordinates are relative to this view, like the local visible rect; strict
			// comparisons count touches on the edges as outside.
			this.getLocalVisibleRect(rect);

			// 标记触摸点是否在区域内
			boolean isInside = false;
			if (event.getX() < rect.right && event.getX() > rect.left
					&& event.getY() < rect.bottom && event.getY() > rect.top) {
				isInside = true;
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The guard keeps a repeated DOWN from restarting the shrink while already
				// pressed.
				if (!down) {
					ScaleAnimation shrinkAnimation = new ScaleAnimation(1.f, getScaleFactor(),
							1.f, getScaleFactor(), Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					// setFillAfter keeps the shrunken size after 100 ms until clearAnimation
					// starts the grow animation.
					shrinkAnimation.setDuration(100);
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
					// Leaving the area ends the press without a click; the later UP finds down
					// false and does nothing more.
					clearAnimation(null, isInside, false);
				}
			}
				break;
			case MotionEvent.ACTION_UP:
				clearAnimation(null, isInside, true);
				break;

			default:
				// Other actions, such as cancel, restore the size without a click.
				clearAnimation(null, isInside, false);
				break;
			}
			// Consuming every event keeps the rest of the gesture coming to this view.
			return true;
		} else {
			return false;
		}

	}

	public float getScaleFactor() {
		if (!AppConfig2.isAllowed(getContext())) {
			return 0f;
		} else {
			float px = Math
					.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pressScale, getResources()
							.getDisplayMetrics()));
			// E.g. 10dp at density 2 rounds to 20px; on a 200px-wide button that gives 1 − 20/200
			// = 0.9.
			return 1f - (px) / getWidth();
		}
	}

	/**
	 * scaleAnimation is not read; the grow runs only if a press is active, and the listener fires
	 * only when both isClick and isPressValid hold.
	 */
	private void clearAnimation(final ScaleAnimation scaleAnimation,
			final boolean isPressValid, final boolean isClick) {
		if (!AppConfig2.isAllowed(getContext())) {

		} else {
			setPressed(false);
			// 放大效果
			if (down) {
				down = false;
				ScaleAnimation growAnimation = new ScaleAnimation(getScaleFactor(), 1.f, getScaleFactor(),
						1.f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				growAnimation.setDuration(100);
				if (isClick) {
					growAnimation.setAnimationListener(new  Animation.AnimationListener() {

						public void onAnimationStart(Animation animation) {

						}

						public void onAnimationRepeat(Animation animation) {

						}

						public void onAnimationEnd(Animation animation) {
							if (clickListener != null && isPressValid) {
								clickListener.onClick(AnimationButton.this);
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
