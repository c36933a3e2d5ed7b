/*
 * Gives every RecyclerView item a right and bottom offset equal to spacing, which leaves a uniform
 * gap after each item. getItemOffsets runs per item and also resolves the grid span count, but the
 * offsets it sets use spacing alone. With the no-argument constructor spacing stays 0.
 */
package com.zenvafen.colorfruit.adapter.recycler;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration() {}

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Returns -1 for any layout manager that is neither a GridLayoutManager nor a
     * StaggeredGridLayoutManager, for example a LinearLayoutManager.
     */
    private int resolveSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call clears outRect to zero before the offsets below are set.
        super.getItemOffsets(outRect, view, parent, state);

        // With spacing 8, each item gets 8px on its right and 8px below it, so neighbours sit 8px
        // apart and the last column also has 8px on its right edge.
        int spanCount = resolveSpanCount(parent);

        int totalSpanCount = parent.getAdapter().getItemCount();

        int indexView = parent.getChildAdapterPosition(view);

        // 每个子View只设置右侧和底部间距
        outRect.set(0, 0, spacing, spacing);

    }
}
