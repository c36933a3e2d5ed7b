/*
 * Recycler adapter for referred friends, with each row showing nickname, a level message, date and
 * avatar. setFriends turns an empty list into a single placeholder entry. That entry's row swaps
 * the content layout for an empty-state layout whose button opens a ShareDialog. Binding shifts
 * positions when the UltimateViewAdapter has a custom header. setFriends replaces the list and
 * redraws every row.
 */
package com.zenvafen.colorfruit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.recycler.CommonViewHolder;
import com.zenvafen.colorfruit.bean.RelationshipFriends;
import com.zenvafen.colorfruit.ui.dialog.ShareDialog;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class RelationshipFriendAdapter extends UltimateViewAdapter {
    /**
     * Used for Glide loads and to build the share dialog.
     */
    Context context;
    /**
     * Starts empty so that the count is 0 before data arrives.
     */
    private List<RelationshipFriends> friends = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createEmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFriendViewHolder((CommonViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createFriendViewHolder(parent);
    }

    public RelationshipFriendAdapter(Context context) {
        this.context = context;
    }

    public void setFriends(List<RelationshipFriends> friends) {
        // an empty list gets a placeholder entry that shows the empty-state view
        if (friends.size() == 0) {
            RelationshipFriends relationshipFriends = new RelationshipFriends();
            relationshipFriends.setIsNull(true);
            // The placeholder is added to the caller's own list, not a copy, so the caller also
            // sees one extra entry.
            friends.add(relationshipFriends);
        }
        this.friends = friends;
        // Redraws every row after the list is swapped.
        notifyDataSetChanged();
    }

    public CommonViewHolder createEmptyViewHolder(View view) {
        return new EmptyHolder(view, this);
    }

    public CommonViewHolder createFriendViewHolder(ViewGroup parent) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches the row itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.activity_myself_friend_item, parent, false);
        return new FriendHolder(view, this);
    }

    @Override
    public int getAdapterItemCount() {
        // Includes the placeholder entry when setFriends received an empty list.
        return this.friends.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return position;
    }

    public void bindFriendViewHolder(CommonViewHolder holder, final int position) {
        // with a custom header, position 0 is the header and data is shifted by one
        if ((position< getItemCount())
                && (customHeaderView != null ? position <= friends.size() : position <
                friends.size())) {
            // Leaves position 0 alone when a header exists. With a header and 3 friends, positions
            // 1 to 3 read indexes 0 to 2; without one, positions 0 to 2 read those same indexes.
            if ((customHeaderView == null) || (position > 0)) {
                // Entries flagged by setFriends show the empty-state layout. Both branches set
                // both visibilities because a holder can be reused between placeholder and real
                // rows.
                if (!friends.get(customHeaderView != null ? position - 1 : position).isNull()) {
                    ((FriendHolder) holder).contentLayout.setVisibility(View.VISIBLE);
                    ((FriendHolder) holder).nullLayout.setVisibility(View.GONE);
                    ((FriendHolder) holder).nameView
                            .setText(friends.get(customHeaderView != null ? position - 1 : position)
                                    .getNick_name());
                    ((FriendHolder) holder).messageView
                            .setText("成为我的"+friends.get(customHeaderView != null ? position - 1 : position).getLevel()+"级好友");
                    ((FriendHolder) holder).timeView
                            .setText(friends.get(customHeaderView != null ? position - 1 : position)
                                    .getDate());
                    // The default icon is shown while loading and on failure, and dontAnimate
                    // skips the transition so a reused row switches images at once.
                    Glide.with(context)
                            .load(friends.get(customHeaderView != null ? position - 1 : position)
                                    .getHeadimgurl())
                            .error(R.mipmap.icon_default)
                            .placeholder(R.mipmap.icon_default)
                            .dontAnimate()
                            .centerCrop()
                            .into(((FriendHolder) holder).iconView);
                } else {
                    ((FriendHolder) holder).contentLayout.setVisibility(View.GONE);
                    ((FriendHolder) holder).nullLayout.setVisibility(View.VISIBLE);
                    ((FriendHolder) holder).nullButton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each tap builds a new ShareDialog with share type
                                    // SHARE_TYPE_2 and keeps no reference to it.
                                    new ShareDialog(context, null, ShareDialog.SHARE_TYPE_2);
                                }
                            });
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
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
     * Looks its views up once at construction, so binding only sets text, images and visibility.
     */
    private class FriendHolder extends CommonViewHolder {
        LinearLayout contentLayout;
        TextView nameView;
        TextView messageView;
        TextView timeView;
        ImageView iconView;
        RelativeLayout nullLayout;
        Button nullButton;

        public FriendHolder(View view, RecyclerView.Adapter adapter) {
            super(view, adapter);
            contentLayout = (LinearLayout) view.findViewById(R.id.layout_content);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            messageView = (TextView) view.findViewById(R.id.tv_msg);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            nullLayout = (RelativeLayout) view.findViewById(R.id.layout_friend_null);
            nullButton = (Button) view.findViewById(R.id.bt_data_null);
        }
    }
}
