/*
 * Shows recently played games in a RecyclerView, one item_recent_played row per RecentGameBean,
 * and opens WebGameActivity when a row is tapped. createItemHolder inflates the row and attaches
 * one click listener per holder, and bindItemHolder fills in the name, type and icon for each
 * position. The list is kept by reference and not copied, so callers that change it must notify
 * the adapter.
 */
package com.zenvafen.colorfruit.adapter.recycler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.RecentGameBean;
import com.zenvafen.colorfruit.ui.activity.WebGameActivity;
import com.zenvafen.colorfruit.ui.views.RoundImageView;
import com.zenvafen.colorfruit.util.GlideUtil;

import java.util.List;

public class RecentGameAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * The caller's own list; getItemCount, binding and clicks all index into it by position.
     */
    private final List<RecentGameBean> recentGames;

    /**
     * Inflates rows, loads icons and starts the game screen, and no Intent flags are added when
     * starting it.
     */
    private final Context context;

    public RecentGameAdapter(Context context, List<RecentGameBean> recentGames) {
        this.context = context;
        this.recentGames = recentGames;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public CommonViewHolder createItemHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false, so parent only supplies layout params and RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recent_played, parent, false);

        CommonViewHolder holder = new CommonViewHolder(view, this);

        // The listener is set once per holder, not once per bind; because it looks the position up
        // in recentGames at click time, a recycled holder opens whichever game now sits in its
        // row.
        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                RecentGameBean recentGameBean = recentGames.get(position);
                // The extras use the keys url, type, name and icon, and the reader of the Intent
                // must use the same keys.
                bundle.putString("url", recentGameBean.getUrl());
                bundle.putString("icon", recentGameBean.getIcon());
                bundle.putString("type", recentGameBean.getType());
                bundle.putString("name", recentGameBean.getName());

                // A fresh Intent is built on each click and carries the four strings as extras
                // into WebGameActivity.
                Intent intent = new Intent(context, WebGameActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return holder;

    }

    public void bindItemHolder(CommonViewHolder holder, int position) {
        RecentGameBean recentGameBean = recentGames.get(position);

        // findView caches these lookups, so rebinding a recycled holder doesn't search the row's
        // views again.
        TextView tvName = holder.findView(R.id.tvName);
        TextView tvType = holder.findView(R.id.tvType);
        RoundImageView ivGame = holder.findView(R.id.iv_game);
        GlideUtil.loadImage(context, recentGameBean.getIcon(), ivGame, 0);
        tvName.setText(recentGameBean.getName());
        // Adding an empty string turns a null type into the text "null" rather than passing null
        // to setText.
        tvType.setText(recentGameBean.getType()+"");

    }

    @Override
    public int getItemCount() {
        return recentGames.size();
    }
}
