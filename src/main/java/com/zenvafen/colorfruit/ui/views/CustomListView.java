/*
 * Only the height spec is altered before delegating; the width spec from the parent passes through
 * unchanged.
 */
package com.zenvafen.colorfruit.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 以不受限的最大高度测量，使全部条目都能显示。
 */
public class CustomListView extends ListView {

	public CustomListView(Context context) {
		super(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重写OnMeasure方法
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 is the largest size that fits MeasureSpec's size bits, since the mode
        // uses the top two; with AT_MOST, ListView reports the summed height of its rows up to
        // that cap.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
