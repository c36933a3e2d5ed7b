/*
 * Shows one paid event: banner, description, extra text, the user's score and rank, an estimated
 * reward and a table of reward tiers by rank. The event comes from the "bean" intent extra, or
 * else from the first entry of a list fetched from the server. After the event is bound, the
 * server's current time is fetched and compared with the event's start and end times. That
 * comparison sets the action button's text and enabled state and starts CountdownUpdater toward
 * the end time. btnAction opens the event's web game, btnRank opens its ranking page, and
 * onDestroy cancels the timer.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.RuleInfoBean;
import com.zenvafen.colorfruit.bean.ThousandPlayBean;
import com.zenvafen.colorfruit.bean.TopUserBean;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.DateUtil;
import com.zenvafen.colorfruit.util.GlideUtil;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.LogUtil;
import com.zenvafen.colorfruit.util.SpanUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ThounsandRuleActivity extends BaseActivity {

    /**
     * Filled only by loadPlayList, which appends. Entry i matches entry i of the fetched JSON
     * array.
     */
    List<ThousandPlayBean> playList = new ArrayList<>();

    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.headbar)
    HeadBar headBar;
    @Bind(R.id.tableLayout)
    TableLayout tableLayout;
    @Bind(R.id.tvRank)
    TextView tvRank;
    @Bind(R.id.tvReward)
    TextView tvReward;
    @Bind(R.id.tvRule)
    TextView tvRule;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.btnAction)
    Button btnAction;
    @Bind(R.id.tvExt)
    TextView tvExt;
    @Bind(R.id.llCountdown)
    LinearLayout llCountdown;

    /**
     * Replaced in loadData by the intent extra, which may be null. The click handlers and the
     * rendering methods read it afterwards.
     */
    private ThousandPlayBean currentPlay = new ThousandPlayBean();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_thousand_rule);
    }

    @Override
    protected void initHeader() {
        headBar.initTitle("千元场");
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({ R.id.btnRank, R.id.btnAction })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAction:
                openGame();
                break;
            case R.id.btnRank:
                Bundle extras = new Bundle();
                // The numeric id is sent as a string. The "type" value tells the ranking screen
                // which kind of event this is.
                extras.putString("id", currentPlay.getId() + "");
                extras.putString("type", "qianyuan");
                extras.putString("dtStart", currentPlay.getDt_start());
                extras.putString("endDate", currentPlay.getDt_end());
                extras.putString("icon", currentPlay.getIcon());
                extras.putString("name", currentPlay.getName());
                openActivityWithExtras(GameRankActivity.class, extras);
                break;
        }
    }

    private void openGame() {
        Bundle extras = new Bundle();
        // The event's link is what the web game screen loads. The name goes along with it.
        extras.putString("url", currentPlay.getLink());
        extras.putString("name", currentPlay.getName());
        openActivityWithExtras(WebGameActivity.class, extras);
    }

    @Override
    protected void loadData() {
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // A pull only stops the spinner; it does not reload anything.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                swiperefreshlayout.setRefreshing(false);
            }
        });

        // getParcelableExtra returns null when no "bean" extra was sent, and that case leads to
        // the list request.
        currentPlay = getIntent().getParcelableExtra("bean");
        if(currentPlay != null) {
            bindPlayInfo();
            loadGameStatus();
        } else {
            // Posting to the view defers the load until after this call, so the refresh indicator
            // that loadPlayList turns on acts on a laid-out view.
            swiperefreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    loadPlayList();
                }
            });
        }

        // The button starts disabled. Only updateButtonState enables it, and only while the server
        // time falls between start and end.
        btnAction.setEnabled(false);
    }

    public void loadPlayList() {
        swiperefreshlayout.setRefreshing(true);

        // onStart turns the indicator off again, right after loadPlayList turned it on.
        ApiClient.getInstance().getQianyuanList(this, new EmptyCallback() {
            @Override
            public void onStart() {
                swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String result) {
                JSONObject itemObj = JSONObject.parseObject(result).getJSONObject("item");
                JSONArray qianyuan = itemObj.getJSONArray("qianyuan_qianyuan");
                playList.addAll(JsonUtil.parseList(qianyuan.toJSONString(), ThousandPlayBean.class));

                // Index i pairs playList with the qianyuan array. This holds because playList is
                // empty before the addAll on the only load path.
                for (int i = 0; i < playList.size(); i++) {
                    // An empty rank object, or missing or empty rank data, leaves that entry's
                    // myRank and rankMember unset. bindPlayInfo then uses an empty TopUserBean.
                    if(qianyuan.getJSONObject(i).getJSONObject("rank").isEmpty()) continue;
                    JSONObject dataObj = qianyuan.getJSONObject(i).getJSONObject("rank").getJSONObject("data");
                    if(dataObj == null || dataObj.isEmpty()) continue;
                    JSONObject info = dataObj.getJSONObject("info");
                    JSONArray itemAry = dataObj.getJSONArray("item");
                    playList.get(i).setMyRank(JsonUtil.parseObject(info.toString(), TopUserBean.class));
                    playList.get(i).setRankMember(JsonUtil.parseList(itemAry.toString(), TopUserBean.class));
                }

                // The first event is shown, with or without rank data. An empty list shows none.
                if (playList.isEmpty()) return;
                currentPlay = playList.get(0);
                bindPlayInfo();
                loadGameStatus();
            }
        });
    }

    private void loadGameStatus() {
        // The current time comes from the server, not the device clock, so a wrong phone clock
        // does not change the button state.
        ApiClient.getInstance().getGameCurTime(this, new EmptyCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                JSONObject item = JSONObject.parseObject(result).getJSONObject("item");
                updateButtonState(item);
            }
        });
    }

    private void updateButtonState(JSONObject item) {
        // curtime is parsed by the same DateUtil.parseDateTime as the event's dt_start and dt_end.
        JSONObject game_curtime = item.getJSONObject("game_curtime");
        String time = game_curtime.getString("curtime");

        Date startDate = DateUtil.parseDateTime(currentPlay.getDt_start());
        Date nowDate = DateUtil.parseDateTime(time);
        Date endDate = DateUtil.parseDateTime(currentPlay.getDt_end());
        // There are three cases. Before the start, the button shows the start time and stays
        // disabled. After the end, it shows an ended message and stays disabled. Otherwise it is
        // enabled; for example, start 10:00, end 12:00 and now 11:00 gives an enabled button.
        if(startDate.getTime() > nowDate.getTime()) {
            // Formats the start as the day of the month plus hours and minutes.
            SimpleDateFormat dtFormat = new SimpleDateFormat("dd日HH:mm");
            String dtStr = dtFormat.format(startDate);
            btnAction.setText(dtStr + "开始游戏");
            btnAction.setEnabled(false);
        } else if(endDate.getTime() < nowDate.getTime()){
            btnAction.setText("活动结束");
            btnAction.setEnabled(false);
        } else {
            btnAction.setText("开始游戏");
            btnAction.setEnabled(true);
        }

        // The countdown always targets the end time, even before the start. In the example above,
        // remaining is 3,600,000 ms. At or after the end, no timer starts and llCountdown keeps
        // its layout visibility.
        long remaining = endDate.getTime() - nowDate.getTime();
        if(remaining > 0) {
            llCountdown.setVisibility(View.VISIBLE);
            // Ticks every 1000 ms and writes into the digit views of this activity's layout.
            countdownTimer = new CountdownUpdater(remaining, 1000, this);
            countdownTimer.start();
        }
    }

    /**
     * Holds the timer that onDestroy cancels.
     */
    private CountdownUpdater countdownTimer;

    /**
     * A static nested class holds no reference to the activity. Its views are kept only through
     * WeakReferences, so a running timer does not keep them reachable.
     */
    static class CountdownUpdater extends CountDownTimer {

        private final WeakReference<TextView> day1, day2;
        private final WeakReference<TextView> hour1, hour2;
        private final WeakReference<TextView> min1, min2;
        private final WeakReference<TextView> sec1, sec2;

        /**
         * Writes the remaining days, hours, minutes and seconds into the
         * activity's countdown digit views.
         *
         * @param millisInFuture    total countdown time in milliseconds
         * @param countDownInterval interval between ticks in milliseconds
         */
        public CountdownUpdater(long millisInFuture, long countDownInterval, Activity activity) {
            // The digit views are looked up once, here, so the activity's layout must already be
            // set when the timer is built.
            super(millisInFuture, countDownInterval);

            day1 = new WeakReference<TextView>((TextView) activity.findViewById(R.id.tvDay1));
            day2 = new WeakReference<TextView>((TextView) activity.findViewById(R.id.tvDay2));

            hour1 = new WeakReference<TextView>((TextView) activity.findViewById(R.id.tvHour1));
            hour2 = new WeakReference<TextView>((TextView) activity.findViewById(R.id.tvHour2));

            min1 = new WeakReference<TextView>((TextView) activity.findViewById(R.id.tvMin1));
            min2 = new WeakReference<TextView>((TextView) activity.findViewById(R.id.tvMin2));

            sec1 = new WeakReference<TextView>((TextView) activity.findViewById(R.id.tvSec1));
            sec2 = new WeakReference<TextView>((TextView) activity.findViewById(R.id.tvSec2));
        }


        @Override
        public void onTick(long millisUntilFinished) {

            // The time shown is one second less than what is left. For example, 90,061,500 ms left
            // becomes 90,060,500 ms shown, which is 1 day, 1 hour, 1 minute and 0 seconds.
            long shownMillis = millisUntilFinished - 1000;
            TextView tvDay1 = day1.get();
            TextView tvDay2 = day2.get();
            TextView tvHour1 = hour1.get();
            TextView tvHour2 = hour2.get();
            TextView tvMin1 = min1.get();
            TextView tvMin2 = min2.get();
            TextView tvSec1 = sec1.get();
            TextView tvSec2 = sec2.get();

            // If any hour, minute or second view has been cleared, the tick changes nothing.
            if(tvHour1 == null || tvHour2 == null || tvMin1 == null || tvMin2 == null || tvSec1 == null || tvSec2 == null)  return;


            // Each unit is split off by subtracting the larger units and then dividing with
            // integer division. The constant 86,400,000 still fits in an int.
            long day = shownMillis / (1000 * 60 * 60 * 24);
            long hour = (shownMillis - day * 24 * 60 * 60 * 1000) / (1000 * 60 * 60);
            long min = (shownMillis - day * 24 * 60 * 60 * 1000 - hour * 60 * 1000 * 60) / (1000 * 60);
            long sec = (shownMillis - day * 24 * 60 * 60 * 1000 - hour * 60 * 1000 * 60 - min * 60 * 1000) / (1000);
            String tmpHour = hour + "";
            String tmpMin = min + "";
            String tmpSec = sec + "";
            // Pads to two digits: 1 to 9 becomes "0" plus the digit, 0 becomes "00", and 10 or
            // more stays as it is. Hours stay below 24 and minutes and seconds below 60, so
            // charAt(1) below always exists.
            if (hour < 10 && hour > 0) {
                tmpHour = "0" + hour;
            } else if (hour == 0) {
                tmpHour = "00";
            }
            if (min < 10 && min > 0) {
                tmpMin = "0" + min;
            } else if (min == 0) {
                tmpMin = "00";
            }
            if (sec < 10 && sec > 0) {
                tmpSec = "0" + sec;
            } else if (sec == 0) {
                tmpSec = "00";
            }

            // Days are written whole into one view, and the second day view gets the unit
            // character. Hours, minutes and seconds are split into a tens view and a units view.
            tvDay1.setText(day + "");
            tvDay2.setText("天");
            tvHour1.setText(tmpHour.charAt(0) + "");
            tvHour2.setText(tmpHour.charAt(1) + "");
            tvMin1.setText(tmpMin.charAt(0) + "");
            tvMin2.setText(tmpMin.charAt(1) + "");
            tvSec1.setText(tmpSec.charAt(0) + "");
            tvSec2.setText(tmpSec.charAt(1) + "");
        }

        @Override
        public void onFinish() {
            // At the end, every digit view is set to zero, using the same null check as onTick.
            TextView tvDay1 = day1.get();
            TextView tvDay2 = day2.get();
            TextView tvHour1 = hour1.get();
            TextView tvHour2 = hour2.get();
            TextView tvMin1 = min1.get();
            TextView tvMin2 = min2.get();
            TextView tvSec1 = sec1.get();
            TextView tvSec2 = sec2.get();

            if(tvHour1 == null || tvHour2 == null || tvMin1 == null || tvMin2 == null || tvSec1 == null || tvSec2 == null)  return;

            tvDay1.setText("0");
            tvDay2.setText("天");
            tvHour1.setText("0");
            tvHour2.setText("0");
            tvMin1.setText("0");
            tvMin2.setText("0");
            tvSec1.setText("0");
            tvSec2.setText("0");
        }
    }

    /**
     * Rows are added to tableLayout without clearing it first. Each load path calls this once.
     */
    private void bindPlayInfo() {
        GlideUtil.loadImage(this, currentPlay.getBannerimg(), imageView, 0);
        tvRule.setText("" + currentPlay.getDescription());
        tvExt.setText("" + currentPlay.getExt());
        // An event without rank data shows a score and rank of 0. Text looks like
        // "<unit>：<score> 排名：<rank>".
        if (currentPlay.getMyRank() == null) currentPlay.setMyRank(new TopUserBean());
        String rankStr = currentPlay.getUnit() +"："+ currentPlay.getMyRank().getScore() + " 排名："+ currentPlay.getMyRank().getRank();
        tvRank.setText(rankStr);

        try{
            SpannableStringBuilder style = new SpannableStringBuilder(tvRank.getText().toString().trim());
            // The first span colours the score, from after the first '：'. A span with bad bounds
            // is caught, and the plain text stays.
            style.setSpan(new ForegroundColorSpan(0xffCD7842),
                    rankStr.indexOf("：") + 1, rankStr.lastIndexOf("排"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second span colors the rank, from after the last '：' to the end. For "分：120
            // 排名：5", the first span covers "120 " and the second covers "5".
            style.setSpan(new ForegroundColorSpan(0xffCD7842),
                    rankStr.lastIndexOf("：")+1, rankStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvRank.setText(style);
        }catch(Exception e){
            e.printStackTrace();
        }

        // The estimated reward comes from myRank, which is set to an empty bean above when
        // missing.
        showReward(currentPlay.getMyRank().getSeed(), currentPlay.getMyRank().getCredit());

        List<RuleInfoBean> rule_info = currentPlay.getRule_info();
        for(RuleInfoBean info : rule_info) {
            int rankType = info.getType();
            // The row is inflated against tableLayout for its layout params without being
            // attached, and is added at the end of the loop.
            TableRow tableItemView = (TableRow) getLayoutInflater().inflate(R.layout.include_thousand_ruleitem, tableLayout, false);
            TextView tvRank = (TextView) tableItemView.findViewById(R.id.tvRank);
            TextView tvReward = (TextView) tableItemView.findViewById(R.id.tvReward);
            TextView tvValue = (TextView) tableItemView.findViewById(R.id.tvValue);

            int rank_max = info.getRank_max();
            int rank_min = info.getRank_min();
            // Equal bounds show a single rank. Bounds of min 4 and max 10 show "第4-10名：".
            if(rank_max == rank_min) {
                tvRank.setText("第" + info.getRank_min() + "名：");
            } else {
                tvRank.setText("第" + info.getRank_min() + "-" + info.getRank_max() + "名：");
            }

            // Type 1 is a reward by rank alone. Any other type puts the tail number before the
            // reward text.
            if(rankType == 1) {
                String reward = "奖励：" + info.getCredits() + "果实，"+ info.getSeed() +"种子";
                tvReward.setText(reward);
                LogUtil.log(reward);
            } else {
                tvReward.setText("尾号为" + info.getLast_num() + "奖励：" + info.getCredits() + "果实，"+ info.getSeed() +"种子");
            }
            SpanUtil.applyIconSpans(tvReward);

            int credits = info.getCredits();
            // The cash value is (credits + seed) / 1000 in integer division. For example, 1500
            // credits and 800 seeds give "(￥2)".
            tvValue.setText("(￥" + (credits + info.getSeed()) / 1000 + ")");


            tableLayout.addView(tableItemView);
        }
    }

    private void showReward(int seed, int credit) {
        // The text is written first, because applyIconSpans works on whatever text the view
        // already holds.
        tvReward.setText( "预计奖励：" + credit + "果实" + seed + "种子"  );

        SpanUtil.applyIconSpans(tvReward);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks after the activity is destroyed. currentPlay is then
        // cleared.
        if (countdownTimer != null) countdownTimer.cancel();
        currentPlay = null;
    }
}
