/*
 * Shows recharge records in an UltimateRecyclerView. setRecords swaps in a new list and redraws
 * the rows. The library asks for holders through onCreateViewHolder and getViewHolder, which go to
 * inflateHolder and createHolder. onBindViewHolder hands each row to bindHolder, which fills the
 * texts and attaches a click listener that opens a RecordDialog for that record. When the
 * library's customHeaderView is set, position 0 belongs to the header and every record sits one
 * position later; this adapter supplies no header holder of its own.
 */
package com.zenvafen.colorfruit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.recycler.CommonViewHolder;
import com.zenvafen.colorfruit.bean.RecordRechargeBean;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordAdapter extends UltimateViewAdapter{

    /**
     * Holds the very list given to setRecords, not a copy, so later changes to that list by the
     * caller show up on the next redraw.
     */
    private List<RecordRechargeBean> records = new ArrayList<>();

    UltimateRecyclerView recyclerView;
    private int[] iconIds = {R.mipmap.icon_hfcz,R.mipmap.icon_zfb,R.mipmap.icon_dzcp};

    Context context;

    public RechargeRecordAdapter(Context context, UltimateRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * Replaces the list and redraws every row. Passing null makes getAdapterItemCount throw on the
     * next count.
     */
    public void setRecords(List<RecordRechargeBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * Wraps a view the library supplies without looking up any child views; bindHolder only casts
     * rows that pass its position check.
     */
    public CommonViewHolder createHolder(View v) {
        return new PlainHolder(v,this);
    }

    public CommonViewHolder inflateHolder(ViewGroup parent) {
        // Inflates with the parent for layout params but does not attach, as RecyclerView attaches
        // the row itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_myself_record_recharge_item, parent, false);
        return new RechargeRecordHolder(root, this);
    }

    @Override
    public int getAdapterItemCount() {
        return records.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommonViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createHolder(view);
    }

    public void bindHolder(CommonViewHolder holder, int position) {
        // Binds only positions that map onto a record. With a header and 3 records, position 0
        // (the header) fails the last test and positions 1 to 3 read records 0 to 2. Without a
        // header, positions 0 to 2 read records 0 to 2. Any position past those is left untouched.
        if (position < getItemCount() && (customHeaderView != null ? position <= records.size() : position < records.size()) && (customHeaderView == null || position > 0)) {
            final RecordRechargeBean record = records.get(customHeaderView != null ? position - 1 : position);
            ((RechargeRecordHolder)holder).nameView.setText(record.getGoodsName());
            ((RechargeRecordHolder)holder).idView.setText("(" + record.getEgretOrderId() + ")");
            ((RechargeRecordHolder)holder).msgView.setText(record.getStatus());
            // pay_time is expected as two space-separated parts. "A B" puts A in dateView and B in
            // timeView, and any third part is ignored. With no space, split returns one element
            // and strings[1] throws; the exception is caught and logged, and the click listener
            // below is still attached.
            try {
                if(TextUtils.isEmpty(record.getPay_time())){
                    ((RechargeRecordHolder)holder).timeView.setText("");
                    ((RechargeRecordHolder)holder).dateView.setText("");
                }else{
                    String[] strings = record.getPay_time().split(" ");
                    ((RechargeRecordHolder)holder).timeView.setText(strings[1]);
                    ((RechargeRecordHolder)holder).dateView.setText(strings[0]);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // The listener is set again on every bind and captures this bind's record, so a
            // recycled holder always opens the dialog for the record it now shows, whatever
            // position the callback passes.
            holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    RecordDialog recordDialog = new RecordDialog(context);
                    recordDialog.showMessages("名称: " + record.getGoodsName(), "订单号: " + record.getEgretOrderId());
                }
            });

        }
    }

    /**
     * Returns null, so this adapter builds no header holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Looks up the row's child views once, in the constructor, so binding only sets their values.
     */
    private class RechargeRecordHolder extends CommonViewHolder{

        ImageView icon;
        TextView nameView;
        TextView idView;
        TextView msgView;
        TextView timeView;
        TextView dateView;

        public RechargeRecordHolder(View view, RecyclerView.Adapter adapter) {
            super(view, adapter);

            icon = (ImageView) view.findViewById(R.id.iv_icon);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            idView = (TextView) view.findViewById(R.id.tv_id);
            msgView = (TextView) view.findViewById(R.id.tv_msg);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            dateView = (TextView) view.findViewById(R.id.tv_date);
        }
    }

    /**
     * Passes the view and adapter to CommonViewHolder and adds nothing else.
     */
    private class PlainHolder extends CommonViewHolder{

        public PlainHolder(View view,RecyclerView.Adapter adapter) {
            super(view, adapter);
        }
    }
}
