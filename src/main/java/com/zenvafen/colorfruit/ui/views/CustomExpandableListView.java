/*
 * Only the height spec is altered; the width spec from the parent passes through, and row
 * measuring is still done by ExpandableListView.
 */
package com.zenvafen.colorfruit.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 以不受限的最大高度测量，使全部条目都能显示。
 */
public class CustomExpandableListView extends ExpandableListView {

	public CustomExpandableListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重写OnMeasure方法
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        // MeasureSpec keeps the mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // that fits; AT_MOST lets the list report the full height of its rows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
