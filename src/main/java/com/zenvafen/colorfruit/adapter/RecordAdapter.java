/*
 * Shows the user's exchange records, with an icon for each record type and a status line for each
 * status. It also opens a details or action dialog when a record is clicked. setRecords loads the
 * data and bindRecordItem fills each row. For records still processing whose type is 2 or 5, the
 * click dialog can call cancelExchange. That method sends refuseCard through ApiClient, and on
 * success reports back to the owner by sending message 0 to the Handler given in the constructor.
 * A custom header view, when present, takes position 0 and shifts data indices by one.
 */
package com.zenvafen.colorfruit.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.recycler.CommonViewHolder;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.RecordExchangeBean;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.zenvafen.colorfruit.util.ToastUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends UltimateViewAdapter{

    Context context;
    UltimateRecyclerView recyclerView;
    /**
     * Receives an empty message with what = 0 after a cancellation succeeds, so the owner can
     * react; the adapter itself does nothing more.
     */
    Handler handler;
    private List<RecordExchangeBean> records = new ArrayList<>();

    public RecordAdapter(Context context, UltimateRecyclerView recyclerView, Handler handler) {
        this.handler = handler;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * Keeps the passed list itself and redraws all rows.
     */
    public void setRecords(List<RecordExchangeBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public CommonViewHolder createHolder(View view) {
        return new RecordPlaceholderHolder(view, this);
    }

    public CommonViewHolder inflateHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_myself_record_competition_item, parent, false);
        return new RecordViewHolder(view, this);
    }

    @Override
    public int getAdapterItemCount() {
        return records.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // Every position is given a separate header id.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecordItem((CommonViewHolder) holder, position);
    }

    public void bindRecordItem(CommonViewHolder holder, final int position) {
        // These guards return for positions with no record and for the header at position 0. With
        // a header, position 4 reads records.get(3).
        if (position >= getItemCount()) {
            return;
        }
        if (customHeaderView != null) {
            if (position > records.size()) {
                return;
            }
        } else {
            if (position >= records.size()) {
                return;
            }
        }
        if (customHeaderView != null && position <= 0) {
            return;
        }

        final RecordExchangeBean record = records.get(customHeaderView != null ? position - 1 : position);
        // Types 2 and 5 share one icon, and type 1 and type 6 each have their own. Any other type
        // sets no icon, so the view keeps whatever it showed before.
        switch (record.getType()) {
            case 1:
                ((RecordViewHolder) holder).iconView.setImageResource(R.mipmap.icon_zfb);
                break;
            case 2:
                ((RecordViewHolder) holder).iconView.setImageResource(R.mipmap.icon_hfcz);
                break;
            case 3:
                ((RecordViewHolder) holder).iconView.setImageResource(R.mipmap.icon_dzcp);
                break;
            case 5:
                ((RecordViewHolder) holder).iconView.setImageResource(R.mipmap.icon_hfcz);
                break;
            case 6:
                ((RecordViewHolder) holder).iconView.setImageResource(R.mipmap.icon_wx);
                break;
            default:
                break;
        }
        ((RecordViewHolder) holder).nameView.setText(record.getGood_name());
        // Status 1 shows a processing line, and for types 2 and 5 it also adds a tappable-looking
        // cancel hint through Html.fromHtml. Status 2 and status 5 show plain status text. Status
        // 3 shows a failure line with a view-reason hint. Other statuses only change the text
        // colour and leave the text as it was.
        switch (record.getStatus()) {
            case 1:
                if (record.getType() == 2 || record.getType() == 5) {
                    String msg = "<font color=\"" + 0xff979898 + "\">处理中</font><font color=\"" + 0xff3cb2ef + "\"> 取消兑换 </font>" +
                            "<font color=\"" + 0xff979898 + "\">></font>";
                    ((RecordViewHolder) holder).msgView.setText(Html.fromHtml(msg));
                } else {
                    ((RecordViewHolder) holder).msgView.setText("处理中");
                }
                break;
            case 2:
                ((RecordViewHolder) holder).msgView.setText("已发放");
                break;
            case 3:
                String msg = "<font color=\"" + 0xffff0000 + "\">兑换失败</font><font color=\"" + 0xff3cb2ef + "\"> 查看原因 </font>" +
                        "<font color=\"" + 0xff979898 + "\">></font>";
                ((RecordViewHolder) holder).msgView.setText(Html.fromHtml(msg));
                break;
            case 5:
                ((RecordViewHolder) holder).msgView.setText("已取消");
                break;
            default:
                ((RecordViewHolder) holder).msgView.setTextColor(context.getResources().getColor(R.color.grey_app));
                break;
        }
        // The time must contain a space: the part before the first space goes to dateView and the
        // part after it to timeView, so "A B" shows A as the date and B as the time. With no
        // space, date[1] is out of range and throws.
        String[] date = record.getTime().split(" ");
        ((RecordViewHolder) holder).timeView.setText(date[1]);
        ((RecordViewHolder) holder).dateView.setText(date[0]);

        // Acts on the record captured at bind time, not on clickedPosition.
        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int clickedPosition) {
                // The click follows the same status and type split as the bound text, so the
                // dialog matches what the row shows.
                switch (record.getStatus()) {
                    case 1:
                        if (record.getType() == 2 || record.getType() == 5) {
                            RecordDialog dialog = new RecordDialog(context);
                            dialog.showPrompt("确定取消兑换吗?");
                            // The close button is passed with index 1 and the confirm button with
                            // index 0. Index 1 only dismisses, and any other index starts the
                            // cancellation and hands over the dialog so the request can close it.
                            dialog.setButtonStyles("关闭", 1, "确定", 0, new RecordDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(Dialog dialog, int index) {
                                    if (index == 1) {
                                        dialog.dismiss();
                                    } else {
                                        cancelExchange(record.getOrder_num(), dialog);
                                    }
                                }
                            });
                        } else {
                            new RecordDialog(context).showPrompt("处理中,请耐心等待...");
                        }
                        break;
                    case 2:
                        switch (record.getType()) {
                            case 1:
                                // The cost line shows whichever of credit or seed is nonzero. If
                                // both are zero, or both are nonzero, neither condition holds and
                                // no dialog appears. Type 6 uses the same rule.
                                if (record.getSeed() == 0 && record.getCredit() != 0) {
                                    new RecordDialog(context).showMessagesWithIcon("姓名: " + record.getReal_name(),
                                            "支付宝: " + record.getAlipay(), "果实消耗:-" + record.getCredit(), R.mipmap.icon_fruit_red);
                                }
                                if (record.getCredit() == 0 && record.getSeed() != 0) {
                                    new RecordDialog(context).showMessagesWithIcon("姓名: " + record.getReal_name(),
                                            "支付宝: " + record.getAlipay(), "种子消耗:-" + record.getSeed(), R.mipmap.icon_seed_red);
                                }
                                break;
                            case 2:
                                new RecordDialog(context).showMessages("订单号: " + record.getOrder_num(), "手机号: " + record.getMobile());
                                break;
                            case 3:
                                new RecordDialog(context).showMessages("卡号: " + record.getCard_num(), "密码: " + record.getCard_secret());
                                break;
                            // Type 5 shows the same card number and secret as type 3.
                            case 5:
                                new RecordDialog(context).showMessages("卡号: " + record.getCard_num(), "密码: " + record.getCard_secret());
                                break;
                            case 6:
                                if (record.getSeed() == 0 && record.getCredit() != 0) {
                                    new RecordDialog(context).showIconMessage("果实消耗:-" + record.getCredit(), R.mipmap.icon_fruit_red,
                                            "提现将直接通过微信公众号发送到微信号中,请注意查收!");
                                }
                                if (record.getCredit() == 0 && record.getSeed() != 0) {
                                    new RecordDialog(context).showIconMessage("种子消耗:-" + record.getSeed(), R.mipmap.icon_seed_red,
                                            "提现将直接通过微信公众号发送到微信号中,请注意查收!");
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 3:
                        new RecordDialog(context).showMessages("兑换失败", "如有问题,请联系客服QQ:12345678");
                        break;
                    case 5:
                        new RecordDialog(context).showMessages("您已取消此次兑换", "如有问题,请联系客服QQ:12345678");
                        break;
                    default:
                        break;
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

    private class RecordPlaceholderHolder extends CommonViewHolder {
        public RecordPlaceholderHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }
    }

    private class RecordViewHolder extends CommonViewHolder {

        TextView nameView, msgView, timeView, dateView;
        ImageView iconView;

        public RecordViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            msgView = (TextView) itemView.findViewById(R.id.tv_msg);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * Sends the order number to refuseCard. The confirmation dialog is closed in onStart rather
     * than on success, so it also goes away if the request fails.
     */
    private void cancelExchange(String orderNum, final Dialog dialog) {
        ApiClient.getInstance().refuseCard(context, new EmptyCallback() {
            @Override
            public void onStart() {
                recyclerView.setRefreshing(false);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(String response) {
                ToastUtil.showToast(context, "取消成功");
                // The adapter does not change the record itself. It relies on the Handler owner to
                // react to message 0, for example by reloading the list.
                handler.sendEmptyMessage(0);
            }
        }, orderNum);
    }

}
