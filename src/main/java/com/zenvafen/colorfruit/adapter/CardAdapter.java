/*
 * Shows a list of cards in an UltimateRecyclerView, one row per CardList entry, with a distinct
 * look for entries whose expire value is the string "false". setCards swaps in the data and
 * refreshes everything. The library then calls onCreateViewHolder, which inflates a row holder,
 * and onBindViewHolder, which hands off to bindCardItem to fill the row and attach a click
 * handler. When a custom header view is present it takes adapter position 0, so each data index is
 * the position minus one.
 */
package com.zenvafen.colorfruit.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.recycler.CommonViewHolder;
import com.zenvafen.colorfruit.bean.CardList;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends UltimateViewAdapter{

    /**
     * Used to read colour resources and, on click, cast to Activity and finished, so it must be an
     * Activity.
     */
    Context context;
    UltimateRecyclerView recyclerView;
    /**
     * Starts as an empty list, so the row count is 0 until setCards is called.
     */
    private List<CardList> cards = new ArrayList<>();

    public CardAdapter(Context context, UltimateRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row. Later changes to
     * that list show up on the next bind.
     */
    public void setCards(List<CardList> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    /**
     * Wraps an already built view in a holder that looks up no child views; getViewHolder returns
     * this.
     */
    public CommonViewHolder createHolder(View view) {
        return new CardPlaceholderHolder(view, this);
    }

    public CommonViewHolder inflateHolder(ViewGroup parent) {
        // attachToRoot is false so RecyclerView can add the row itself; the parent is still passed
        // so layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_opencardlist_item, parent, false);
        return new CardViewHolder(view, this);
    }

    @Override
    public int getAdapterItemCount() {
        return cards.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // Every position gets its own header id, so no two rows share a header group.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCardItem((CommonViewHolder) holder, position);
    }

    public void bindCardItem(CommonViewHolder holder, final int position) {
        // These guards drop positions with no card. With a header, position equal to cards.size()
        // is still valid because it maps to the last index, e.g. size 3 and position 3 gives
        // cards.get(2).
        if (position >= getItemCount()) {
            return;
        }
        if (customHeaderView != null) {
            if (position > cards.size()) {
                return;
            }
        } else {
            if (position >= cards.size()) {
                return;
            }
        }
        // With a header, position 0 is the header, not a card, so nothing is bound there.
        if (customHeaderView != null && position <= 0) {
            return;
        }

        // An expire value of "false" marks the card as lapsed: the row shows the arrow and a
        // purple prompt. Any other value is shown verbatim as the expiry date, with the arrow
        // hidden. Both branches set the same views, so a recycled row never keeps the other state.
        if (cards.get(customHeaderView != null ? position - 1 : position).getExpire().equals("false")) {
            ((CardViewHolder) holder).typeView.setText("已到期");
            ((CardViewHolder) holder).arrowView.setVisibility(View.VISIBLE);
            ((CardViewHolder) holder).dateView.setText("立即开通");
            ((CardViewHolder) holder).dateView.setTextColor(context.getResources().getColor(R.color.purple));
        } else {
            ((CardViewHolder) holder).typeView.setText("到期时间");
            ((CardViewHolder) holder).arrowView.setVisibility(View.GONE);
            ((CardViewHolder) holder).dateView.setTextColor(context.getResources().getColor(R.color.font_grey2));
            ((CardViewHolder) holder).dateView.setText(cards.get(customHeaderView != null ? position - 1 : position).getExpire());
        }
        ((CardViewHolder) holder).nameView.setText(cards.get(customHeaderView != null ? position - 1 : position).getName());
        ((CardViewHolder) holder).msgView.setText(cards.get(customHeaderView != null ? position - 1 : position).getPay_code());

        // The listener is replaced on each bind, so a recycled holder acts only for its current
        // row.
        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int clickedPosition) {
                // Clicking only does something for lapsed cards, where it closes the hosting
                // Activity. clickedPosition is shifted by the header the same way as in binding.
                if (cards.get(customHeaderView != null ? clickedPosition - 1 : clickedPosition).getExpire().equals("false")) {
                    ((Activity) context).finish();
                }
            }
        });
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

    private class CardPlaceholderHolder extends CommonViewHolder {
        public CardPlaceholderHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }
    }

    private class CardViewHolder extends CommonViewHolder {
        TextView nameView, msgView, typeView, dateView;
        ImageView arrowView;

        public CardViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            msgView = (TextView) itemView.findViewById(R.id.tv_msg);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow);
        }
    }

}
