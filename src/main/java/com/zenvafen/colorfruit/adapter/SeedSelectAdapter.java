/*
 * Lists seeds by name in a RecyclerView and highlights the row at the public selectedPosition.
 * Clicks go to an outside listener set with setItemClickListener, which bindHolder attaches to
 * every holder. The adapter never changes selectedPosition itself, so the caller must set it and
 * request a redraw for the highlight to move.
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
import com.zenvafen.colorfruit.bean.SeedExchangeLists;

import java.util.ArrayList;
import java.util.List;

public class SeedSelectAdapter extends RecyclerView.Adapter{

    /**
     * Holds the list passed to the constructor, not a copy. getItemCount treats null as empty.
     */
    private List<SeedExchangeLists> seeds = new ArrayList<>();

    /**
     * 当前选中项
     */
    public int selectedPosition = -1;

    /**
     * 点击监听
     */
    private CommonViewHolder.OnItemClickListener listener;

    /**
     * Layout Inflater
     */
    private final LayoutInflater inflater;
    /**
     * Used only to resolve colour resources when binding.
     */
    private Context context;

    public SeedSelectAdapter(Context context,List<SeedExchangeLists> seeds) {
        super();

        this.context = context;
        this.seeds = seeds;

        inflater = LayoutInflater.from(context);
    }

    /**
     * bindHolder copies the listener current at bind time into each holder, so rows bound before
     * this call keep the old one until they are bound again.
     */
    public void setItemClickListener(CommonViewHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommonViewHolder) holder,position);
    }

    private class SeedHolder extends CommonViewHolder{

        public SeedHolder(View view, RecyclerView.Adapter adapter){
            super(view, adapter);
        }
    }

    /**
     * viewType is ignored; every row uses the same layout and a plain SeedHolder.
     */
    public CommonViewHolder createHolder(ViewGroup parent, int viewType){
        final View v = inflater.inflate(R.layout.item_exchange_seed, parent, false);
        return new SeedHolder(v, this);
    }

    public void bindHolder(CommonViewHolder holder, int position){
        final SeedExchangeLists seed = seeds.get(position);
        TextView tv = holder.findView(R.id.tvName);
        tv.setText(seed.getName());
        // selectedPosition starts at -1, which matches no row, so nothing is highlighted until the
        // caller sets it. The else branch resets the background and colour that a recycled holder
        // may still carry.
        if(position == selectedPosition){
            tv.setTextColor(context.getResources().getColor(R.color.red_exchange));
            holder.itemView.setBackgroundResource(R.drawable.shape_corner_stroke_exchange);
        }else {
            holder.itemView.setBackgroundResource(R.drawable.shape_stroke_grey);
            tv.setTextColor(context.getResources().getColor(R.color.grey_app));
        }
        holder.setOnItemClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so no row is created or bound.
        return seeds == null ? 0 : seeds.size();
    }
}
