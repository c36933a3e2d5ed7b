/*
 * Shows one multiplayer match screen: the match's details, its player slots and past round
 * winners, plus buttons to join, practice, sign in, complete the account, switch arena or open the
 * banner. Each refresh requests the match info for the current activityId and tableId and rebuilds
 * the views from the reply in bindActivityData, which also stores activityInfo and status for the
 * click handlers. Joining either opens the game straight away or first sends a join request.
 * Opening a game builds a web address from activityInfo and hands it to WebGameActivity. Refreshes
 * run on resume, on pull-to-refresh, after switching arena, after a successful join and when an
 * EmptyModel is posted on the EventBus.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.zenvafen.colorfruit.event.EmptyModel;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.dialog.ExchangeDialog;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.zenvafen.colorfruit.ui.dialog.SignInDialog;
import com.zenvafen.colorfruit.ui.myself.PerfectUserDataActivity;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.ui.views.RoundImageView;
import com.zenvafen.colorfruit.util.ActivityStackManager;
import com.zenvafen.colorfruit.util.DensityUtils;
import com.zenvafen.colorfruit.util.GlideUtil;
import com.zenvafen.colorfruit.util.PageJumper;
import com.zenvafen.colorfruit.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class MultiPlayerJoinActivity extends BaseActivity {
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.headbar)
    HeadBar headBar;
    @Bind(R.id.ivIcon)
    RoundImageView ivIcon;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.llPlayer)
    LinearLayout llPlayer;
    @Bind(R.id.llJoin)
    LinearLayout llJoin;
    @Bind(R.id.llJoinContainer)
    LinearLayout llJoinContainer;
    @Bind(R.id.llWinner)
    LinearLayout llWinner;
    @Bind(R.id.tvReward)
    TextView tvReward;
    @Bind(R.id.tvSign)
    TextView tvSign;
    @Bind(R.id.tvAccount)
    TextView tvAccount;
    @Bind(R.id.tvJoinCost)
    TextView tvJoinCost;
    @Bind(R.id.tvGameStatus)
    TextView tvGameStatus;
    @Bind(R.id.tvSwitch)
    TextView tvSwitch;
    @Bind(R.id.llJoin2)
    LinearLayout llJoin2;
    @Bind(R.id.tvInfo1)
    TextView tvInfo1;
    @Bind(R.id.tvInfo2)
    TextView tvInfo2;
    @Bind(R.id.iv_banner)
    ImageView ivBanner;
    /**
     * Set from app.myData in loadData and read for the banner image and its jump target; the join
     * check reads app.myData directly instead.
     */
    MyData userData;
    /**
     * activityId and tableId start from the intent extras "id" and "table", are replaced by
     * switchArena, and are sent with every info, join and switch request.
     */
    private String activityId;
    private String tableId;
    /**
     * Null until the first successful refresh; openGame returns early while it is null, so
     * practice and join open nothing before then.
     */
    private JSONObject activityInfo;
    private int seed;
    /**
     * Match status from the server: bindActivityData handles 1, 2, 3 and 5, and joinGame treats 5
     * as needing no join request.
     */
    private Integer status;
    /**
     * Kept in a field so onStop can dismiss it.
     */
    private RecordDialog recordDialog = null;
    private String gameName;
    private ExchangeDialog exchangeDialog = null;
    /**
     * While true, refreshData returns without sending another request.
     */
    private boolean isLoading;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_multiplayer_join);
        // Registered here and unregistered in onDestroy, so events reach this screen for its whole
        // lifetime, including while it is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers posted BaseModel events here on the main thread because of the
     * onEventMainThread name. A ClassHolder closes both this screen and MultiPlayerSelectActivity
     * through the activity stack, and an EmptyModel reloads the match data.
     */
    public void onEventMainThread(BaseModel baseModel) {
        if (baseModel instanceof ClassHolder) {
            ActivityStackManager.getInstance().finishActivity(MultiPlayerJoinActivity.class);
            ActivityStackManager.getInstance().finishActivity(MultiPlayerSelectActivity.class);
        }
        if (baseModel instanceof EmptyModel) refreshData();
    }

    @Override
    protected void initHeader() {
        // The title comes from the "name" extra of the launching intent.
        String name = getIntent().getStringExtra("name");
        headBar.initTitle(name);
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    @Override
    protected void loadData() {
        // userData is read later by onClick and the banner, so app.myData must already be
        // filled when this screen loads.
        userData = app.myData;
        activityId = getIntent().getStringExtra("id");
        tableId = getIntent().getStringExtra("table");
        // Join stays disabled until a refresh reports status 1.
        llJoin.setEnabled(false);
        String info = getResources().getString(R.string.leitai_cheat);
        // The resource holds HTML markup, which fromHtml turns into styled text.
        tvInfo2.setText(Html.fromHtml(info));
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        Glide.with(this).load(userData.getAd_bannerurl().getMult_banner_img())
                .placeholder(R.mipmap.bg_banner).centerCrop().into(ivBanner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting defers the refresh until the layout is attached, so setRefreshing(true) inside
        // refreshData shows the spinner; every return to this screen reloads the data.
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }

    @OnClick({R.id.tvPractise, R.id.llJoin, R.id.iv_banner, R.id.tvSign, R.id.tvAccount, R.id.tvSwitch})
    @Override
    public void onClick(View v) {
        // All six ids bound by @OnClick share this handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.tvPractise:
                openGame(true);
                break;
            case R.id.llJoin:
                // Only a checked-in user sends the join request; otherwise a prompt is shown and
                // nothing is sent.
                if (app.myData.getCheckin_ischeckin().isCheckin()) joinGame();
                else {
                    RecordDialog dialog = new RecordDialog(this);
                    dialog.showPrompt("您尚未签到,无法获取奖励资格\n请查看下方比赛规则");
                    dialog.centerMessageOne();
                    return;
                }
                break;
            case R.id.iv_banner:
                // The banner's jump type and target both come from the ad settings in userData.
                PageJumper.jumpByType(this, userData.getAd_bannerurl().getMult_banner_type(),
                userData.getAd_bannerurl().getMult_banner_url());
                break;
            case R.id.tvSign:
                new SignInDialog(this).show();
                break;
            case R.id.tvAccount:
                openActivity(PerfectUserDataActivity.class);
                break;
            case R.id.tvSwitch:
                switchArena();
                break;
        }
    }

    private void switchArena() {
        // Asks the server for another arena using the current ids. On success, the returned
        // activity_switchingArena id and table replace both fields before the refresh, so the
        // screen then shows the new match.
        ApiClient.getInstance().switchArena(this, new EmptyCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject item = JSONObject.parseObject(result).getJSONObject("item");
                JSONObject arena = item.getJSONObject("activity_switchingArena");
                activityId = arena.getString("id");
                tableId = arena.getString("table");
                refreshData();
            }
        }, activityId, tableId);
    }

    /**
     * Reads activityInfo, so nothing opens until a refresh has brought it. Race mode ("race")
     * always sends qishu, tag and table. Practice mode ("train") sends table only for tag "third".
     */
    private void openGame(boolean isPractise) {
        if (activityInfo == null) return;
        String link = activityInfo.getString("link");
        String aId = activityInfo.getString("id");
        String qishu = activityInfo.getString("qishu");
        String tag = activityInfo.getString("tag");
        String gid = activityInfo.getString("game_id");
        // Every mode sends activityId, gameid, flag and app; the branches below add the rest.
        HashMap<String, String> params = new HashMap<>();
        params.put("activityId", aId);
        params.put("gameid", gid);
        params.put("flag", "duoren");
        params.put("app", "android");
        // The game page is either the game's own folder under this prefix, or a shared iframe page
        // that loads the game named by src.
        String template = "http://h5.arcade.example/proxy?redirect=http://res2.arcade.example/games/";
        String url;
        if (!isPractise) {
            params.put("from", "race");
            params.put("qishu", qishu);
            params.put("tag", tag);
            params.put("table", tableId);
            if (!"third".equals(tag)) {
                // For example, with link "fruit" and any tag but "third", the page is the prefix
                // plus "fruit/index.html?", and file=fruit is added.
                url = template + link + "/index.html?";
                params.put("file", link);
            } else {
                url = template + "gamesiframe.html?";
                // Appending "" turns the member id into the String the map needs.
                params.put("userid", app.myData.member_info.getMember_id() + "");
                params.put("src", link);
            }

        } else {
            params.put("from", "train");
            if (!"third".equals(tag)) {
                url = template + link + "/index.html?";
                params.put("file", link);
            } else {
                url = template + "gamesiframe.html?";
                params.put("table", tableId);
                params.put("userid", app.myData.member_info.getMember_id() + "");
                params.put("src", link);
            }
        }
        // The finished address from buildUrl goes to WebGameActivity, with gameName as its "name"
        // extra.
        url = ApiClient.buildUrl(url, params);

        Bundle b = new Bundle();
        b.putString("url", url);
        b.putString("name", gameName);
        openActivityWithExtras(WebGameActivity.class, b);
    }

    private void joinGame() {
        // With status 5 the race opens directly without a join request; any other status sends
        // nowDare first.
        if (status == 5) {
            openGame(false);
        } else {
            // The balance is parsed before the request so the exchange dialog can be given it if
            // the join fails; credit must parse as a long.
            final long credit = Long.parseLong(app.myData.credit_my.getCredit());
            ApiClient.getInstance().nowDare(this, new EmptyCallback() {
                @Override
                public void onSuccess(final String result) {
                    // 隐藏报名按钮
                    llJoin.setVisibility(View.GONE);
                    // On success, the join button is swapped for the status panel, the race opens,
                    // and a refresh brings the new server state.
                    llJoin2.setVisibility(View.VISIBLE);
                    // 进入游戏
                    openGame(false);
                    JSONObject.parseObject(result).getJSONObject("item");
                    refreshData();
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFailure(String result) {
                    super.onFailure(result);
                    // This local status shadows the field and holds the code from the failure
                    // body. Only 65003 is handled here; other codes are left to the base
                    // onFailure.
                    int status = JSONObject.parseObject(result).getInteger("status");
                    if (status == 65003) {
                        recordDialog = new RecordDialog(MultiPlayerJoinActivity.this);
                        recordDialog.showPrompt("种子不足！无法参赛");
                        recordDialog.setYesButton("立即兑换", new RecordDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(Dialog dialog, int which) {
                                exchangeDialog = new ExchangeDialog(MultiPlayerJoinActivity.this);
                                exchangeDialog.show();
                                dialog.dismiss();
                                // The balance captured at click time is handed to the exchange
                                // dialog after it is shown.
                                exchangeDialog.fruitBalance = credit;
                            }
                        });
                        recordDialog.show();
                    }
                }
            }, activityId, tableId);
        }
    }

    private void refreshData() {
        // isLoading drops refresh calls while it is set, for example a pull-to-refresh arriving
        // during the resume refresh.
        if (isLoading) return;
        swiperefreshlayout.setRefreshing(true);
        isLoading = true;
        // On success, the reply's item object is passed to bindActivityData.
        ApiClient.getInstance().getActivityInfo(this, new EmptyCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject item = JSONObject.parseObject(result).getJSONObject("item");
                bindActivityData(item);
            }

            @Override
            public void onStart() {
                // The spinner and isLoading are reset in onStart, so the guard above holds only
                // until the callback reaches onStart.
                swiperefreshlayout.setRefreshing(false);
                isLoading = false;
            }
        }, activityId, tableId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the out-of-seeds prompt if one was created, so it is not left showing once the
        // screen is no longer visible.
        if (recordDialog != null) recordDialog.dismiss();
    }

    private void bindActivityData(JSONObject item) {

        // Both containers are emptied first because every refresh adds its rows again.
        llPlayer.removeAllViews();
        llWinner.removeAllViews();
        activityInfo = item.getJSONObject("activity_activityInfo");
        JSONArray qishuList = item.getJSONArray("activity_qishuHistoryList");
        JSONArray slots = activityInfo.getJSONArray("list");
        JSONObject isComplete = item.getJSONObject("member_isComplete");
        JSONObject ischeckin = item.getJSONObject("checkin_ischeckin");
        boolean isCheckIn = false;
        String nameAuth = "";
        // Without a checkin_ischeckin object the user counts as not checked in. Without
        // member_isComplete, nameAuth stays empty, which is not "false".
        if (ischeckin != null) {
            isCheckIn = ischeckin.getBoolean("checkin");
            ischeckin.getInteger("days").intValue();
        }
        if (isComplete != null) nameAuth = isComplete.getString("mobile");
        // Both buttons are disabled first, and only the failing requirement's button is
        // re-enabled. For example, checked in with mobile "false": the container stays visible and
        // only tvAccount is enabled. Checked in with any other mobile value: the container is
        // hidden.
        tvSign.setEnabled(false);
        tvAccount.setEnabled(false);
        if (isCheckIn && !nameAuth.equals("false")) llJoinContainer.setVisibility(View.GONE);
        if (!isCheckIn) {
            llJoinContainer.setVisibility(View.VISIBLE);
            tvSign.setEnabled(true);
        }
        if (nameAuth.equals("false")) {
            llJoinContainer.setVisibility(View.VISIBLE);
            tvAccount.setEnabled(true);
        }
        if (null != activityInfo) {
            gameName = activityInfo.getString("game_name");
            // seed is unboxed into an int and shown as the entry fee below.
            status = activityInfo.getInteger("status");
            seed = activityInfo.getInteger("seed");
            tvReward.setText("获胜奖励：" + activityInfo.getString("reward") + "种子");
            tvJoinCost.setText("（报名费：" + seed + "种子）");
            String descString = "每场比赛4人参加，进行游戏竞赛，所有参赛者完成比赛后，分数最高的参赛者将获得<font color=\"#FF5092\">" + activityInfo.getString("reward") + "种子</font>的获胜奖励。";
            tvInfo1.setText(Html.fromHtml(descString));
            // Status 1 shows and enables join. Statuses 2 and 5 show the status panel with the
            // in-progress text, and 3 shows it with the settling text. Any other value leaves the
            // buttons as they were.
            if (status == 1) {
                llJoin.setEnabled(true);
                llJoin.setVisibility(View.VISIBLE);
                llJoin2.setVisibility(View.GONE);
            } else if (status == 2) {
                llJoin.setVisibility(View.GONE);
                llJoin2.setVisibility(View.VISIBLE);
                tvGameStatus.setText("比赛进行中");
            } else if (status == 3) {
                llJoin.setVisibility(View.GONE);
                llJoin2.setVisibility(View.VISIBLE);
                tvGameStatus.setText("结算中");
            }else   if (status == 5)   {
                llJoin.setVisibility(View.GONE);
                llJoin2.setVisibility(View.VISIBLE);
                tvGameStatus.setText("比赛进行中");
            }
            GlideUtil.loadImage(this, activityInfo.getString("icon"), ivIcon, 0);
            String title = activityInfo.getString("game_name") + activityInfo.getString("name");
            tvName.setText(title);
            tvNumber.setText(activityInfo.getString("qishu") + "期");
            JSONArray list = activityInfo.getJSONArray("list");
            for (int i = 0; i < list.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.item_mutiplayer_player, llWinner, false);
                JSONObject json = list.getJSONObject(i);
                TextView tvName = (TextView) view.findViewById(R.id.tvName);
                TextView tvScore = (TextView) view.findViewById(R.id.tvScore);
                TextView tvNumber = (TextView) view.findViewById(R.id.tvNumber);
                RoundImageView riv = (RoundImageView) view.findViewById(R.id.riv);
                GlideUtil.loadImage(MultiPlayerJoinActivity.this, json.getString("avatar"), riv, R.mipmap.icon_default);
                tvName.setText(json.getString("name"));
                tvScore.setText(json.getString("time"));
                tvNumber.setText(json.getString("score") + "分");
            }
        }
        if (qishuList != null) {
            // An empty history hides the winners block; a missing history leaves its visibility
            // unchanged.
            llWinner.setVisibility(qishuList.size() == 0 ? View.GONE : View.VISIBLE);
            for (int i = 0; i < qishuList.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.item_mutiplayer_player, llWinner, false);
                JSONObject json = qishuList.getJSONObject(i);
                TextView tvName = (TextView) view.findViewById(R.id.tvName);
                TextView tvScore = (TextView) view.findViewById(R.id.tvScore);
                TextView tvNumber = (TextView) view.findViewById(R.id.tvNumber);
                RoundImageView avatar = (RoundImageView) view.findViewById(R.id.riv);
                GlideUtil.loadImage(MultiPlayerJoinActivity.this, json.getString("avatar"), avatar, R.mipmap.icon_default);
                tvName.setText(json.getString("name"));
                tvNumber.setText(json.getString("score") + "分");
                // In these history rows, the score field shows the round number and the number
                // field shows the score.
                tvScore.setText(json.getString("qishu") + "期");
                llWinner.addView(view);
                view.setBackgroundResource(R.color.white);
                // Only the last history row gets 10dp padding on every side and a divider under
                // it. The divider is half of 1dp, rounded: if dpToPx(this, 1) returns 3, the
                // height is round(1.5) = 2 px.
                if (i == qishuList.size() - 1) {
                    int padding = DensityUtils.dpToPx(this, 10);
                    int dividerHeight = Math.round(DensityUtils.dpToPx(this, 1) / 2.0F);
                    view.setPadding(padding, padding, padding, padding);
                    View divider = new View(this);
                    divider.setBackgroundResource(R.color.grey_d9d9d9);
                    divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
                    llWinner.addView(divider);
                }
            }
        }
        if (slots != null) {
            // Pads the list up to four rows. With one player from the server, missing is 3 and
            // three empty objects are added. With more than four, missing is negative and nothing
            // is added, so every entry is shown.
            int missing = (4 - slots.size());
            for (int i = 0; i < missing; i++) slots.add(new JSONObject());
        } else {
            // With no list at all, four empty slots are shown.
            slots = new JSONArray();
            for (int i = 0; i < 4; i++) slots.add(new JSONObject());
        }
        for (int i = 0; i < slots.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.item_mutiplayer_player, llWinner, false);
            JSONObject json = slots.getJSONObject(i);
            String avatar = json.getString("avatar");
            String name = json.getString("name");
            String time = json.getString("time");
            String score = json.getString("score");
            TextView tvSlotName = (TextView) view.findViewById(R.id.tvName);
            TextView tvSlotScore = (TextView) view.findViewById(R.id.tvScore);
            TextView tvSlotNumber = (TextView) view.findViewById(R.id.tvNumber);
            RoundImageView slotAvatar = (RoundImageView) view.findViewById(R.id.riv);
            // An empty object has no avatar, name, time or score, so the slot shows the no-player
            // image and the placeholder texts below.
            if (StringUtils.isEmpty(avatar)) {
                GlideUtil.loadImageById(this, R.mipmap.icon_noplayer, slotAvatar, R.mipmap.icon_noplayer);
            } else {
                GlideUtil.loadImage(this, avatar, slotAvatar, R.mipmap.icon_noplayer);
            }
            tvSlotName.setText(StringUtils.isEmpty(name) ? "虚位以待" : name);
            tvSlotNumber.setText(StringUtils.isEmpty(score) ? "???分" : score + "分");
            tvSlotScore.setText(StringUtils.isEmpty(time) ? "??:??:??" : time);
            llPlayer.addView(view);
        }
    }
}
