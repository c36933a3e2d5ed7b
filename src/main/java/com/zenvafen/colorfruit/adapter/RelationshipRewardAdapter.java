/*
 * Recycler adapter for rewards earned from friends, one row per reward showing nickname, date,
 * credit, seed count and avatar. setRewards replaces the list and redraws every row. Binding maps
 * adapter positions to list indexes by subtracting one when the UltimateViewAdapter has a custom
 * header. An empty reward list produces no rows, since no placeholder is added.
 */
package com.zenvafen.colorfruit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.recycler.CommonViewHolder;
import com.zenvafen.colorfruit.bean.RelationshipFriendReward;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class RelationshipRewardAdapter extends UltimateViewAdapter {
    Context context;
    /**
     * Starts empty so that the count is 0 before data arrives.
     */
    private List<RelationshipFriendReward> rewards = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createEmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRewardViewHolder((CommonViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createRewardViewHolder(parent);
    }

    public RelationshipRewardAdapter(Context context) {
        this.context = context;
    }

    public void setRewards(List<RelationshipFriendReward> rewards) {
        // Keeps the given list by reference; a null list would fail on the next count.
        this.rewards = rewards;
        notifyDataSetChanged();
    }

    public CommonViewHolder createEmptyViewHolder(View view) {
        return new EmptyHolder(view, this);
    }

    public CommonViewHolder createRewardViewHolder(ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.activity_myself_friend_data_item, parent, false);
        return new RewardHolder(view, this);
    }

    @Override
    public int getAdapterItemCount() {
        return this.rewards.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // Each position serves as its own header id.
        return position;
    }

    public void bindRewardViewHolder(CommonViewHolder holder, final int position) {
        // with a custom header, position 0 is the header and data is shifted by one
        if ((position < getItemCount())
                && (customHeaderView != null ? position <= rewards.size() : position <
                rewards.size())) {
            // With a header and 2 rewards, positions 1 and 2 read indexes 0 and 1, and position 0
            // is left to the header. Credit and seed are concatenated into strings so that setText
            // shows them as text instead of treating a number as a resource id.
            if ((customHeaderView == null) || (position > 0)) {
                ((RewardHolder) holder).nameView
                        .setText(rewards.get(customHeaderView != null ? position - 1 : position)
                                .getNick_name());
                ((RewardHolder) holder).dateView
                        .setText(rewards.get(customHeaderView != null ? position - 1 : position)
                                .getDate());
                ((RewardHolder) holder).creditView
                        .setText(""+rewards.get(customHeaderView != null ? position - 1 : position)
                                .getCredit()+"");
                ((RewardHolder) holder).seedView
                        .setText(""+rewards.get(customHeaderView != null ? position - 1 : position)
                                .getSeed()+"");
                // The default icon is shown while loading and on failure, and dontAnimate keeps a
                // reused row from animating between avatars.
                Glide.with(context)
                        .load(rewards.get(customHeaderView != null ? position - 1 : position)
                                .getHeadimgurl())
                        .error(R.mipmap.icon_default)
                        .placeholder(R.mipmap.icon_default)
                        .dontAnimate()
                        .centerCrop()
                        .into(((RewardHolder) holder).iconView);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Builds no header holder; this adapter supplies none.
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    private class EmptyHolder extends CommonViewHolder {
        public EmptyHolder(View view, RecyclerView.Adapter adapter) {
            super(view, adapter);
        }
    }

    /**
     * Looks its views up once at construction, so binding only sets text and images.
     */
    private class RewardHolder extends CommonViewHolder {
        TextView nameView;
        TextView dateView;
        ImageView iconView;
        TextView creditView;
        TextView seedView;

        public RewardHolder(View view, RecyclerView.Adapter adapter) {
            super(view, adapter);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            dateView = (TextView) view.findViewById(R.id.tv_msg);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            creditView = (TextView) view.findViewById(R.id.tv_fruit_number);
            seedView = (TextView) view.findViewById(R.id.tv_seed_number);
        }
    }
}
