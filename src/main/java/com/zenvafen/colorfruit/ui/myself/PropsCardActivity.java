/*
 * Shows the user's prop cards, their daily fruit and seed rewards, and the cards that can be
 * bought. loadData puts the four card slots into their "off" state, wires pull-to-refresh and
 * posts a first call to loadPropsCard. That call fetches the cards through ApiClient, parses the
 * "item" object into MyPropcard and passes it to showPropsCard, which turns on the owned cards and
 * reward panels and rebuilds the purchase list. Tapping the fruit or seed panel calls
 * receiveReward, which claims that reward and sets the panel to its claimed state. Every request
 * turns the refresh spinner on, and its onFinish turns it off.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.MyPropCardBuff;
import com.zenvafen.colorfruit.bean.MyPropCardLists;
import com.zenvafen.colorfruit.bean.MyPropcard;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.dialog.GetDialog;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.ui.views.RoundImageView;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.StringUtils;

public class PropsCardActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.include_card1)
    RelativeLayout include_card1;
    @Bind(R.id.include_card2)
    RelativeLayout include_card2;
    @Bind(R.id.include_card3)
    RelativeLayout include_card3;
    @Bind(R.id.include_card4)
    RelativeLayout include_card4;
    @Bind(R.id.layout_seed)
    LinearLayout layout_seed;
    @Bind(R.id.layout_fruit)
    LinearLayout layout_fruit;
    @Bind(R.id.layout_content)
    LinearLayout layout_content;
    @Bind(R.id.tv_fruit_number)
    TextView tv_fruit_number;//可以领取的果实数量
    @Bind(R.id.tv_seed_number)
    TextView tv_seed_number;//可以领取的种子数量
    @Bind(R.id.tv_fruit_number_msg)
    TextView tv_fruit_number_msg;
    @Bind(R.id.tv_seed_number_msg)
    TextView tv_seed_number_msg;
    @Bind(R.id.tv_title2)
    TextView tv_title2;// 我的道具卡特权
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @Bind(R.id.iv_head_portrait)
    RoundImageView ivHeadPortrait;//头像
    @Bind(R.id.iv_head_name)
    TextView ivHeadName;//昵称
    @Bind(R.id.iv_head_id)
    TextView ivHeadId;//id 标题


    /**
     * 标题颜色
     */
    String[] titleColors = new String[]{
            "#84D56E",
            "#6FCA55",
            "#68C84D",
            "#5DBA45",
            "#54AF3A",
            "#5DBA45"
    };
    /**
     * 内容颜色
     */
    String[] messageColors = new String[]{
            "#95D682",
            "#84D56E",
            "#6FCA55",
            "#68C74D",
            "#5DBA45",
            "#5DBA45"
    };


    /**
     * Indexed in step with include_card1 to include_card4, cardIcons and the icon and value arrays
     * in showPropsCard, so all of them must keep the same four-slot order.
     */
    private String[] cardTitles = {
            "道具卡-比分加成",
            "果实兑换种子优惠",
            "种子兑换奖品优惠",
            "购买道具卡优惠"};
    /**
     * Placeholder text for each slot until showPropsCard puts the owned card's values in its
     * place.
     */
    private String[] cardMessages = new String[]{
            "人有，你无！",
            "人有，你无！",
            "人有，你无！",
            "人有，你无！",
    };
    /**
     * Icons for the off state, used by loadData; showPropsCard swaps in the matching _on icons
     * only when the user owns a card.
     */
    private int[] cardIcons = new int[]{
            R.mipmap.icon_card1_off,
            R.mipmap.icon_card2_off,
            R.mipmap.icon_card3_off,
            R.mipmap.icon_card4_off,
    };

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_myself_propscard);
    }

    @Override
    protected void initHeader() {
        // The left header image closes the screen.
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headbar.initTitle("道具卡");
    }

    @Override
    protected void loadData() {
        // Both reward panels start disabled, so a tap before data arrives does nothing.
        // showPropsCard enables a panel only when its reward count is nonzero.
        layout_seed.setEnabled(false);
        layout_fruit.setEnabled(false);
        // Each slot is an included layout with the same child ids, so the same three lookups work
        // inside every slot.
        RelativeLayout[] relativeLayouts = {include_card1, include_card2, include_card3, include_card4};
        for (int i = 0; i < relativeLayouts.length; i++) {
            ImageView ivIcon = (ImageView) relativeLayouts[i].findViewById(R.id.iv_icon);
            TextView tvName = (TextView) relativeLayouts[i].findViewById(R.id.tv_name);
            TextView tvMessage = (TextView) relativeLayouts[i].findViewById(R.id.tv_msg);
            ivIcon.setImageResource(cardIcons[i]);
            tvName.setText(cardTitles[i]);
            tvMessage.setText(cardMessages[i]);
        }
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // A pull gesture reloads everything through the same path as the first load.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPropsCard();
            }
        });
        // The first load is posted to run on the UI thread after the current layout pass, so
        // setRefreshing(true) in loadPropsCard can show the spinner on a laid-out view.
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                loadPropsCard();
            }
        });

        // The header shows cached member info from the application object. It is left untouched
        // when no data is cached, and Glide shows icon_default while the avatar loads and if it
        // fails.
        MyData myData = app.myData;
        if (myData != null) {
            ivHeadName.setText(myData.getMember_info().getName());
            ivHeadId.setText("彩果ID:" + myData.getMember_info().getMember_id());
            Glide
                    .with(this)
                    .load(myData.getMember_info().getAvatar())
                    .error(R.mipmap.icon_default)
                    .placeholder(R.mipmap.icon_default)
                    .dontAnimate()
                    .centerCrop().into(ivHeadPortrait);
        }
    }

    /**
     * Starts the spinner and requests the user's prop cards. The UI changes only on success, when
     * the "item" object is passed to showPropsCard.
     */
    private void loadPropsCard() {
        swiperefreshlayout.setRefreshing(true);
        ApiClient.getInstance().getMyPropCards(this, new EmptyCallback() {
            @Override
            public void onSuccess(String result) {

                JSONObject itemObj = (JSONObject.parseObject(result.toString())).getJSONObject("item");

                // Only an "item" whose string form is non-empty is parsed into MyPropcard and
                // shown.
                if (!StringUtils.isEmpty(itemObj.toString())) {
                    MyPropcard propCard = JsonUtil.parseObject(itemObj.toJSONString(), MyPropcard.class);
                    showPropsCard(propCard);
                }
            }

            @Override
            public void onFinish() {
                // Stops the spinner started at the top of loadPropsCard.
                swiperefreshlayout.setRefreshing(false);
            }
        });
    }

    /**
     * Updates the reward panels and card slots only if the user owns a card; otherwise they keep
     * loadData's off state. The purchase list below is rebuilt either way.
     */
    private void showPropsCard(MyPropcard propCard) {
        MyPropCardBuff propCardBuff = propCard.getPropcard_my();
        if (propCardBuff.isHave()) {
            // A nonzero credit count means a fruit reward is waiting, so the panel is enabled with
            // a claim prompt. A count of 0 shows the "claimed today" look in grey, the same state
            // receiveReward sets after a claim. The seed branch below follows the same rule.
            if (propCardBuff.getCredit() != 0) {
                layout_fruit.setEnabled(true);
                tv_fruit_number_msg.setText("领取奖励");
            } else {
                layout_fruit.setBackgroundResource(R.mipmap.card_fruit_off);
                tv_fruit_number_msg.setText("今日已领");
                tv_fruit_number_msg.setTextColor(getResources().getColor(R.color.grey_app));
                tv_fruit_number_msg.setBackgroundResource(R.mipmap.card_fruit_down_off);
            }
            if (propCardBuff.getSeed() != 0) {
                layout_seed.setEnabled(true);
                tv_seed_number_msg.setText("领取奖励");
            } else {
                layout_seed.setBackgroundResource(R.mipmap.card_seed_off);
                tv_seed_number_msg.setText("今日已领");
                tv_seed_number_msg.setTextColor(getResources().getColor(R.color.grey_app));
                tv_seed_number_msg.setBackgroundResource(R.mipmap.card_fruit_down_off);
            }

            tv_title2.setText("我的道具卡特权");
            // Adding an empty string passes the number as text, because setText(int) would treat
            // it as a string resource id.
            tv_fruit_number.setText(propCardBuff.getCredit() + "");
            tv_seed_number.setText(propCardBuff.getSeed() + "");
            // The values go into the four slots in the same order as cardTitles.
            String[] types = {propCardBuff.getBuff(),
                    propCardBuff.getExchange_seed(),
                    propCardBuff.getExchange_prize(),
                    propCardBuff.getPay_again()};
            int[] icons = {R.mipmap.icon_card1_on,
                    R.mipmap.icon_card2_on,
                    R.mipmap.icon_card3_on,
                    R.mipmap.icon_card4_on};

            RelativeLayout[] relativeLayouts = {include_card1, include_card2, include_card3, include_card4};
            for (int i = 0; i < relativeLayouts.length; i++) {
                ImageView ivIcon = (ImageView) relativeLayouts[i].findViewById(R.id.iv_icon);
                TextView tvName = (TextView) relativeLayouts[i].findViewById(R.id.tv_name);
                TextView tvMessage = (TextView) relativeLayouts[i].findViewById(R.id.tv_msg);
                ivIcon.setImageResource(icons[i]);
                tvName.setText(cardTitles[i]);
                tvMessage.setText(types[i]);
                tvMessage.setTextColor(getResources().getColor(R.color.green));
            }
        }


        // Rows replace the ones of an earlier load, in list order.
        layout_content.removeAllViews();
        for (int i = 0; i < propCard.getPropcard_lists().size(); i++) {
            View expandableView = LayoutInflater.from(this).inflate(R.layout.include_expandable_propscardac, null);
            layout_content.addView(expandableView);
            MyPropCardLists propCardLists = propCard.getPropcard_lists().get(i);
            ImageView iv_hot = (ImageView) expandableView.findViewById(R.id.iv_hot);
            TextView tvTitle = (TextView) expandableView.findViewById(R.id.tv_name);
            TextView tvMessage = (TextView) expandableView.findViewById(R.id.tv_msg);
            TextView tvPresented = (TextView) expandableView.findViewById(R.id.tv_presented);
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout is the same
            // with or without the badge.
            if (propCardLists.isTop()) iv_hot.setVisibility(View.VISIBLE);
            else iv_hot.setVisibility(View.INVISIBLE);
            tvTitle.setText(propCardLists.getName());
            // Shows the row's total credit and seed as "credit,seed". For example, totals of 100
            // and 20 produce "赠送100,20".
            tvPresented.setText("赠送" + propCardLists.getTotal_credit() + "," + propCardLists.getTotal_seed());
            // Colors are picked by row index, so row i uses entry i of titleColors and
            // messageColors, which hold six entries each; a seventh row starts over at entry 0.
            tvTitle.setBackgroundColor(Color.parseColor(titleColors[i % titleColors.length]));
            tvMessage.setBackgroundColor(Color.parseColor(messageColors[i % messageColors.length]));

            TextView tv_money;
            TextView tv_price;
            TextView tv_time;
            TextView tv_oper_award;
            TextView tv_day_award;
            TextView tv_buffer1;
            TextView tv_buffer2;
            TextView tv_buffer3;
            TextView tv_buffer4;
            TextView tv_number;
            //价格
            tv_money = (TextView) expandableView.findViewById(R.id.tv_money);
            tv_price = (TextView) expandableView.findViewById(R.id.tv_price);
            //特权周期
            tv_time = (TextView) expandableView.findViewById(R.id.tv_time);
            //开通奖励
            tv_oper_award = (TextView) expandableView.findViewById(R.id.tv_oper_award);
            //每日奖励
            tv_day_award = (TextView) expandableView.findViewById(R.id.tv_day_award);
            //道具卡比分加成
            tv_buffer1 = (TextView) expandableView.findViewById(R.id.tv_buffer1);
            //果实兑换种子的优惠
            tv_buffer2 = (TextView) expandableView.findViewById(R.id.tv_buffer2);
            //种子兑换奖品优惠
            tv_buffer3 = (TextView) expandableView.findViewById(R.id.tv_buffer3);
            //购买道具卡优惠
            tv_buffer4 = (TextView) expandableView.findViewById(R.id.tv_buffer4);
            //叠加上限
            tv_number = (TextView) expandableView.findViewById(R.id.tv_number);

            tv_money.setText("售价：" + propCardLists.getMoney());
            tv_price.setText("(" + propCardLists.getPrice() + "元)");
            tv_time.setText("特权周期：" + propCardLists.getCycle() + "天");
            // Builds HTML font runs for the label, the credit amount, the plus sign and the seed
            // amount, with the integer color values concatenated in as they stand. Html.fromHtml
            // turns this into styled text. For example, open_credit 50 and open_seed 10 render as
            // "开通奖励: 50 + 10", with each part in its own color.
            String openAward = "<font color=" + 10066329 + ">开通奖励: </font><font color=" + -44976 + ">" + propCardLists.getOpen_credit() + "</font><font color=" + 10066329 + "> + </font><font color=" + 16732306 + ">" + propCardLists.getOpen_seed() + "</font>";
            tv_oper_award.setText(Html.fromHtml(openAward));
            String dailyAward = "<font color=" + 10066329 + ">每日奖励: </font><font color=" + -44976 + ">" + propCardLists.getEvery_credit() + "</font><font color=" + 10066329 + "> + </font><font color=" + 16732306 + ">" + propCardLists.getEvery_seed() + "</font>";
            tv_day_award.setText(Html.fromHtml(dailyAward));
            tv_buffer1.setText("道具卡比分加成: " + propCardLists.getBuff());
            tv_buffer2.setText("果实兑换种子优惠: " + propCardLists.getCredits_discount());
            tv_buffer3.setText("种子兑换奖品优惠: " + propCardLists.getSeed_discount());
            tv_buffer4.setText("购买道具卡优惠: " + propCardLists.getAg_discount());
            // The limit shown here is the same value CardLinkClickListener checks before opening
            // the purchase page.
            tv_number.setText("叠加上限: " + propCardLists.getLimit() + "次");
            LinearLayout layout_yes = (LinearLayout) expandableView.findViewById(R.id.layout_yes);
            // The listener copies this row's link, owned count and limit now. New values only take
            // effect when a refresh rebuilds the rows.
            layout_yes.setOnClickListener(new CardLinkClickListener(propCardLists));
        }

    }

    /**
     * Opens a card's purchase page, unless the user already holds as many of that card as its
     * limit allows.
     */
    class CardLinkClickListener implements View.OnClickListener {
        String link;
        int have;
        int limit;

        public CardLinkClickListener(MyPropCardLists cardLists) {
            this.link = cardLists.getLink();
            this.have = cardLists.getHave();
            this.limit = cardLists.getLimit();
        }

        @Override
        public void onClick(View v) {
            // The count is checked against the limit copied when the row was built. With have 3
            // and limit 3, a prompt says the purchase limit is reached. With have 2,
            // WebLinkActivity opens with the link under the "url" extra.
            if (have >= limit) {
                new RecordDialog(PropsCardActivity.this).showPrompt("您已达到购买上限,无法继续购买");
            } else {
                Intent intent = new Intent();
                intent.putExtra("url", link);
                intent.setClass(PropsCardActivity.this, WebLinkActivity.class);
                startActivity(intent);

            }
        }
    }

    /**
     * Type 1 claims fruit ("credit") and type 2 claims seed ("seed"). Any other type still sends
     * "credit", but no case matches on success, so no panel changes and the dialog gets an empty
     * amount.
     */
    private void receiveReward(final int type) {
        String property = "credit";
        switch (type) {
            case 1:
                property = "credit";
                break;
            case 2:
                property = "seed";
                break;
        }
        swiperefreshlayout.setRefreshing(true);
        ApiClient.getInstance().receiveProp(this, new EmptyCallback() {
            @Override
            public void onSuccess(String result) {
                // The claimed amounts are read from item.propcard_receive in the response.
                JSONObject jsonObject = (JSONObject.parseObject(result.toString())).getJSONObject("item");
                JSONObject itemObj = jsonObject.getJSONObject("propcard_receive");
                if (!StringUtils.isEmpty(itemObj.toString())) {
                    String num = "";
                    switch (type) {
                        case 1:
                            // Takes the claimed amount for the dialog, then sets the count to 0
                            // and the panel to its disabled, claimed look. This matches the zero
                            // branch in showPropsCard without reloading.
                            num = itemObj.getString("credit");
                            tv_fruit_number.setText("0");
                            layout_fruit.setEnabled(false);
                            layout_fruit.setBackgroundResource(R.mipmap.card_fruit_off);
                            tv_fruit_number_msg.setText("今日已领");
                            tv_fruit_number_msg.setTextColor(getResources().getColor(R.color.grey_app));
                            tv_fruit_number_msg.setBackgroundResource(R.mipmap.card_fruit_down_off);
                            break;
                        case 2:
                            num = itemObj.getString("seed");
                            tv_seed_number.setText("0");
                            layout_seed.setEnabled(false);
                            layout_seed.setBackgroundResource(R.mipmap.card_seed_off);
                            tv_seed_number_msg.setText("今日已领");
                            tv_seed_number_msg.setTextColor(getResources().getColor(R.color.grey_app));
                            tv_seed_number_msg.setBackgroundResource(R.mipmap.card_fruit_down_off);
                            break;
                    }
                    // GetDialog receives the reward type and the claimed amount from the response.
                    new GetDialog(PropsCardActivity.this, type, num);

                }
            }

            @Override
            public void onFinish() {
                swiperefreshlayout.setRefreshing(false);
            }
        }, property);
    }

    @OnClick({R.id.layout_seed, R.id.layout_fruit, R.id.tv_opcard_list})
    @Override
    public void onClick(View v) {
        // isFastClick adds another guard against repeated taps, on top of the binder's debouncing
        // listener.
        if (isFastClick()) return;
        switch (v.getId()) {
            case R.id.layout_seed:
                // The seed panel claims type 2 and the fruit panel claims type 1, matching the
                // cases in receiveReward.
                receiveReward(2);
                break;
            case R.id.layout_fruit:
                receiveReward(1);
                break;
            case R.id.tv_opcard_list:
                startActivity(new Intent(this, OpenPropsCardListActivity.class));
                break;
        }
    }
}
