/*
 * Shows the user's seeds as a simple two-column list of name and seed count, with no click
 * handling. setSeeds swaps in the data and redraws. The library calls onCreateViewHolder to
 * inflate a row and onBindViewHolder, which delegates to bindSeedItem. When a custom header view
 * is present, position 0 is the header and data indices are shifted down by one.
 */
package com.zenvafen.colorfruit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.recycler.CommonViewHolder;
import com.zenvafen.colorfruit.bean.MySeedBean;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SeedAdapter extends UltimateViewAdapter{

    Context context;
    /**
     * Empty until setSeeds is called, so the list starts with no rows.
     */
    private List<MySeedBean> seeds = new ArrayList<>();

    public SeedAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, then refreshes every row.
     */
    public void setSeeds(List<MySeedBean> seeds) {
        this.seeds = seeds;
        notifyDataSetChanged();
    }

    /**
     * Returns a holder with no looked-up child views; getViewHolder uses it for views the library
     * supplies.
     */
    public CommonViewHolder createHolder(View view) {
        return new SeedPlaceholderHolder(view, this);
    }

    public CommonViewHolder inflateHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_myself_seed_item, parent, false);
        return new SeedViewHolder(view, this);
    }

    @Override
    public int getAdapterItemCount() {
        return seeds.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // Each position is treated as its own header group.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSeedItem((CommonViewHolder) holder, position);
    }

    public void bindSeedItem(CommonViewHolder holder, int position) {
        // Returns early for positions past the data and, with a header, for position 0. With a
        // header, position n maps to seeds.get(n - 1), and position equal to seeds.size() is still
        // valid.
        if (position >= getItemCount()) {
            return;
        }
        if (customHeaderView != null) {
            if (position > seeds.size()) {
                return;
            }
        } else {
            if (position >= seeds.size()) {
                return;
            }
        }
        if (customHeaderView != null && position <= 0) {
            return;
        }

        ((SeedViewHolder) holder).nameView.setText(seeds.get(customHeaderView != null ? position - 1 : position).getName());
        ((SeedViewHolder) holder).msgView.setText(seeds.get(customHeaderView != null ? position - 1 : position).getSeed() + "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createHolder(view);
    }

    private class SeedPlaceholderHolder extends CommonViewHolder {
        public SeedPlaceholderHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }
    }

    /**
     * Holds the name and count views of one seed row, found once at construction.
     */
    private class SeedViewHolder extends CommonViewHolder {
        TextView nameView, msgView;
        public SeedViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            msgView = (TextView) itemView.findViewById(R.id.tv_msg);
        }
    }

}
