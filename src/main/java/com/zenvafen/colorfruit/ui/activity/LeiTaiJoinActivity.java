/*
 * Shows one arena match and lets the user practise it or join it. loadData reads the match id and
 * issue from the intent, shows the static rules and banner, then calls requestDetail.
 * requestDetail's response goes to fillData, which fills in the match, the current holder, the
 * score digits and past winners, stores activityInfo and starts both timers. The refresh timer
 * calls requestDetail again when it finishes, which reruns fillData and restarts it, so the screen
 * reloads about every 30 seconds. Joining goes through doJoin, whose returned code is passed to
 * openGame to start the web game. onDestroy cancels both timers and unregisters from EventBus.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.event.BaseModel;
import com.zenvafen.colorfruit.event.ClassHolder;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.dialog.ExchangeDialog;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.zenvafen.colorfruit.ui.dialog.SignInDialog;
import com.zenvafen.colorfruit.ui.myself.PerfectUserDataActivity;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.ui.views.RoundImageView;
import com.zenvafen.colorfruit.util.DateUtil;
import com.zenvafen.colorfruit.util.DensityUtils;
import com.zenvafen.colorfruit.util.GlideUtil;
import com.zenvafen.colorfruit.util.PageJumper;
import com.zenvafen.colorfruit.util.SpanUtil;
import com.zenvafen.colorfruit.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 擂台赛  参赛
 */

public class LeiTaiJoinActivity extends BaseActivity {

    /**
     * These view fields are filled by the companion ViewBinder and set to null again in its
     * unbind. They must not be package-private-hidden or renamed without updating the binder.
     */
    @Bind(R.id.headbar)
    HeadBar headBar;
    @Bind(R.id.ivIcon)
    RoundImageView ivIcon;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.tvLzName)
    TextView tvLzName;
    @Bind(R.id.tvLzReward)
    TextView tvLzReward;
    @Bind(R.id.tvHour)
    TextView tvHour;
    @Bind(R.id.tvMin)
    TextView tvMin;
    @Bind(R.id.tvSec)
    TextView tvSec;
    @Bind(R.id.llJoin)
    LinearLayout llJoin;
    @Bind(R.id.llJoinContainer)
    LinearLayout llJoinContainer;
    @Bind(R.id.llPoint)
    LinearLayout llPoint;
    @Bind(R.id.llWinner)
    LinearLayout llWinner;
    @Bind(R.id.tvSign)
    TextView tvSign;
    @Bind(R.id.tvAccount)
    TextView tvAccount;
    @Bind(R.id.tvJoin)
    TextView tvJoin;
    @Bind(R.id.tvJoinCost)
    TextView tvJoinCost;
    @Bind(R.id.tvInfo1)
    TextView tvInfo1;
    @Bind(R.id.tvInfo2)
    TextView tvInfo2;


    private String activityId;//擂台赛id
    private String issue;//期数

    /**
     * Replaced on each fillData pass, and the old instance is cancelled first so two timers never
     * write to the same three TextViews.
     */
    private HmsCountDownTimer hmsTimer;//比赛截止时间的计时器
    /**
     * Created once and restarted on each fillData pass. Its onFinish calls requestDetail, which
     * keeps the refresh loop going.
     */
    private RefreshCountDownTimer refreshTimer;//30s刷新的计时器
    /**
     * Stays null until the first successful detail response, and openGame refuses to run while it
     * is null.
     */
    private JSONObject activityInfo;//擂台赛信息
    /**
     * The entry fee read from activityInfo. fillData also uses it to compute the defending and
     * challenge reward figures in the rules text.
     */
    private int seedCost;
    MyData myData;
    @Bind(R.id.iv_banner)
    ImageView ivBanner;
    private ExchangeDialog exchangeDialog;

    @Override
    protected void setContentLayout() {
        // Registering here pairs with the unregister in onDestroy. Without that pairing the bus
        // would keep a reference to a finished activity.
        setContentView(R.layout.activity_leitai_join);
        EventBus.getDefault().register(this);
    }

    /**
     * Any ClassHolder event posted on the bus closes this screen. Other BaseModel events are
     * ignored.
     */
    public void onEventMainThread(BaseModel event) {
        if (event instanceof ClassHolder) {
            finish();
        }
    }

    @Override
    protected void initHeader() {
        headBar.initTitle("擂台场");
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    @Override
    protected void loadData() {
        // The intent supplies "id" and "qishu". activityId is sent with both the detail and join
        // requests, and issue is sent only with the join request.
        activityId = getIntent().getStringExtra("id");
        issue = getIntent().getStringExtra("qishu");
        // Joining stays disabled until fillData sees match status 1. An early tap therefore cannot
        // join before the match info has loaded.
        llJoin.setEnabled(false);
        String rule = getResources().getString(R.string.leitai_rule);
        String cheatNotice = getResources().getString(R.string.leitai_cheat);
        tvInfo1.setText(Html.fromHtml(rule));
        tvInfo2.setText(Html.fromHtml(cheatNotice));
        // The banner image, and later the banner click target, come from the app-wide cached
        // myData, not from the detail response.
        myData = app.myData;
        Glide.with(this)
                .load(myData.getAd_bannerurl().getLei_banner_img())
                .placeholder(R.mipmap.bg_banner)
                .centerCrop()
                .into(ivBanner);
        requestDetail();
    }

    @Override
    @OnClick({R.id.tvPractise, R.id.tvSign, R.id.tvAccount, R.id.llJoin,R.id.iv_banner})
    public void onClick(View v) {
        // Taps that isFastClick rejects are dropped before any dialog or page can open twice.
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvPractise://练习
                openGame(true, "");
                break;
            case R.id.llJoin://参赛
                // The check-in test reads the app-wide cached myData. It does not use the checkin
                // flag fillData read from the detail response, so the two can disagree until the
                // cache is updated.
                if (!app.myData.getCheckin_ischeckin().isCheckin()) {
                    RecordDialog dialog = new RecordDialog(this);
                    dialog.showPrompt("您尚未签到,无法获取奖励资格\n请查看下方比赛规则");
                    dialog.centerMessageOne();
                    return;
                }
                doJoin();
                break;
            case R.id.tvSign://去签到
                SignInDialog signInDialog = new SignInDialog(this);
                signInDialog.show();
                break;
            case R.id.tvAccount://去完善账户
                openActivity(PerfectUserDataActivity.class);
                break;
            case R.id.iv_banner:
                // The banner's type and url are passed straight to PageJumper, which decides where
                // to navigate.
                PageJumper.jumpByType(this,myData.getAd_bannerurl().getLei_banner_type(),
                        myData.getAd_bannerurl().getLei_banner_url());
                break;
        }
    }

    /**
     * 打开游戏
     *
     * @param practise true练习 false正式比赛
     * @param code     参赛码
     */
    private void openGame(boolean practise, String code) {
        // Nothing opens until fillData has set activityInfo. The tag "third" selects the shared
        // iframe page with userid and src; any other tag loads the game's own index.html.
        if (activityInfo == null) return;
        String linkFile = activityInfo.getString("link");//连接名称or id
        String id = activityInfo.getString("id");
        String qishu = activityInfo.getString("qishu");
        String tag = activityInfo.getString("tag");
        //activity_activityInfo
        String gameId = activityInfo.getString("game_id");//游戏id
        String gameName = activityInfo.getString("game_name");//游戏名
        String urlLink = "";

        // Query parameters common to both modes. The branches below add mode-specific keys, and
        // buildUrl then appends the map to the chosen base link.
        HashMap<String, String> map = new HashMap();
        map.put("activityId", id);
        map.put("app", "android");
        map.put("gameid", gameId);
        map.put("flag", "leitai");
        // A race adds qishu, code and tag, and the code comes from the join response. For tag
        // "third" it also adds file, userid and src. Any other tag adds only file and uses the
        // game's own index page.
        if (!practise) {
            map.put("from", "race");
            map.put("qishu", qishu);
            map.put("code", code);
            map.put("tag", tag);
            if (!"third".equals(tag)) {
                urlLink = "http://h5.gamehub.example/proxy?redirect=http://res2.gamehub.example/games/" + linkFile + "/index.html?";
                map.put("file", linkFile);
            } else {
                urlLink = "http://h5.gamehub.example/proxy?redirect=http://res2.gamehub.example/games/gamesiframe.html?";
                map.put("file", linkFile);
                map.put("userid", app.myData.member_info.getMember_id() + "");
                map.put("src", linkFile + "");
            }
        } else {
            // Practice marks "from" as train and sends no issue, code or tag. Its "third" branch
            // sends userid and src but, unlike the race branch, no file.
            map.put("from", "train");
            if (!"third".equals(tag)) {
                urlLink = "http://h5.gamehub.example/proxy?redirect=http://res2.gamehub.example/games/" + linkFile + "/index.html?";
                map.put("file", linkFile);
            } else {
                urlLink = "http://h5.gamehub.example/proxy?redirect=http://res2.gamehub.example/games/gamesiframe.html?";
                map.put("userid", app.myData.member_info.getMember_id() + "");
                map.put("src", linkFile);
            }
        }


        // The finished URL and the game name go to WebGameActivity as the "url" and "name" extras.
        String url = ApiClient.buildUrl(urlLink, map);

        Bundle b = new Bundle();
        b.putString("url", url);
        b.putString("name", gameName);
        openActivityWithExtras(WebGameActivity.class, b);
    }

    /**
     * loading blocks overlapping detail requests. dataLoaded is set once any response has
     * succeeded.
     */
    private boolean loading;
    private boolean dataLoaded;

    /**
     * 读取 擂台赛的 具体信息
     */
    public void requestDetail() {
        // A call made while loading is true does nothing. loading is cleared in the callback's
        // onStart, not when the response arrives.
        if (!loading) {
            loading = true;
            ApiClient.getInstance().getLeiInfo(LeiTaiJoinActivity.this, new EmptyCallback() {
                @Override
                public void onSuccess(String body) {
                    dataLoaded = true;
                    // The payload sits under "item". fillData checks each section it reads for
                    // null, so a missing section is simply skipped.
                    JSONObject json = JSONObject.parseObject(body).getJSONObject("item");
                    fillData(json);
                }

                @Override
                public void onStart() {
                    loading = false;
                }
            }, activityId);
        }
    }

    /**
     * Reads up to five sections from the detail payload and updates the views for each one that is
     * present. It also sets activityInfo, which openGame and the countdown depend on.
     */
    private void fillData(JSONObject json) {
        JSONObject checkin_ischeckin = json.getJSONObject("checkin_ischeckin");//签到状态
        JSONObject member_isComplete = json.getJSONObject("member_isComplete");//完善信息状态
        activityInfo = json.getJSONObject("activity_activityInfo");//擂台赛信息
        JSONObject activity_leiZhuInfo = json.getJSONObject("activity_leiZhuInfo");//擂主信息
        JSONArray activity_qishuHistoryList = json.getJSONArray("activity_qishuHistoryList");//往期数据

        boolean checkin = false;//是否已签到？
        int days = 0;//已签到天数

        String mobile = "";//手机号,"false"->未完善账户信息
        if (checkin_ischeckin != null) {
            checkin = checkin_ischeckin.getBoolean("checkin");
            days = checkin_ischeckin.getInteger("days");
        }
        if (member_isComplete != null) {
            mobile = member_isComplete.getString("mobile");
        }
        // Both action buttons are disabled first, so only the matching condition below turns one
        // back on. Examples: checked in with a phone number hides the container; not checked in
        // shows it with only tvSign enabled; a mobile value of "false" shows it with tvAccount
        // enabled.
        tvSign.setEnabled(false);
        tvAccount.setEnabled(false);
        // If checkin_ischeckin is missing, checkin stays false, so the sign-in prompt is shown.
        if (checkin && !mobile.equals("false")) {
            llJoinContainer.setVisibility(View.GONE);
        }
        if (!checkin) {
            llJoinContainer.setVisibility(View.VISIBLE);
            tvSign.setEnabled(true);
        }
        if (mobile.equals("false")) {
            llJoinContainer.setVisibility(View.VISIBLE);
            tvAccount.setEnabled(true);
        }
        if (activityInfo != null) {
            /**
             * 赛事状态 1报名期间 2 等待公布结果
             */
            int status = activityInfo.getInteger("status");
            // The fee label is always updated. A status other than 1 or 2 leaves llJoin in
            // whatever enabled state it already had.
            seedCost = activityInfo.getInteger("seed");//比赛报名费
            tvJoinCost.setText("（报名费：" + seedCost + "种子）");
            // Status 1 enables joining. Status 2 disables it, replaces the label with a settling
            // notice and hides the fee.
            if (status == 1) {
                llJoin.setEnabled(true);
            } else if (status == 2) {
                llJoin.setEnabled(false);
                tvJoin.setText("比赛结算中");
                tvJoinCost.setVisibility(View.GONE);
            }
            //头像
            GlideUtil.loadImage(this, activityInfo.getString("icon"), ivIcon, 0);
            //名称
            String game_name = activityInfo.getString("game_name");
            String title = activityInfo.getString("name");

            String nameStr = game_name + title;
            tvName.setText(nameStr);

            //期数
            String qishuStr = activityInfo.getString("qishu") + "期";
            tvNumber.setText(qishuStr);

            //主大奖
            String bigRewardStr = "擂主大奖：" + activityInfo.getString("award") + "种子";
            tvLzReward.setText(bigRewardStr);
            // The start offset 5 equals the length of the five-character label before the award.
            // The range passed therefore runs from just after the label to the end of the text.
            SpanUtil.applyColor(tvLzReward, 5, tvLzReward.getText().length(), getResources().getColor(R.color.seed_color));

            //倒计时
            startCountdown(activityInfo);


            //比赛规则说明
            String desc = "每期擂台赛，比赛时间9分钟，成绩结算期1分钟，共10分钟请在务必比赛时间内结束游戏，超时视作0分。"
                    + " 参赛者进行游戏，游戏分数即为成绩。"
                    + "分数如大于擂主得分即成为<font color=\"#FF5092\">准擂主</font>。准擂主每<font color=\"#FF5092\">成功守擂一次</font>"
                    + "可获得<font color=\"#FF5092\">" + (int) (seedCost * 0.2) + "种子</font>的<font color=\"#FF5092\">守擂奖</font>，"
                    + "奖励累加，直至被挑战下擂。"
                    + "比赛截止时将产生<font color=\"#FF5092\">擂主大奖(基础奖励:" + activityInfo.getString("reward")
                    + "种子+擂台挑战次数*" + (int) (seedCost * 0.3) + "种子)</font> "
                    + "比赛截止时的准擂主即为最终擂主，将获得主大奖+该擂主的守擂奖。"
                    + "比赛时刷新游戏界面视为放弃该次比赛。"
                    + "奖励将在比赛结束后，立即发放";
            // This replaces the static rule text set in loadData. The two reward figures use
            // integer truncation of seedCost: for a fee of 50 the defending reward is
            // (int)(50*0.2)=10 and the per-challenge bonus is (int)(50*0.3)=15. For a fee of 7
            // they become 1 and 2.
            tvInfo1.setText(Html.fromHtml(desc));
        }
        if (activity_leiZhuInfo != null) {
            //擂主住信息
            String name = "准擂主：";
            // A missing or empty holder name is shown as the placeholder text. The colour offset 4
            // below skips the four-character label prefix.
            String nameStr = StringUtils.isEmpty(activity_leiZhuInfo.getString("name")) ? "暂无" : activity_leiZhuInfo.getString("name");
            name += nameStr;
            tvLzName.setText(name);
            SpanUtil.applyColor(tvLzName, 4, tvLzName.getText().length(), getResources().getColor(R.color.seed_color));
            //分数
            String lzNumber = activity_leiZhuInfo.getString("score");//擂主分数
            // Each character of the score gets its own boxed TextView. For example, "1250" gives
            // four boxes: 1, 2, 5, 0. The old boxes are removed first so a refresh does not append
            // to them, and an empty score leaves the previous boxes in place.
            if (!StringUtils.isEmpty(lzNumber)) {
                llPoint.removeAllViews();
                int padding = DensityUtils.dp2px(this, 2);
                int sidePadding = DensityUtils.dp2px(this, 5);
                for (int i = 0; i < lzNumber.length(); i++) {
                    TextView tv = new TextView(this);
                    tv.setText(lzNumber.charAt(i) + "");
                    tv.setPadding(sidePadding, padding, sidePadding, padding);
                    tv.setTextAppearance(this, R.style.leizhu_point);
                    tv.setBackgroundResource(R.drawable.shape_solid_stroke_white);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(padding, 0, padding, 0);
                    tv.setLayoutParams(params);
                    llPoint.addView(tv);
                }
            }
        }
        if (activity_qishuHistoryList != null) {
            // The list is rebuilt from scratch on each refresh. Every entry is inflated into
            // llWinner without attaching it, then added after its texts are set.
            llWinner.removeAllViews();
            for (int i = 0; i < activity_qishuHistoryList.size(); i++) {
                View itemView = getLayoutInflater().inflate(R.layout.item_mutiplayer_player, llWinner, false);
                JSONObject winner = activity_qishuHistoryList.getJSONObject(i);
                TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
                TextView tvScore = (TextView) itemView.findViewById(R.id.tvScore);
                TextView tvNumber = (TextView) itemView.findViewById(R.id.tvNumber);
                RoundImageView ivRiv = (RoundImageView) itemView.findViewById(R.id.riv);

                GlideUtil.loadImage(this, winner.getString("avatar"), ivRiv, R.mipmap.icon_default);
                tvName.setText(winner.getString("name"));
                tvScore.setText(winner.getString("score") + "分");
                tvNumber.setText(winner.getString("qishu") + "期");
                llWinner.addView(itemView);
                itemView.setBackgroundResource(R.color.white);
                // Only the last entry gets 10dp padding and a divider. The divider height is half
                // of 1dp rounded: 1px at 1 dp = 2px, or 2px at 1 dp = 3px (1.5 rounds to 2).
                if (i == activity_qishuHistoryList.size() - 1) {
                    //最后一项
                    int padding = DensityUtils.dp2px(this, 10);
                    int height = Math.round(DensityUtils.dp2px(this, 1) / 2.0F);
                    itemView.setPadding(padding, padding, padding, padding);
                    View divider = new View(this);
                    divider.setBackgroundResource(R.color.grey_d9d9d9);
                    divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                    llWinner.addView(divider);
                }
            }
        }

    }

    /**
     * 擂台赛 倒计时
     *
     * @param activityInfo
     */
    private void startCountdown(JSONObject activityInfo) {
        // The remaining time comes from the server's own cur_time and end values, not from the
        // device clock.
        long duration = DateUtil.getDurationMillis(activityInfo.getString("cur_time"), activityInfo.getString("end"));
        // The previous match timer is cancelled before being replaced. Otherwise both would keep
        // writing to tvHour, tvMin and tvSec.
        if (hmsTimer != null) {
            hmsTimer.cancel();
        }
        hmsTimer = new HmsCountDownTimer(duration, 1000, tvHour, tvMin, tvSec);
        hmsTimer.start();

        // The refresh timer is built only once. Later fillData passes call start again, which
        // restarts the 30-second count from the beginning.
        if (refreshTimer == null) {
            refreshTimer = new RefreshCountDownTimer(30000, 1000, this);
            refreshTimer.start();
        } else {
            refreshTimer.start();
        }
    }

    /**
     * 参赛
     */
    private void doJoin() {
        // The seed balance is read before the request. It is the value later handed to the
        // exchange dialog if the join is refused.
        final long seedNum = Long.parseLong(app.myData.credit_my.getCredit());//种子数
        ApiClient.getInstance().joinLottery(this, new EmptyCallback() {
            @Override
            public void onSuccess(String body) {
                // The join code from the response is passed to openGame, where it becomes the race
                // URL's "code" parameter.
                String code = JSONObject.parseObject(body).getJSONObject("item").getJSONObject("activity_joinLei").getString("code");
                openGame(false, code);
            }

            @Override
            public void onFailure(String body) {
                int status = JSONObject.parseObject(body).getInteger("status");
                // Only this failure status gets a dialog. Any other status is ignored here.
                if (status == 65003) {
                    //种子不足！无法参赛
                    RecordDialog dialog = new RecordDialog(LeiTaiJoinActivity.this);
                    dialog.showPrompt("种子不足！无法参赛");
                    dialog.setYesButton("立即兑换", new RecordDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, int which) {
                            //兑换种子弹窗，充值
                            exchangeDialog = new ExchangeDialog(LeiTaiJoinActivity.this);
                            exchangeDialog.show();
                            dialog.dismiss();//关闭提示
                            // The balance is set on the dialog after show(). Any use of
                            // fruitBalance during show therefore sees its earlier value.
                            exchangeDialog.fruitBalance = seedNum;
                        }
                    });
                    dialog.show();
                }
            }
        }, activityId, issue);
    }

    //比赛截止倒计时（时:分:秒）
    static class HmsCountDownTimer extends CountDownTimer {
        //弱引用持有
        private WeakReference<TextView> hourRef;
        private WeakReference<TextView> minRef;
        private WeakReference<TextView> secRef;


        /**
         * Only weak references to the three labels are kept. Each callback checks for null before
         * using them.
         */
        public HmsCountDownTimer(long millisInFuture, long countDownInterval, TextView hourRef, TextView minRef, TextView secRef) {
            super(millisInFuture, countDownInterval);
            this.hourRef = new WeakReference<TextView>(hourRef);
            this.minRef = new WeakReference<TextView>(minRef);
            this.secRef = new WeakReference<TextView>(secRef);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            TextView tvHour = hourRef.get();
            TextView tvMin = minRef.get();
            TextView tvSec = secRef.get();

            // The value is split into whole hours, minutes and seconds by subtraction. For
            // example, 3,725,000 ms gives hour 1, minute (3725000-3600000)/60000 = 2 and second
            // (125000-120000)/1000 = 5, shown as 01:02:05.
            long hour = millisUntilFinished / 3600000;
            long minute = (millisUntilFinished - hour * 60 * 1000 * 60) / 60000;
            long second = (millisUntilFinished - hour * 60 * 1000 * 60 - minute * 60 * 1000) / 1000;
            // Values 1 to 9 get a leading zero and 0 becomes "00". Hours of 10 or more are shown
            // as they are, for example 27.
            String hh = "" + hour;
            String mm = "" + minute;
            String ss = "" + second;
            //时分秒补零
            if (hour < 10 && hour > 0) {
                hh = "0" + hour;
            } else if (hour == 0) {
                hh = "00";
            }
            if (minute < 10 && minute > 0) {
                mm = "0" + minute;
            } else if (minute == 0) {
                mm = "00";
            }
            if (second < 10 && second > 0) {
                ss = "0" + second;
            } else if (second == 0) {
                ss = "00";
            }
            // Nothing is written unless all three labels are still reachable.
            if (tvHour != null && tvMin != null && tvSec != null) {
                tvHour.setText(hh);
                tvMin.setText(mm);
                tvSec.setText(ss);
            }
        }

        @Override
        public void onFinish() {
            TextView tvHour = hourRef.get();
            TextView tvMin = minRef.get();
            TextView tvSec = secRef.get();
            if (tvHour != null && tvMin != null && tvSec != null) {
                tvHour.setText("00");
                tvMin.setText("00");
                tvSec.setText("00");
            }
        }
    }

    //刷新倒计时
    static class RefreshCountDownTimer extends CountDownTimer {
        /**
         * A weak reference to the activity, cast back to LeiTaiJoinActivity in the callbacks. It
         * must only be built with that activity.
         */
        private WeakReference<Activity> activityRef;

        public RefreshCountDownTimer(long millisInFuture, long countDownInterval, Activity activity) {
            super(millisInFuture, countDownInterval);
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows the remaining whole seconds in tvCountdown. That view is looked up
            // by id each time rather than bound as a field.
            LeiTaiJoinActivity activity = (LeiTaiJoinActivity) activityRef.get();
            if (activity != null) {
                TextView tv = (TextView) activity.findViewById(R.id.tvCountdown);
                tv.setText("（擂台数据" + millisUntilFinished / 1000 + "秒后更新）");
            }
        }

        @Override
        public void onFinish() {
            LeiTaiJoinActivity activity = (LeiTaiJoinActivity) activityRef.get();
            if (activity != null) {
                TextView tv = (TextView) activity.findViewById(R.id.tvCountdown);
                tv.setText("（擂台数据正在更新）");
                // When the count finishes, a new detail request is made. Its fillData pass then
                // restarts this same timer, giving a refresh about every 30 seconds.
                activity.requestDetail();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so no further ticks or refresh requests run after the screen
        // is gone.
        if (hmsTimer != null) {
            hmsTimer.cancel();
            hmsTimer = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // Pairs with the register call in setContentLayout.
        EventBus.getDefault().unregister(this);
    }
}
