/*
 * Working replacement for the UltimateRecyclerView library's adapter: a RecyclerView.Adapter
 * that puts an optional header row (customHeaderView, set through
 * UltimateRecyclerView.setNormalHeader) at position 0 and an optional load-more footer row after
 * the getAdapterItemCount() items. Only the members the app calls or overrides; written from its
 * callers.
 */
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class UltimateViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;

    protected View customHeaderView;
    // Set by UltimateRecyclerView while load-more is enabled.
    View customLoadMoreView;

    /** Wraps the header or footer view in a holder. */
    public abstract RecyclerView.ViewHolder getViewHolder(View view);

    /** Creates the holder of an item row. */
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    /** The number of item rows, without header and footer. */
    public abstract int getAdapterItemCount();

    // Sticky-header members the adapters implement; this list shows no sticky headers.
    public abstract long generateHeaderId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Items plus one for the header and one for the load-more footer when they are shown. */
    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (customHeaderView != null ? 1 : 0)
                + (customLoadMoreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (customHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (customLoadMoreView != null
                && position == getAdapterItemCount() + (customHeaderView != null ? 1 : 0)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /** onBindViewHolder is called for every position, the header's and footer's included. */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return getViewHolder(customHeaderView);
        }
        if (viewType == TYPE_FOOTER) {
            return getViewHolder(customLoadMoreView);
        }
        return onCreateViewHolder(parent);
    }
}
