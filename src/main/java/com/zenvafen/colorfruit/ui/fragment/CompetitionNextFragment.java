/*
 * Shows upcoming games in three lists, with a countdown to a next-hour game. loadSchedule brackets
 * a preview request with Toggle events. On success, renderSchedule clears llSoon, llToday and
 * llTomorrow, parses the next-hour, rest-of-day and tomorrow arrays into PreviewBean lists, and
 * adds one card per bean through addPreviewItem. Each next-hour bean also restarts the single
 * shared countdownTimer, which onDestroy cancels. Each card's tvOpen button builds a game URL from
 * the bean's link and opens WebGameActivity.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.PreviewBean;
import com.zenvafen.colorfruit.event.Toggle;
import com.zenvafen.colorfruit.ui.SimpleFragment;
import com.zenvafen.colorfruit.ui.activity.WebGameActivity;
import com.zenvafen.colorfruit.ui.views.RoundImageView;
import com.zenvafen.colorfruit.util.DateUtil;
import com.zenvafen.colorfruit.util.GlideUtil;
import com.zenvafen.colorfruit.util.JsonUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class CompetitionNextFragment extends SimpleFragment {

    @Bind(R.id.tvHour)
    TextView tvHour;
    @Bind(R.id.tvMin)
    TextView tvMin;
    @Bind(R.id.tvSec)
    TextView tvSec;
    @Bind(R.id.llSoon)
    LinearLayout llSoon;
    @Bind(R.id.llToday)
    LinearLayout llToday;
    @Bind(R.id.llTomorrow)
    LinearLayout llTomorrow;
    @Bind(R.id.llTime)
    LinearLayout llTime;

    /**
     * Only one timer runs at a time: startCountdown cancels the previous one before replacing it,
     * and onDestroy cancels and clears it.
     */
    private GameCountdownTimer countdownTimer;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_next, container, false);
    }

    @Override
    protected void loadData() {
        loadSchedule();
    }

    public void loadSchedule() {
        EventBus.getDefault().post(new Toggle(true));
        ApiClient.getInstance().getPreviewGame(activity, new EmptyCallback() {
            @Override
            public void onSuccess(String response) {
                if (llSoon == null) return;   // views already unbound
                JSONObject json = JSONObject.parseObject(response);
                // The preview object sits under item.schedule_previewGame; renderSchedule copes
                // with any of its three arrays being absent.
                JSONObject previewGame = json.getJSONObject("item").getJSONObject("schedule_previewGame");
                renderSchedule(previewGame);
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(new Toggle(false));
            }
        });
    }


    private void renderSchedule(JSONObject previewGame) {

        // Clearing all three lists first makes a reload replace the cards instead of adding to
        // them.
        llSoon.removeAllViews();
        llToday.removeAllViews();
        llTomorrow.removeAllViews();
        JSONArray nexthourJArr = previewGame.getJSONArray("next_hour_game");
        JSONArray restJArr = previewGame.getJSONArray("rest_game");
        JSONArray tomorrowJArr = previewGame.getJSONArray("tomorrow_game");
        ArrayList<PreviewBean> nextHourGames = new ArrayList<>();
        ArrayList<PreviewBean> todayGames = new ArrayList<>();
        ArrayList<PreviewBean> tomorrowGames = new ArrayList<>();
        // A missing array is treated as an empty list rather than passed to the parser.
        if (nexthourJArr != null) {
            nextHourGames.addAll(JsonUtil.parseList(nexthourJArr.toString(), PreviewBean.class));
        }
        if (restJArr != null) {
            todayGames.addAll(JsonUtil.parseList(restJArr.toString(), PreviewBean.class));
        }
        if (tomorrowJArr != null) {
            tomorrowGames.addAll(JsonUtil.parseList(tomorrowJArr.toString(), PreviewBean.class));
        }
        // llTime shows only while there are next-hour games to count down to.
        if (nextHourGames.size() == 0)
            llTime.setVisibility(View.GONE);
        else
            llTime.setVisibility(View.VISIBLE);
        // startCountdown runs for each next-hour game and cancels the timer started for the one
        // before, so the countdown left running belongs to the last game in list order.
        for (PreviewBean bean : nextHourGames) {
            addPreviewItem(bean, R.id.llSoon);
            startCountdown(bean);
        }
        for (PreviewBean bean : todayGames)
            addPreviewItem(bean, R.id.llToday);
        for (PreviewBean bean : tomorrowGames)
            addPreviewItem(bean, R.id.llTomorrow);
    }

    /**
     * layoutId is a view id, not a layout resource: it picks which of the three lists receives the
     * card, and any other id leaves the card inflated but never added. The online mark is hidden
     * on every preview card.
     */
    private void addPreviewItem(final PreviewBean preview, int layoutId) {
        // llSoon supplies layout parameters only; the card is attached to its list in the switch
        // below.
        View itemView = getLayoutInflater(null).inflate(R.layout.item_hall_game, llSoon, false);
        ImageView ivOnlineMark = (ImageView) itemView.findViewById(R.id.ivOnlineMark);
        ivOnlineMark.setVisibility(View.GONE);
        RoundImageView ivAvatar = (RoundImageView) itemView.findViewById(R.id.ivAvatar);
        TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
        TextView tvDescribe = (TextView) itemView.findViewById(R.id.tvDescribe);
        TextView tvOpen = (TextView) itemView.findViewById(R.id.tvOpen);
        GlideUtil.loadImage(activity, preview.getIcon(), ivAvatar, 0);
        tvName.setText(preview.getName());
        tvDescribe.setText(preview.getStart() + "-" + preview.getEnd());
        tvOpen.setText("练习");
        switch (layoutId) {
            case R.id.llSoon:
                llSoon.addView(itemView);
                break;
            case R.id.llToday:
                llToday.addView(itemView);
                break;
            case R.id.llTomorrow:
                llTomorrow.addView(itemView);
                break;
        }
        // The listener captures this card's bean, so each tvOpen opens its own game.
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGame(preview);
            }
        });
    }

    /**
     * The delay is the span from the bean's cur_time to its start_time as computed by
     * DateUtil.getDurationMillis; the timer ticks every second into tvHour, tvMin and tvSec.
     */
    private void startCountdown(PreviewBean bean) {
        String curtime = bean.getCur_time();
        String starttime = bean.getStart_time();
        long millisToStart = DateUtil.getDurationMillis(curtime, starttime);
        if (countdownTimer != null)
            countdownTimer.cancel();
        countdownTimer = new GameCountdownTimer(millisToStart, 1000, tvHour, tvMin, tvSec);
        countdownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from a timer that would otherwise keep running after the fragment
        // is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Adds app=android through ApiClient.buildUrl and puts the bean's link in as a path segment of
     * the redirect target; name and icon travel as extras alongside the URL.
     */
    private void openGame(PreviewBean bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("app", "android");
        String url = ApiClient.buildUrl(
                "http://h5.gamehub.example/proxy?redirect=http://res2.gamehub.example/games/" + bean.getLink() + "/index.html?", map);
        Intent intent = new Intent(activity, WebGameActivity.class);
        Bundle extras = new Bundle();
        extras.putString("name", bean.getName());
        extras.putString("icon", bean.getIcon());
        extras.putString("url", url);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    /**
     * Holds the three text views through weak references, so a running timer does not by itself
     * keep them alive; each callback returns without writing once any of them has been cleared.
     */
    static class GameCountdownTimer extends CountDownTimer {
        private WeakReference<TextView> hourView;
        private WeakReference<TextView> minView;
        private WeakReference<TextView> secView;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public GameCountdownTimer(long millisInFuture,
                                  long countDownInterval, TextView hourView,
                                  TextView minView, TextView secView
        ) {
            super(millisInFuture, countDownInterval);
            this.hourView = new WeakReference<>(hourView);
            this.minView = new WeakReference<TextView>(minView);
            this.secView = new WeakReference<>(secView);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            TextView hourView = this.hourView.get();
            TextView minView = this.minView.get();
            TextView secView = this.secView.get();
            // Splits the remaining millis into whole hours, minutes and seconds, subtracting each
            // larger unit first. Example: 3,725,000 ms gives hour 1, min (3,725,000 − 3,600,000) /
            // 60,000 = 2 and sec (125,000 − 120,000) / 1,000 = 5, shown as 01, 02, 05.
            long hour = millisUntilFinished / 3600000;
            long min = (millisUntilFinished - hour * 60 * 1000 * 60) / 60000;
            long sec = (millisUntilFinished -
                    hour * 60 * 1000 * 60 - min * 60 * 1000) /
                    1000;
            String hourStr = hour + "";
            String minStr = min + "";
            String secStr = sec + "";
            // Padding writes 0 as "00" and gives 1 to 9 a leading zero; 10 and above are left as
            // they are, so hours can run past two digits.
            if (hour < 10 && hour > 0)
                hourStr = "0" + hour;
            else if (hour == 0) {
                hourStr = "00";
            }
            if (min < 10 && min > 0)
                minStr = "0" + min;
            else if (min == 0) {
                minStr = "00";
            }
            if (sec < 10 && sec > 0)
                secStr = "0" + sec;
            else if (sec == 0) {
                secStr = "00";
            }
            // The strings are built before the views are checked, but nothing is written if any
            // reference has been cleared.
            if (hourView == null || minView == null || secView == null) {
                return;
            }
            hourView.setText(hourStr);
            minView.setText(minStr);
            secView.setText(secStr);
        }

        @Override
        public void onFinish() {
            TextView hourView = this.hourView.get();
            TextView minView = this.minView.get();
            TextView secView = this.secView.get();
            if (hourView == null || minView == null || secView == null) {
                return;
            }
            hourView.setText("00");
            minView.setText("00");
            secView.setText("00");
        }
    }
}
