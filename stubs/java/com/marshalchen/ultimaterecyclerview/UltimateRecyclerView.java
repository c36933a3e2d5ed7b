/*
 * Working replacement for the UltimateRecyclerView library: a FrameLayout holding a
 * SwipeRefreshLayout around a RecyclerView, with pull-to-refresh, a normal header and a load-more
 * footer. Only the members the app calls; written from its callers.
 */
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class UltimateRecyclerView extends FrameLayout {

    public RecyclerView mRecyclerView;

    private SwipeRefreshLayout swipeRefreshLayout;
    private UltimateViewAdapter adapter;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled;
    // Item count at the last loadMore call: the end of the same list asks once per visit.
    private int loadMoreAskedAt = -1;

    /**
     * This is the only constructor, so the view is built only from a layout file. The library also
     * has a Context-only constructor and reads its own recyclerview attributes from attrs, which
     * here go only to FrameLayout.
     */
    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    /**
     * Calls loadMore once the last row (the load-more footer) is on screen, and not again until
     * the item count changes, the user scrolls away from the end and back, or load-more is
     * re-enabled. The callers use linear layout managers.
     */
    private void checkLoadMore() {
        if (!loadMoreEnabled || onLoadMoreListener == null || adapter == null) {
            return;
        }
        int itemsCount = adapter.getItemCount();
        // Any other layout manager makes this cast throw ClassCastException, while the library
        // also finds the last visible row of grid and staggered grid layouts.
        int lastVisible = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (lastVisible < itemsCount - 1) {
            loadMoreAskedAt = -1;
        } else if (itemsCount != loadMoreAskedAt) {
            loadMoreAskedAt = itemsCount;
            onLoadMoreListener.loadMore(itemsCount, lastVisible);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /** The load-more state set before this call carries over to the adapter. */
    public void setAdapter(UltimateViewAdapter adapter) {
        this.adapter = adapter;
        showLoadMoreFooter(loadMoreEnabled);
        mRecyclerView.setAdapter(adapter);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecyclerView.setHasFixedSize(hasFixedSize);
    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return mRecyclerView.getItemAnimator();
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    /** Puts the view above the adapter's items, at position 0. Called after setAdapter. */
    public void setNormalHeader(View header) {
        adapter.customHeaderView = header;
        adapter.notifyDataSetChanged();
    }

    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void enableDefaultSwipeRefresh(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    /** Shows or hides the refresh spinner; it does not call the refresh listener. */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Adds the load-more footer below the items and asks for more when it comes into view. */
    public void enableLoadmore() {
        loadMoreEnabled = true;
        loadMoreAskedAt = -1;
        showLoadMoreFooter(true);
    }

    /** Removes the footer; no more loadMore calls until load-more is enabled again. */
    public void disableLoadmore() {
        loadMoreEnabled = false;
        showLoadMoreFooter(false);
    }

    /** Turns load-more back on after a short last page had disabled it (e.g. on refresh). */
    public void reenableLoadmore() {
        enableLoadmore();
    }

    private void showLoadMoreFooter(boolean show) {
        if (adapter == null) {
            return;
        }
        if (show && adapter.customLoadMoreView == null) {
            ProgressBar footer = new ProgressBar(getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            adapter.customLoadMoreView = footer;
            adapter.notifyDataSetChanged();
        } else if (!show && adapter.customLoadMoreView != null) {
            adapter.customLoadMoreView = null;
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }
}
