/*
 * Shows one mall item and lets the user redeem it with either fruit (credit) or seeds. loadData
 * reads the item, title and category id from the launching intent, fills the labels, and loads the
 * user's balances from the shared app data. Tapping a payment label stores the chosen payType and
 * enables the confirm button only when the matching balance covers the price. The confirm tap then
 * picks a request by cateId: a phone-validated exchange, a plain exchange, or the weipay call.
 * Both requests show a result dialog on success that can open the exchange record screen.
 */
package com.zenvafen.colorfruit.ui.exchange;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.mydata.MallListsItem;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.zenvafen.colorfruit.ui.myself.RecordExchangeActivity;
import com.zenvafen.colorfruit.ui.views.AnimationButton;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.StringUtils;
import com.zenvafen.colorfruit.util.ToastUtil;

public class ExchangeActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_phone_again)
    EditText etPhoneAgain;
    @Bind(R.id.layout_edit)
    LinearLayout layoutEdit;
    @Bind(R.id.tv_type1)
    TextView tvType1;//果实兑换
    @Bind(R.id.tv_type2)
    TextView tvType2;//种子兑换
    @Bind(R.id.tv_msg)
    TextView tv_msg;//使用说明
    @Bind(R.id.tv_msg0)
    TextView tv_msg0;//错误信息提示
    @Bind(R.id.bt_yes)
    AnimationButton btYes;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    /**
     * The user's balances stay 0 unless app.myData supplies them, so with no user data any nonzero
     * price counts as unaffordable.
     */
    MallListsItem mallItem;
    int myCredit = 0, mySeed = 0, itemCredit = 0, itemSeed = 0, cateId = 0;
    /**
     * payType stays empty until a payment label is tapped, and becomes "credit" or "seed". phone
     * is set only by a successful validatePhone.
     */
    String payType = "", phone = "";

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_exchange);
    }

    @Override
    protected void loadData() {
        // The confirm button starts disabled; the payment-label branches of onClick are the only
        // code here that enables it.
        btYes.setEnabled(false);
        mallItem = (MallListsItem) getIntent().getSerializableExtra("item");
        String headTitle = getIntent().getStringExtra("title");
        // cateId falls back to 1 when the intent lacks it. With 1, the confirm branch in onClick
        // matches no case and sends nothing.
        cateId = getIntent().getIntExtra("cateId", 1);
        // This icon choice uses the item's own category; the cateId switch further down can
        // replace it with another icon afterwards.
        switch (mallItem.getCate_id()) {
            case 3:
                ivIcon.setImageResource(R.mipmap.icon_dzcp);
                break;
            default:
                ivIcon.setImageResource(R.mipmap.icon_hfcz);
                break;
        }
        itemCredit = mallItem.getCredit();
        itemSeed = mallItem.getSeed();
        headbar.initTitle(headTitle);
        tvName.setText(mallItem.getName());
        tvType1.setText(StringUtils.formatNumber(itemCredit + "") + "果实兑换");
        tvType2.setText(StringUtils.formatNumber(itemSeed + "") + "种子兑换");
        // The markup colors the "exchange records" part differently from the surrounding text; the
        // color values are concatenated as decimal numbers into each font tag before Html.fromHtml
        // parses them.
        String recordHint = "<font color=\"" + -6710887 + "\">2.您可在" + "'个人中心' - " + "</font>" +
                "<font color=\"" + 49151 + "\">'兑换记录'</font>" +
                "<font color=\"" + -6710887 + "\">中查询兑换情况.</font>";
        tv_msg.setText(Html.fromHtml(recordHint));

        // When myData is null, the balances stay 0, the refresh layout keeps its default colors,
        // and none of the cateId adjustments below run.
        MyData myData = app.myData;
        if (myData != null) {
            if (myData.getCredit_my() != null) {
                // The balance strings must hold plain decimal integers, since Integer.parseInt
                // throws NumberFormatException on anything else.
                myCredit = Integer.parseInt(myData.getCredit_my().getCredit());
            }
            if (myData.getSeed_my() != null) {
                mySeed = Integer.parseInt(myData.getSeed_my().getSeed());
            }
            swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            // Disabling the layout stops pull-to-refresh gestures; it is still used
            // programmatically as a busy indicator by the submit methods.
            swiperefreshlayout.setEnabled(false);

            // Categories 3, 5 and 6 need no phone input, so the edit area is hidden; category 2
            // keeps it for validatePhone.
            switch (cateId) {
                case 3:
                    layoutEdit.setVisibility(View.GONE);
                    ivIcon.setImageResource(R.mipmap.icon_dzcp);
                    break;
                case 5:
                    layoutEdit.setVisibility(View.GONE);
                    break;
                case 6:
                    ivIcon.setImageResource(R.mipmap.icon_wx);
                    layoutEdit.setVisibility(View.GONE);
                    tvType2.setVisibility(View.GONE);
                    // Category 6 hides the seed option and clicks the fruit label at once, running
                    // the credit branch of onClick so payType and the button state are set without
                    // user input.
                    tvType1.performClick();//果实兑换按钮被激活
                    break;
            }
        }
    }


    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_type1, R.id.tv_type2, R.id.bt_yes, R.id.tv_msg})
    @Override
    public void onClick(View view) {
        // Returns early when isFastClick reports true, on top of the debouncing already applied by
        // the binder.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_type1:
                tvType1.setBackgroundResource(R.drawable.shape_corner_stroke_red);
                tvType1.setTextColor(getResources().getColor(R.color.red));
                tvType2.setBackgroundColor(getResources().getColor(R.color.white));
                tvType2.setTextColor(getResources().getColor(R.color.font_grey2));

                // Example: itemCredit 500 and myCredit 300 gives 500 > 300, so the button is
                // disabled and greyed with an insufficient-fruit message; at exactly 300 the
                // purchase is allowed.
                if (itemCredit > myCredit) {//果实余额不足
                    btYes.setEnabled(false);
                    tv_msg0.setText("您的果实余额不足");
                    tv_msg0.setVisibility(View.VISIBLE);
                    btYes.setBackgroundResource(R.drawable.rectangle_all_gray);
                } else {
                    btYes.setEnabled(true);
                    tv_msg0.setVisibility(View.INVISIBLE);
                    btYes.setBackgroundResource(R.drawable.rectangle_all_red);
                }

                // payType is set even when the balance is too low, but the disabled button blocks
                // submission.
                payType = "credit";
                break;
            case R.id.tv_type2:
                tvType2.setBackgroundResource(R.drawable.shape_corner_stroke_red);
                tvType2.setTextColor(getResources().getColor(R.color.red));
                tvType1.setBackgroundColor(getResources().getColor(R.color.white));
                tvType1.setTextColor(getResources().getColor(R.color.font_grey2));

                if (itemSeed > mySeed) {//种子余额不足
                    btYes.setEnabled(false);
                    tv_msg0.setText("您的种子余额不足");
                    tv_msg0.setVisibility(View.VISIBLE);
                    btYes.setBackgroundResource(R.drawable.rectangle_all_gray);
                } else {
                    btYes.setEnabled(true);
                    tv_msg0.setVisibility(View.INVISIBLE);
                    btYes.setBackgroundResource(R.drawable.rectangle_all_red);
                }

                payType = "seed";
                break;
            case R.id.bt_yes:
                // cateId 2 sends the validated phone as the mobile argument; 3 and 5 send an empty
                // mobile; 6 uses the weipay request, which takes only the item id. Any other
                // cateId does nothing.
                if (cateId == 2) {
                    if (validatePhone())
                        submitExchange(mallItem.getId() + "", payType, "", "", "", phone);
                }else if (cateId==3 || cateId==5){
                    submitExchange(mallItem.getId() + "", payType, "", "", "", "" );
                }else if (cateId ==6){
                    submitAwardExchange(mallItem.getId() +"");
                }
                break;
            case R.id.tv_msg:
                startActivity(new Intent(this, RecordExchangeActivity.class));
                break;
        }
    }

    /**
     * Checks that the two entries match before checking the phone format, so a mismatch reports
     * first. The format check uses phone2, which equals phone1 at that point. Returns false after
     * a toast, leaving phone unchanged.
     */
    private boolean validatePhone() {
        String phone1 = etPhone.getText().toString();
        String phone2 = etPhoneAgain.getText().toString();

        if (!phone1.equals(phone2)) {
            ToastUtil.showToast(this, "两次手机号码不一样");
            return false;
        }
        if (!StringUtils.isPhoneNumber(phone2)) {
            ToastUtil.showToast(this, "手机号码不正确");
            return false;
        }
        phone = phone1;
        return true;
    }

    /**
     * Both call sites in onClick pass empty strings for realName, alipay and repeatAlipay; only
     * payType and mobile vary.
     */
    private void submitExchange(String itemId, String payType, String realName,
                                String alipay, String repeatAlipay, String mobile) {
        // Turns the busy spinner on before the request; the callback's onStart turns it off again
        // before calling the superclass's onStart.
        swiperefreshlayout.setRefreshing(true);
        ApiClient.getInstance().exchange(this, new EmptyCallback() {
            @Override
            public void onSuccess(String data) {
                RecordDialog dialog = new RecordDialog(ExchangeActivity.this);
                dialog.showPrompt("兑换成功");
                dialog.setButtons("继续兑换", "查看详情", new RecordDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int buttonType) {
                        // Button type 1 ("continue exchanging") only closes the dialog; any other
                        // type opens the exchange records and then closes it.
                        if (buttonType == 1) {
                            dialog.dismiss();
                        } else {
                            openActivity(RecordExchangeActivity.class);
                            dialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onStart() {
                swiperefreshlayout.setRefreshing(false);
                super.onStart();
            }
        }, itemId, payType, realName, alipay, repeatAlipay, mobile);
    }

    /**
     * 微信兑换
     */
    private void submitAwardExchange(String itemId) {
        // Uses the same spinner and success-dialog handling as submitExchange, but payType is not
        // sent with this request.
        swiperefreshlayout.setRefreshing(true);
        ApiClient.getInstance().weipay(this, new EmptyCallback() {
            @Override
            public void onSuccess(String data) {
                RecordDialog dialog = new RecordDialog(ExchangeActivity.this);
                dialog.showPrompt("兑换成功");
                dialog.setButtons("继续兑换", "查看详情", new RecordDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int buttonType) {
                        if (buttonType == 1) {
                            dialog.dismiss();
                        } else {
                            openActivity(RecordExchangeActivity.class);
                            dialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onStart() {
                swiperefreshlayout.setRefreshing(false);
                super.onStart();
            }
        },itemId);
    }

}
