/*
 * Flows children into rows. onMeasure walks the visible children to find how wide and tall their
 * rows make the layout. onLayout repeats the same line breaking with the measured sizes, records
 * each row's views and height, then places the rows from the top-left corner inside the padding.
 * Both passes break lines by the same rule, so the rows that are placed match the height that was
 * measured.
 */
package com.zenvafen.colorfruit.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, starting a new line when the next one would not fit.
 * Children take MarginLayoutParams.
 */
public class XCFlowLayout extends ViewGroup {

    // One entry per line, each the views on that line; rebuilt on every layout pass.
    private List<List<View>> mAllChildViews = new ArrayList<>();
    /**
     * The height of each row in mAllChildViews, at the same index, including margins.
     */
    private List<Integer> mLineHeight = new ArrayList<>();

    public XCFlowLayout(Context context) {
        super(context);
    }

    public XCFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width available for a row inside the padding. The spec's size is used whatever its
        // mode.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and never cause a line break. INVISIBLE children still
            // do both.
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A break happens only when the row already holds something, so a child wider than the
            // row gets a row of its own instead of leaving an empty one. Example with maxWidth
            // 100: a row already at 60 plus a 50-wide child makes 110, so that child starts a new
            // row.
            if (lineWidth + childWidth > maxWidth && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Adds the last row, which the loop never closes.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize returns the content size when the spec is unspecified, caps it at the limit
        // under AT_MOST, and takes the spec's size under EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mAllChildViews.clear();
        mLineHeight.clear();
        // Uses the width actually laid out, so the rows match the measure pass when the parent
        // grants the measured width.
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        List<View> lineViews = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth + childWidth > maxWidth && !lineViews.isEmpty()) {
                mAllChildViews.add(lineViews);
                mLineHeight.add(lineHeight);
                lineViews = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            lineViews.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        if (!lineViews.isEmpty()) {
            mAllChildViews.add(lineViews);
            mLineHeight.add(lineHeight);
        }

        int top = getPaddingTop();
        for (int line = 0; line < mAllChildViews.size(); line++) {
            int left = getPaddingLeft();
            for (View child : mAllChildViews.get(line)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Margins push each child in from its slot. The cursor then moves by the child's
                // full width, both margins included.
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += mLineHeight.get(line);
        }
    }

    public List<List<View>> getAllChildViews() {
        return mAllChildViews;
    }
}
