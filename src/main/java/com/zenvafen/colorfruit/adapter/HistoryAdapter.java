/*
 * Recycler adapter for game history entries. Each row shows the entry's name, a display label for
 * its type, a time range and an icon. The row's look button opens GameRankActivity with the
 * entry's id and a ranking type. Rows are inflated from item_game_history, and their views are
 * fetched through CommonViewHolder.findView on each bind. The data list is replaced as a whole
 * through setHistories.
 */
package com.zenvafen.colorfruit.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.recycler.CommonViewHolder;
import com.zenvafen.colorfruit.bean.mydata.HistoryBean;
import com.zenvafen.colorfruit.ui.activity.GameRankActivity;
import com.zenvafen.colorfruit.ui.views.RoundImageView;
import com.zenvafen.colorfruit.util.GlideUtil;
import com.zenvafen.colorfruit.util.StringUtils;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;

public class HistoryAdapter extends UltimateViewAdapter {
    private LayoutInflater inflater;
    /**
     * Starts empty so that getAdapterItemCount returns 0 before any data is set.
     */
    private ArrayList<HistoryBean> histories = new ArrayList<>();
    /**
     * Used for image loading and to start the ranking activity.
     */
    Context context;

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createEmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHistoryViewHolder((CommonViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createHistoryViewHolder(parent);
    }

    public HistoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setHistories(ArrayList<HistoryBean> histories) {
        // Keeps the caller's list by reference with no copy; a null list would fail on the next
        // count.
        this.histories = histories;
    }

    public CommonViewHolder createEmptyViewHolder(View view) {
        return new EmptyHolder(view, this);
    }

    public CommonViewHolder createHistoryViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_history, parent, false);
        return new HistoryHolder(view, this);
    }

    @Override
    public int getAdapterItemCount() {
        return this.histories.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // Each position serves as its own header id.
        return position;
    }

    public void bindHistoryViewHolder(CommonViewHolder holder, int position) {
        // Final so that the click listener below can read this row's entry.
        final HistoryBean item = histories.get(position);
        TextView lookView = holder.findView(R.id.tvLook);
        RoundImageView iconView = holder.findView(R.id.iv_icon);
        TextView nameView = holder.findView(R.id.tv_name);
        TextView typeView = holder.findView(R.id.tv_type);
        TextView timeView = holder.findView(R.id.tv_time);
        nameView.setText(item.getName());
        String start_time = item.getStart_time();
        // A missing start_time gives no prefix; otherwise a space separates it from the range, so
        // start_time "d", start "s" and end "e" show as "d s-e".
        if (StringUtils.isEmpty(start_time)) {
            start_time = "";
        } else {
            start_time += " ";
        }
        // The three known type codes get fixed Chinese labels, and any other code is shown
        // unchanged.
        if ("huafei".equals(item.getType())) {
            typeView.setText("话费场");
        } else if ("Qbi".equals(item.getType())) {
            typeView.setText("Q币场");
        } else if ("zhongzi".equals(item.getType())) {
            typeView.setText("种子场");
        } else {
            typeView.setText(item.getType());
        }
        timeView.setText(start_time + item.getStart() + "-" + item.getEnd());
        GlideUtil.loadImage(context, item.getIcon(), iconView, 0);
        lookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getNum_id());
                // all prize-game types share the "phonebill" ranking
                if ("huafei".equals(item.getType())) {
                    bundle.putString("type", "phonebill");
                } else if ("Qbi".equals(item.getType())) {
                    bundle.putString("type", "phonebill");
                } else if ("zhongzi".equals(item.getType())) {
                    bundle.putString("type", "phonebill");
                } else {
                    bundle.putString("type", item.getType());
                }
                Intent intent = new Intent(context, GameRankActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Builds no header holder; this adapter supplies none.
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    /**
     * Neither holder keeps fields of its own, because the bind step looks views up through
     * findView.
     */
    private class EmptyHolder extends CommonViewHolder {
        public EmptyHolder(View view, RecyclerView.Adapter adapter) {
            super(view, adapter);
        }
    }

    private class HistoryHolder extends CommonViewHolder {
        public HistoryHolder(View view, RecyclerView.Adapter adapter) {
            super(view, adapter);
        }
    }
}
