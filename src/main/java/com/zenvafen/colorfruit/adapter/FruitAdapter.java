/*
 * Lists the user's fruit rewards and lets the user claim the ones not yet received. setFruits
 * loads the data and refreshes the list. bindFruitItem colours each row red or grey by its
 * received flag, and makes clicks on red rows call receiveReward. receiveReward sends the claim
 * through ApiClient. On success it marks the bean received, redraws the list and shows a dialog,
 * and closing that dialog writes the returned credit into creditView. As in the other list
 * adapters, a custom header view shifts the data index down by one.
 */
package com.zenvafen.colorfruit.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.recycler.CommonViewHolder;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.MyFruitBean;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.zenvafen.colorfruit.util.StringUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class FruitAdapter extends UltimateViewAdapter{

    Context context;
    /**
     * Its refreshing indicator is switched on when a claim starts and off in the request's onStart
     * callback.
     */
    UltimateRecyclerView recyclerView;
    /**
     * Shows the credit total after a successful claim. It is set only through setCreditView and
     * must be set before the success dialog's button is pressed.
     */
    TextView creditView;
    private List<MyFruitBean> fruits = new ArrayList<>();

    public FruitAdapter(Context context, UltimateRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * Stores the given list itself and redraws every row.
     */
    public void setFruits(List<MyFruitBean> fruits) {
        this.fruits = fruits;
        notifyDataSetChanged();
    }

    /**
     * Optional until a claim succeeds, because only the success dialog's button writes to it.
     */
    public void setCreditView(TextView creditView) {
        this.creditView = creditView;
    }

    public CommonViewHolder createHolder(View view) {
        return new PlaceholderHolder(view, this);
    }

    public CommonViewHolder inflateHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_myself_fruit_item, parent, false);
        return new FruitViewHolder(view, this);
    }

    @Override
    public int getAdapterItemCount() {
        return fruits.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // Each position is its own header group.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFruitItem((CommonViewHolder) holder, position);
    }

    public void bindFruitItem(CommonViewHolder holder, final int position) {
        // These bounds checks skip positions that have no fruit, and the header row when a header
        // is present. With a header, position n reads fruits.get(n - 1).
        if (position >= getItemCount()) {
            return;
        }
        if (customHeaderView != null) {
            if (position > fruits.size()) {
                return;
            }
        } else {
            if (position >= fruits.size()) {
                return;
            }
        }
        if (customHeaderView != null && position <= 0) {
            return;
        }

        // An unreceived fruit gets red text and a red icon; a received one gets grey text and a
        // grey icon. Both branches set all three views, so recycled rows do not carry over the
        // previous look.
        if (!fruits.get(customHeaderView != null ? position - 1 : position).getReceive()) {
            ((FruitViewHolder) holder).nameView.setTextColor(context.getResources().getColor(R.color.red));
            ((FruitViewHolder) holder).msgView.setTextColor(context.getResources().getColor(R.color.red));
            ((FruitViewHolder) holder).iconView.setImageResource(R.mipmap.icon_fruit_red);
        } else {
            ((FruitViewHolder) holder).nameView.setTextColor(context.getResources().getColor(R.color.font_grey2));
            ((FruitViewHolder) holder).msgView.setTextColor(context.getResources().getColor(R.color.font_grey2));
            ((FruitViewHolder) holder).iconView.setImageResource(R.mipmap.icon_fruit_gray);
        }
        ((FruitViewHolder) holder).nameView.setText(fruits.get(customHeaderView != null ? position - 1 : position).getName());
        ((FruitViewHolder) holder).msgView.setText(fruits.get(customHeaderView != null ? position - 1 : position).getCredit());
        // Only unreceived rows respond to a click. After a successful claim, the redraw turns the
        // row grey and later clicks do nothing.
        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int clickedPosition) {
                if (!fruits.get(customHeaderView != null ? clickedPosition - 1 : clickedPosition).getReceive()) {
                    MyFruitBean bean = fruits.get(customHeaderView != null ? clickedPosition - 1 : clickedPosition);
                    receiveReward(bean);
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

    /**
     * Shows the refreshing indicator, then calls receiveCredit with the fruit's reward id. The
     * bean is changed only inside onSuccess, so a failed request leaves the row claimable.
     */
    private void receiveReward(final MyFruitBean fruit) {
        recyclerView.setRefreshing(true);
        ApiClient.getInstance().receiveCredit(context, new EmptyCallback() {

            @Override
            public void onStart() {
                recyclerView.setRefreshing(false);
            }

            @Override
            public void onSuccess(String response) {
                // Reads item.credit_receive from the response. If either key is missing,
                // getJSONObject returns null and the next call on it throws before the bean is
                // changed.
                final JSONObject jsonObject = JSONObject.parseObject(response.toString()).getJSONObject("item").getJSONObject("credit_receive");
                // The flag is changed on the bean itself in the shared list, so the redraw below
                // picks it up without reloading data.
                fruit.setReceive(true);
                notifyDataSetChanged();
                RecordDialog dialog = new RecordDialog(context);
                dialog.showPrompt("领取成功");
                dialog.setListener(new RecordDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int index) {
                        dialog.dismiss();
                        // The credit value is turned into a string, formatted by
                        // StringUtils.format, and shown only when the user closes the dialog.
                        creditView.setText(StringUtils.format(jsonObject.get("credit").toString() + ""));
                    }
                });
            }
        }, fruit.getReward_id());
    }

    private class PlaceholderHolder extends CommonViewHolder {
        public PlaceholderHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }
    }

    /**
     * Holds the icon, name and credit views of one fruit row, looked up once when the holder is
     * created.
     */
    private class FruitViewHolder extends CommonViewHolder {
        TextView nameView, msgView;
        ImageView iconView;
        public FruitViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            msgView = (TextView) itemView.findViewById(R.id.tv_msg);
        }
    }

}
