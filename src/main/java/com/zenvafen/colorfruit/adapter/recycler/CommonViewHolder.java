/*
 * Holds one RecyclerView row. It keeps the owning adapter, caches child views by ID so that a view
 * found once comes from the cache afterwards, and sends clicks on the whole row to a listener
 * along with the row's layout position at click time. Adapters create a holder, attach a listener
 * once, and call findView while binding.
 */
package com.zenvafen.colorfruit.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    protected final RecyclerView.Adapter adapter;

    /**
     * Null until setOnItemClickListener is called, and set only through that method.
     */
    protected OnItemClickListener itemClickListener;

    /**
     * Each call replaces any earlier click handler on itemView, so the last listener set is the
     * only one that fires.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so it follows moves made after
                // binding instead of keeping the position the holder had when it was created.
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        });
    }

    /**
     * 保存所属的RecyclerView.Adapter对象
     */
    public CommonViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }
    /**
     * view缓存，防止重复查询，达到优化效果
     */
    private SparseArray<View> viewCache;

    /**
     * 通过控件ID查找页面中的控件
     */
    public <T extends View> T findView(int viewID) {

        // The cache is created lazily, on the first lookup.
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }

        View view = viewCache.get(viewID);
        if (view == null) {
            view = itemView.findViewById(viewID);
            viewCache.put(viewID, view);
        }

        // The cast is unchecked, so asking for a type that doesn't match the view at that ID fails
        // at the caller's assignment with a ClassCastException.
        return (T)view;

    }

    /**
     * 内部接口，用于实现对RecyclerView的item点击事件的监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
