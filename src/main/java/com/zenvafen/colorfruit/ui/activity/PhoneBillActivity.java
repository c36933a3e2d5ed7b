/*
 * Shows one phone-bill match. It fetches the match details for the intent's "id" and fills the
 * banner images, the rules text and a reward table built row by row from the rule list. It also
 * shows the user's current score, place and expected reward, the match time window, and a
 * per-second countdown to the match end. The join and rank buttons start disabled in loadData.
 * showDetail, reached from the network callback, then enables the rank button, and enables the
 * join buttons only once the server's current time has reached the start time. gameLink, gameName,
 * gameId and rewardType are filled by showDetail and read when a button opens another activity.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.PhoneBillBean;
import com.zenvafen.colorfruit.bean.RuleInfoBean;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.DateUtil;
import com.zenvafen.colorfruit.util.GlideUtil;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.PageJumper;
import com.zenvafen.colorfruit.util.SpanUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PhoneBillActivity extends BaseActivity {
    @Bind(R.id.headbar)
    HeadBar headBar;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.ivBanner)
    ImageView ivBanner;
    @Bind(R.id.tvRank)
    TextView tvRank;
    @Bind(R.id.tvReward)
    TextView tvReward;
    @Bind(R.id.tvExt)
    TextView tvExt;
    @Bind(R.id.tableLayout)
    TableLayout tableLayout;
    @Bind(R.id.tvRule)
    TextView tvRule;
    @Bind(R.id.btnJoin1)
    TextView btnJoin1;
    @Bind(R.id.btnJoin2)
    TextView btnJoin2;
    @Bind(R.id.btnRank)
    TextView btnRank;
    @Bind(R.id.llCountdown)
    LinearLayout llCountdown;
    /**
     * gameLink, gameName and gameId are set in showDetail from the detail response. They are null
     * before that and again after onDestroy.
     */
    private String gameLink;
    private String gameName;
    private String gameId;

    /**
     * Non-null only while a countdown started by showDetail exists; it is cancelled and cleared in
     * onDestroy.
     */
    private PhoneBillCountdownTimer countdownTimer;
    //奖励类型
    private String rewardType;


    /**
     * Taken from app.myData in loadData. It supplies the banner image shown in showDetail and the
     * jump type and url used when the banner is clicked.
     */
    MyData myData;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_phone_bill);
    }

    @Override
    protected void initHeader() {
        // The title comes from the "name" extra; the left header image closes the page.
        String title = getIntent().getStringExtra("name");
        headBar.initTitle(title);
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick({R.id.btnJoin1, R.id.btnJoin2, R.id.btnRank, R.id.ivBanner})
    @Override
    public void onClick(View view) {
        // Join buttons open the game page, the second one in its fast version. The banner jumps by
        // its configured type and url. The rank button opens GameRankActivity with the match id,
        // the fixed type "phonebill" and the reward type.
        switch (view.getId()) {
            case R.id.btnJoin1:
                joinGame(false);
                break;
            case R.id.btnJoin2:
                joinGame(true);
                break;
            case R.id.ivBanner:
                PageJumper.jumpByType(this,myData.getAd_bannerurl().getHuafei_banner_type(),myData.getAd_bannerurl().getHuafei_banner_url());
                break;
            case R.id.btnRank:
                Bundle bundle = new Bundle();
                bundle.putString("id", gameId);
                bundle.putString("type", "phonebill");
                bundle.putString("rewardtype",rewardType);
                openActivityWithExtras(GameRankActivity.class, bundle);
                break;

        }
    }

    /**
     * 打开某个游戏
     *
     * @param isFast 是否是极速赛版本
     */
    private void joinGame(boolean isFast) {
        // Fast mode uses a fixed portal url. Normal mode uses the link from the detail response,
        // so it relies on showDetail having run; showDetail is also the only place the join
        // buttons are enabled.
        String url;
        if (isFast) {
            url = "http://res2.gameportal.example/games/onlineIframe.html?src=http://h5.gameportal.example/game_login/crazy_think_speed_login";
        } else {
            url = gameLink;
        }
        // Adds the app marker with the right separator: "game" becomes "game?app=android", while
        // "game?id=7" becomes "game?id=7&app=android".
        if (!url.contains("?")) {
            url += "?app=android";
        } else {
            url += "&app=android";
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("name", gameName);
        openActivityWithExtras(WebGameActivity.class, bundle);
    }

    @Override
    protected void loadData() {
        // loadDetail only starts the request; the response is handled later in showDetail.
        loadDetail();
        myData = app.myData;
        //按钮文字从括号起的部分设置样式
        String tvContent = btnJoin1.getText().toString();
        // Styles the label from its last full-width opening bracket to the end, in bold at size
        // 10. The index from the first button is reused for the second, which works as long as
        // both labels put the bracket at the same position.
        int leftBracketIndex = tvContent.lastIndexOf("（");
        int end = tvContent.length();
        SpanUtil.applyBoldSize(btnJoin1, leftBracketIndex, end, 10);
        //极速
        SpanUtil.applyBoldSize(btnJoin2,  leftBracketIndex, end, 10);

        // All three buttons stay disabled until showDetail has the match data, so joinGame cannot
        // run without a link and the rank page cannot open without an id.
        btnJoin1.setEnabled(false);
        btnJoin2.setEnabled(false);
        btnRank.setEnabled(false);


    }

    private void loadDetail() {
        String id = getIntent().getStringExtra("id");
        ApiClient.getInstance().getPhonebillInfo(this, new EmptyCallback() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(String result) {
                // The response wraps everything in an "item" object holding "phonebill_info" and
                // "game_curtime".
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONObject item = jsonObject.getJSONObject("item");
                showDetail(item);
            }
        }, id);
    }

    private void showDetail(final JSONObject item) {
        JSONObject phonebill_info = item.getJSONObject("phonebill_info");
        JSONObject game_curtime = item.getJSONObject("game_curtime");
        //排名、分数
        JSONObject rankInfo = phonebill_info.getJSONObject("rank").getJSONObject("data").getJSONObject("info");
        PhoneBillBean bean = JsonUtil.parseObject(phonebill_info.toString(), PhoneBillBean.class);
        GlideUtil.loadImage(this, bean.getBannerimg(), imageView, 0);
        GlideUtil.loadImage(this,myData.getAd_bannerurl().getHuafei_banner_img(),ivBanner, 0);
        String type = bean.getType();//获奖类型 huafei话费类型,Qbi为Q币类型；
        gameName = bean.getName();
        gameLink = bean.getLink();
        gameId = bean.getId() + "";
        //描述
        tvRule.setText(bean.getDescription() + "\n" + bean.getWord());
        // Colors only the word part. start is the last newline, so the span runs from the
        // character after it to the end of the text.
        int start = tvRule.getText().toString().lastIndexOf("\n");
        int end = tvRule.getText().length();
        int textColor = getResources().getColor(R.color.orange);
        SpanUtil.applyColor(tvRule, start + 1, end, textColor);

        //奖励信息表格
        String rule_info = phonebill_info.getJSONArray("rule_info").toString();
        List<RuleInfoBean> list = JsonUtil.parseList(rule_info, RuleInfoBean.class);
        //填充奖励信息表
        String name = "种子";
        // The unit after each amount follows the reward type: huafei gives 元话费, Qbi gives Q币, and
        // any other type keeps 种子.
        if ("huafei".equals(type)) {
            name = "元话费";
        } else if ("Qbi".equals(type)) {
            name = "Q币";
        }
        for (RuleInfoBean rule : list) {
            // Each row is inflated without attaching and is added to the table at the end of the
            // loop. tvRank and tvReward here are the row's own views and shadow the activity
            // fields of the same names.
            TableRow tableItem = (TableRow) getLayoutInflater().inflate(R.layout.include_thousand_ruleitem, tableLayout, false);
            TextView tvRank = (TextView) tableItem.findViewById(R.id.tvRank);
            TextView tvReward = (TextView) tableItem.findViewById(R.id.tvReward);
            //排名
            String rank = rule.getRank_min() + "";
            // Equal bounds give a single place: min 3 and max 3 give 第3名：. Otherwise a range is
            // shown: min 1 and max 3 give 第1-3名：.
            if (rule.getRank_max() == rule.getRank_min()) {
                rank = "第" + rank + "名：";
            } else {
                rank = "第" + rule.getRank_min() + "-" + rule.getRank_max() + "名：";
            }
            tvRank.setText(rank);
            //奖励
            StringBuffer rewardText = new StringBuffer("奖励" + rule.getCredits());

                rewardText.append(name);
                // Overwritten on every row with the same type, so rewardType stays null when the
                // rule list is empty.
                rewardType = type;

            tvReward.setText(rewardText.toString());

            // Colors the amount and unit. For credits 50 with type huafei the text is 奖励50元话费 and
            // amountStart is 2, so 50元话费 is colored.
            int amountStart = rewardText.lastIndexOf("励") + 1;
            int amountEnd = tvReward.getText().length();
            SpanUtil.applyColor(tvReward, amountStart, amountEnd, textColor);

            tableLayout.addView(tableItem);
        }
        // After the loop, tvRank and tvReward again mean the activity's fields, which show the
        // user's own standing.
        String rank = "比赛成绩：" + rankInfo.getString("score") + "  排名：第" + rankInfo.getInteger("rank") + "名";
        String reward = "预计奖励：" + rankInfo.getString("credit") + name;
        tvReward.setText(reward);

        // For the rank text 比赛成绩：120  排名：第5名, rankIndex is 4 and rankBlank is 8, so 120 is
        // colored, and placeStart and placeEnd enclose 5. In the reward line, everything after the
        // last full-width colon (the credit and unit) is colored.
        int rankIndex = rank.indexOf("：");
        int rankBlank = rank.indexOf(" ");
        int placeStart = rank.lastIndexOf("第");
        int placeEnd = rank.lastIndexOf("名");
        int rewardIndex = reward.lastIndexOf("：");

        SpannableStringBuilder spanrank = new SpannableStringBuilder(rank);
        spanrank.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_FD6138)), rankIndex + 1, rankBlank, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanrank.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_FD6138)), placeStart + 1, placeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRank.setText(spanrank);
        SpannableStringBuilder spanreward = new SpannableStringBuilder(reward);
        spanreward.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_FD6138)), rewardIndex + 1, reward.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReward.setText(spanreward);
        /**************活动信息***************/


        Date startDate = DateUtil.parseDateTime(bean.getDt_start());
        Date endDate = DateUtil.parseDateTime(bean.getDt_end());
        Date curDate = DateUtil.parseDateTime(game_curtime.getString("curtime"));
        //比赛已开始：按钮颜色和文字更改
        if (startDate.getTime() <= curDate.getTime()) {
            btnJoin1.setBackgroundResource(R.drawable.shape_corner_green);
            btnJoin2.setBackgroundResource(R.drawable.shape_corner_green);
            btnRank.setBackgroundResource(R.drawable.shape_corner_green);
            btnJoin1.setText("参加比赛\n（普通版）");
            btnJoin2.setText("参加比赛\n（极速版）");
            // The new labels take the bracket part's style that loadData gave the old ones.
            int bracket = btnJoin1.getText().toString().lastIndexOf("（");
            SpanUtil.applyBoldSize(btnJoin1, bracket, btnJoin1.getText().length(), 10);
            SpanUtil.applyBoldSize(btnJoin2, bracket, btnJoin2.getText().length(), 10);
            btnJoin1.setEnabled(true);
            btnJoin2.setEnabled(true);

        }
        //活动日期
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        try {
            // Shows the start as month-day hour:minute and the end as hour:minute only. A
            // formatting failure is just printed and leaves the text unchanged.
            tvExt.setText("比赛时间：" + dateTimeFormat.format(startDate) + "~" + timeFormat.format(endDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //倒计时设置
        long countdown = endDate.getTime() - curDate.getTime();
        // Counts down from server time to the end in 1000 ms steps. For a match already over, the
        // difference is zero or negative and the countdown row stays as the layout left it.
        if (countdown > 0) {
            llCountdown.setVisibility(View.VISIBLE);
            countdownTimer = new PhoneBillCountdownTimer(countdown, 1000, this);
            countdownTimer.start();
        }

        // The rank button is enabled whether or not the match has started.
        btnRank.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing into the views of a destroyed page.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        gameName = null;
        gameLink = null;
        gameId = null;
    }

    /**
     * 静态内部类，用弱引用持有倒计时控件
     */
    static class PhoneBillCountdownTimer extends CountDownTimer {

        //弱引用
        private final WeakReference<TextView> hour1;
        private final WeakReference<TextView> hour2;
        private final WeakReference<TextView> min1;
        private final WeakReference<TextView> min2;
        private final WeakReference<TextView> sec1;
        private final WeakReference<TextView> sec2;


        /**
         * Looks up the six digit views once, at construction, so the countdown layout must already
         * be in the activity's view tree. The weak references let the views be collected while the
         * timer is still scheduled.
         */
        public PhoneBillCountdownTimer(long millisInFuture, long countDownInterval, Activity activity) {
            super(millisInFuture, countDownInterval);
            hour1 = new WeakReference<>((TextView) activity.findViewById(R.id.tvHour1));
            hour2 = new WeakReference<>((TextView) activity.findViewById(R.id.tvHour2));
            min1 = new WeakReference<>((TextView) activity.findViewById(R.id.tvMin1));
            min2 = new WeakReference<>((TextView) activity.findViewById(R.id.tvMin2));
            sec1 = new WeakReference<>((TextView) activity.findViewById(R.id.tvSec1));
            sec2 = new WeakReference<>((TextView) activity.findViewById(R.id.tvSec2));

        }

        @Override
        public void onTick(long millisUntilFinished) {
            //显示前先减去一秒
            millisUntilFinished = millisUntilFinished - 1000;
            TextView hour1 = this.hour1.get();
            TextView hour2 = this.hour2.get();
            TextView min1 = this.min1.get();
            TextView min2 = this.min2.get();
            TextView sec1 = this.sec1.get();
            TextView sec2 = this.sec2.get();
            // If any digit view has been collected, the tick does nothing.
            if (hour1 == null || hour2 == null | min1 == null || min2 == null || sec1 == null || sec2 == null) {
                return;
            }

            // Splits the remainder into whole hours, minutes and seconds. 3,725,000 ms becomes
            // 3,724,000 after the one-second step, giving hour 1, minute 2 and second 4, shown as
            // 01:02:04.
            long hour = millisUntilFinished / 3600000;
            long minute = (millisUntilFinished - hour * 60 * 60 * 1000) / (60 * 1000);
            long second = (millisUntilFinished - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;
            String strHour = hour + "";
            String strMinute = minute + "";
            String strSecond = second + "";
            // Pads 1 to 9 with a leading zero and turns 0 into 00, so each string has two
            // characters for the two digit views. A remainder under one second after the
            // subtraction also ends at 00.
            if (hour < 10 && hour > 0) {
                strHour = "0" + hour;
            } else if (hour == 0) {
                strHour = "00";
            }
            if (minute < 10 && minute > 0) {
                strMinute = "0" + minute;
            } else if (minute == 0) {
                strMinute = "00";
            }
            if (second < 10 && second > 0) {
                strSecond = "0" + second;
            } else if (second == 0) {
                strSecond = "00";
            }
            // Each digit view takes one character: the tens digit goes in the first view, the
            // units digit in the second.
            hour1.setText(strHour.charAt(0) + "");
            hour2.setText(strHour.charAt(1) + "");
            min1.setText(strMinute.charAt(0) + "");
            min2.setText(strMinute.charAt(1) + "");
            sec1.setText(strSecond.charAt(0) + "");
            sec2.setText(strSecond.charAt(1) + "");
        }

        @Override
        public void onFinish() {
            // Shows all zeros when time runs out, unless a digit view has already been collected.
            TextView hour1 = this.hour1.get();
            TextView hour2 = this.hour2.get();
            TextView min1 = this.min1.get();
            TextView min2 = this.min2.get();
            TextView sec1 = this.sec1.get();
            TextView sec2 = this.sec2.get();
            if (hour1 == null || hour2 == null | min1 == null || min2 == null || sec1 == null || sec2 == null) {
                return;
            }
            hour1.setText("0");
            hour2.setText("0");
            min1.setText("0");
            min2.setText("0");
            sec1.setText("0");
            sec2.setText("0");
        }
    }
}
