/*
 * Linear layout manager that reports the first visible adapter position, together with each scroll
 * delta, through an optional listener. The deltas come from the recycler view passed to its
 * constructor.
 */
package com.zenvafen.colorfruit.ui.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class MyLinerLayoutManager extends LinearLayoutManager {
    private OnPositionChangeListener listener;

    public MyLinerLayoutManager(Context context, UltimateRecyclerView recyclerView) {
        super(context);
        // The scroll listener is registered once per construction and reads the listener field at
        // each event, so a listener set later still takes effect.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (listener != null) {
                    int firstVisibleItemPosition = findFirstVisibleItemPosition();
                    listener.onPositionChange(firstVisibleItemPosition, dx, dy);
                }
            }
        });
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        this.listener = listener;
    }

    public static interface OnPositionChangeListener {
        public void onPositionChange(int firstVisibleItemPosition, int dx, int dy);
    }
}
