/*
 * Makes a grid RecyclerView tall enough to show all its rows. It measures the first item,
 * multiplies that item's height by the number of rows, and adds a fixed extra height.
 * setExtraHeight applies on the next measure pass.
 */
package com.zenvafen.colorfruit.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class WrapHeightGridLayoutManager extends GridLayoutManager {

    /**
     * Added once to the total height, not once per row; defaults to 0.
     */
    private int extraHeight;

    public WrapHeightGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setExtraHeight(int extraHeight) {
        this.extraHeight = extraHeight;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Before the first layout (and for an empty list) the state holds no items, so there is no
        // first item to measure yet.
        if (state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int spanCount = this.getSpanCount();

        // Rounds up so that a partial last row counts; for example, 7 items over 3 spans gives
        // ceil(2.33) = 3 rows.
        int rowCount = (int)Math.ceil((double)this.getItemCount() / spanCount);

        // Position 0 is taken from the recycler only so its height can be measured, and this
        // method doesn't add it to the layout.
        View view = recycler.getViewForPosition(0);

        // 以第一个子View的高度乘以行数，再加上额外高度作为总高度
        if (view != null) {
            // Zero used width and height, so the child is measured against its own layout params
            // plus item decoration insets.
            measureChild(view, 0, 0);
            int height = view.getMeasuredHeight();
            // Width is taken straight from the parent's spec; for example, a 120px row, 3 rows and
            // extraHeight 20 give 120 × 3 + 20 = 380px.
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height * rowCount + extraHeight);
        }
    }

}
