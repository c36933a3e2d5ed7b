/*
 * Drives a task page with a profile header showing fruit, seed and bonus counts, an activity
 * progress bar, nine option rows, an expandable task list and an offer-wall section. loadData
 * registers the fragment on the default EventBus, fills the header and rows from the application's
 * MyData through refreshUserInfo, and asks the server whether to show the offer-wall section.
 * Later updates arrive as EventBus events: a String refreshes user info, a Boolean collapses the
 * task list, and a PageInfo reports a share result. Server callbacks also update the page, and
 * most of them first check that views are still bound. Row and btYes clicks go through onClick to
 * dialogs, web pages, server calls or third-party offer-wall SDKs.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bb.dd.BeiduoPlatform;
import com.bumptech.glide.Glide;
import com.caiguoyou.DevInit;
import com.datouniao.AdPublisher.AppConfig;
import com.datouniao.AdPublisher.AppConnect;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.TaskAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.TaskBean;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.event.ClassHolder;
import com.zenvafen.colorfruit.event.EmptyModel;
import com.zenvafen.colorfruit.event.ItemModel;
import com.zenvafen.colorfruit.event.PageInfo;
import com.zenvafen.colorfruit.event.Switch;
import com.zenvafen.colorfruit.ui.BaseApplication;
import com.zenvafen.colorfruit.ui.BaseFragment;
import com.zenvafen.colorfruit.ui.activity.FriendInviteRankActivity;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.zenvafen.colorfruit.ui.dialog.SignInDialog;
import com.zenvafen.colorfruit.ui.view.MySeekBar2;
import com.zenvafen.colorfruit.ui.views.AnimationButton;
import com.zenvafen.colorfruit.ui.views.RoundImageView;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.LogUtil;
import com.zenvafen.colorfruit.util.StringUtils;
import com.zenvafen.colorfruit.util.ToastUtil;
import com.yql.dr.sdk.DRSdk;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.youmi.android.offers.OffersBrowserConfig;
import net.youmi.android.offers.OffersManager;

public class TaskFragment extends BaseFragment {
    @Bind(R.id.swiperefreshlayout) SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.include_opt1) RelativeLayout rlOpt1;
    @Bind(R.id.include_opt2) RelativeLayout rlOpt2;
    @Bind(R.id.include_opt3) RelativeLayout rlOpt3;
    @Bind(R.id.include_opt4) RelativeLayout rlOpt4;
    @Bind(R.id.include_opt5) RelativeLayout rlOpt5;
    @Bind(R.id.include_opt6) RelativeLayout rlOpt6;
    @Bind(R.id.include_opt7) RelativeLayout rlOpt7;
    @Bind(R.id.include_opt8) RelativeLayout rlOpt8;
    @Bind(R.id.include_opt9) RelativeLayout rlOpt9;
    @Bind(R.id.layout_integral_wall) LinearLayout layout_integral_wall;
    @Bind(R.id.seekbar) MySeekBar2 mSeekBar;
    @Bind(R.id.layout_content) LinearLayout layout_content;
    @Bind(R.id.listview) ListView listview;
    @Bind(R.id.scrollView) ScrollView scrollView;
    @Bind(R.id.tv_fruit_number) TextView tv_fruit_number;
    @Bind(R.id.tv_seed_number) TextView tv_seed_number;
    @Bind(R.id.tv_addition_number) TextView tv_addition_number;
    @Bind(R.id.iv_head_portrait) RoundImageView ivHeadPortrait;
    @Bind(R.id.iv_head_name) TextView ivHeadName;
    @Bind(R.id.bt_yes) AnimationButton btYes;
    /**
     * The six arrays from here down are parallel, indexed 0 to 8 to match rlOpt1 to rlOpt9.
     * initOptionViews reads entry i for row i, so every array must keep nine entries in the same
     * order.
     */
    private String[] titles = new String[]{"每日签到", "万元邀请榜", "果缤纷",
            "新人礼包", "有米果实乐园", "贝多果实乐园", "点乐果实乐园", "点入果实乐园", "大头鸟果实乐园"};
    private String[] subtitles = new String[]{"领取每日奖励", "周围大奖等你来",
            "最高奖励iWatch等你拿", "188元等你拿", "", "", "", "", ""};
    /**
     * statusTexts, statusColors and arrowIcons are changed in place at indices 0 and 3 by
     * refreshUserInfo, so they hold per-instance state rather than constants. Their other entries
     * never change.
     */
    private String[] statusTexts = new String[]{"未签到", "去抢钱", "试试手气",
            "领取", "", "", "", "", ""};
    /**
     * These are color resource ids, not color values; initOptionViews resolves each one through
     * getResources().getColor.
     */
    private int[] statusColors = new int[]{R.color.blue_app, R.color.blue_app,
            R.color.grey_app, R.color.blue_app, R.color.grey_app, R.color.grey_app,
            R.color.grey_app, R.color.grey_app, R.color.grey_app};
    private int[] icons = new int[]{R.mipmap.icon_mrqd, R.mipmap.icon_wyyqb,
            R.mipmap.icon_gbf, R.mipmap.icon_xrlb, R.mipmap.icon_youmi,
            R.mipmap.icon_beiduo, R.mipmap.icon_dianle, R.mipmap.icon_dianru,
            R.mipmap.icon_datouniao};
    private int[] arrowIcons = new int[]{R.mipmap.icon_enter_blue,
            R.mipmap.icon_enter_blue, R.mipmap.icon_enter_grey,
            R.mipmap.icon_enter_blue, R.mipmap.icon_enter_grey, R.mipmap.icon_enter_grey,
            R.mipmap.icon_enter_grey, R.mipmap.icon_enter_grey, R.mipmap.icon_enter_grey};

    @Override
    protected View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout parameters and the view is
        // returned unattached.
        return layoutInflater.inflate(R.layout.fragment_task, viewGroup, false);
    }

    @Override
    protected void loadData() {
        // isRegistered guards against a second registration, which EventBus rejects with an
        // exception. Any exception here is printed and setup continues.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // 刷新用户信息
        refreshUserInfo();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // A pull-to-refresh posts an EmptyModel for other subscribers and re-checks offer-wall
        // visibility. The header itself is not redrawn here; that happens when the String event
        // handled below arrives.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.getDefault().post(new EmptyModel());
                loadIntegralWall();
            }
        });
        // This first check settles the offer-wall section's visibility on load, before any
        // pull-to-refresh.
        loadIntegralWall();
    }

    /**
     * Handles any String event and ignores its value. It redraws the header and rows from the
     * current MyData and stops the spinner. It reloads the task list only if the list is showing,
     * so a hidden list is left alone.
     */
    public void onEventMainThread(String needUpdate) {
        if (swiperefreshlayout == null) return;   // views already unbound
        refreshUserInfo();
        swiperefreshlayout.setRefreshing(false);
        if (listview.getVisibility()==View.VISIBLE){
            loadTaskList();
        }
    }
    /**
     * Any Boolean event, true or false, restores the collapsed state: btYes visible, task list
     * gone and content shown. 500 ms later the page scrolls to the top, and a ClassHolder naming
     * ItemModel is posted for other subscribers.
     */
    public void onEventMainThread(Boolean aBoolean) {
        if (swiperefreshlayout == null) return;   // views already unbound
        btYes.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        layout_content.setVisibility(View.VISIBLE);
        // new Handler() takes the calling thread's looper, which is the main thread because
        // onEventMainThread is delivered there.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (scrollView == null) return;   // views already unbound
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 500);
        ClassHolder holder = new ClassHolder();
        holder.targetClass = ItemModel.class;
        EventBus.getDefault().post(holder);
    }
    /**
     * This handler is passed to every TaskAdapter built in loadTaskList. Message 0 opens the offer
     * wall through openYoumiWall; any other what value only reaches the base handleMessage.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // 有米
                    openYoumiWall();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Cached reference to the application's MyData, set by refreshUserInfo. It is null before that
     * or while the application has none, and the onClick branches for btYes, row 1 and row 4 stop
     * early on null.
     */
    MyData userData;

    /**
     * Does nothing when MyData is null. Otherwise it sets row 0's state from the check-in flag and
     * row 3's from the novice flag, then sets btYes's label, the seek bar and the counters, and
     * loads the avatar. The array edits only reach the screen in the last step, initOptionViews.
     */
    private void refreshUserInfo() {
        userData = ((BaseApplication) activity.getApplication()).myData;
        if (userData != null) {
            if (userData.getCheckin_ischeckin().isCheckin()) {
                statusTexts[0] = "已签到";
                statusColors[0] = R.color.grey_app;
                arrowIcons[0]=R.mipmap.icon_enter_grey;
            } else {
                statusTexts[0] = "未签到";
                statusColors[0] = R.color.blue_app;
                arrowIcons[0]=R.mipmap.icon_enter_blue;
            }
            // The novice flag is a string compared with the literal "false". Any other value
            // counts as already received.
            if (userData.getNovice_isReceive().getNovice().equals("false")){
                statusTexts[3] = "未领取";
                statusColors[3] = R.color.blue_app;
                arrowIcons[3]=R.mipmap.icon_enter_blue;
            }else{
                statusTexts[3] = "已领取";
                statusColors[3] = R.color.grey_app;
                arrowIcons[3]=R.mipmap.icon_enter_grey;
            }
            // btYes's label depends only on whether the activity reward can be received; onClick
            // reads the same flag again when the button is pressed.
            if(userData.getActivevalue_get().isReceive()){
                btYes.setText("领取");
            }else{
                btYes.setText("去完成");
            }
            mSeekBar.setProgress(userData.getActivevalue_get().getActivity());
            // Concatenating with "" selects the String overload of setText whatever numeric type
            // the getter returns.
            tv_fruit_number.setText(userData.getJob_jobInfo().getCredit() + "");
            tv_seed_number.setText(userData.getJob_jobInfo().getSeed() + "");
            // For example, a buff of 15 is shown as +15%.
            tv_addition_number.setText("+" + userData.getJob_jobInfo().getBuff() + "%");
            ivHeadName.setText(userData.getMember_info().getName());
            // Glide.with(this) ties the request to this fragment's lifecycle, and icon_default
            // shows while loading and on failure.
            Glide.with(this)
                    .load(userData.getMember_info().getAvatar())
                    .error(R.mipmap.icon_default)
                    .placeholder(R.mipmap.icon_default)
                    .dontAnimate()
                    .centerCrop()
                    .into(ivHeadPortrait);
            initOptionViews();
        }
    }

    /**
     * Fills each of the nine included rows with the entries at its index: icon, title, subtitle,
     * status text with its color, and arrow. Each row layout must contain the five ids looked up
     * below, or findViewById returns null and the call that follows throws.
     */
    private void initOptionViews() {
        RelativeLayout[] rl = {rlOpt1, rlOpt2, rlOpt3, rlOpt4, rlOpt5, rlOpt6,
                rlOpt7, rlOpt8, rlOpt9};
        for (int i = 0; i < rl.length; i++) {
            ImageView iconView = (ImageView) rl[i].findViewById(R.id.iv_icon);
            TextView nameView = (TextView) rl[i].findViewById(R.id.tv_name);
            TextView msgView = (TextView) rl[i].findViewById(R.id.tv_msg);
            TextView roleTextView = (TextView) rl[i].findViewById(R.id.tv_role);
            ImageView arrowView = (ImageView) rl[i].findViewById(R.id.iv_arrow);
            arrowView.setImageResource(arrowIcons[i]);
            // Unlike the avatar, these icons are loaded with the activity as Glide's context.
            Glide.with(activity).load(icons[i]).into(iconView);
            nameView.setText(titles[i]);
            msgView.setText(subtitles[i]);
            roleTextView.setTextColor(getResources().getColor(statusColors[i]));
            roleTextView.setText(statusTexts[i]);
        }
    }

    @Override
    @OnClick({R.id.include_opt3, R.id.include_opt4, R.id.include_opt5, R.id.include_opt6,
            R.id.include_opt7, R.id.include_opt8, R.id.include_opt9, R.id.bt_yes, R.id.include_opt1,
            R.id.include_opt2})
    public void onClick(View v) {
        // When isFastClick reports true, the click is dropped before any branch runs, on top of
        // the binder's own debouncing.
        if (isFastClick()) return;
        switch (v.getId()) {
            case R.id.bt_yes:
                if (userData == null) break;   // no user data yet
                // 领取积分
                if(userData.getActivevalue_get().isReceive()) {
                    btYes.setText("领取");
                    receiveReward();
                }else{
                    btYes.setText("去完成");
                    if (layout_content.getVisibility()==View.VISIBLE){
                        layout_content.setVisibility(View.GONE);
                        loadTaskList();
                        Switch sw=new Switch();
                        sw.setOn(true);
                        EventBus.getDefault().post(sw);
                        btYes.setVisibility(View.INVISIBLE);
                    }
                    // 展开赚积分列表
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (scrollView == null) return;   // views already unbound
                            scrollView.fullScroll(ScrollView.FOCUS_UP);
                        }
                    }, 500);
                }
                break;
            case R.id.include_opt3:
                // 果缤纷
                Intent fruitIntent = new Intent();
                fruitIntent.putExtra("url", "http://h5.portal.example/page?src=http://res2.portal.example/event/fruit/index.html?app=android");
                fruitIntent.setClass(activity, WebLinkActivity.class);
                startActivity(fruitIntent);
                break;
            case R.id.include_opt4:
                if (userData == null) break;   // no user data yet
                // 新人礼包
                Intent intent = new Intent();
                intent.setClass(activity, WebLinkActivity.class);
                // The same string test as in refreshUserInfo picks one of two pages, so the row's
                // status text and the opened page agree.
                if (userData.getNovice_isReceive().getNovice().equals("false")) {
                    intent.putExtra("url", "http://h5.portal.example/page?src=http://res2.portal.example/event/newbag/index.html?app=android");
                } else {
                    intent.putExtra("url", "http://h5.portal.example/page?src=http://res2.portal.example/event/newbag/have.html?app=android");
                }
                startActivity(intent);
                break;
            case R.id.include_opt1:
                if (userData == null) break;   // no user data yet
                // 签到
                if (!userData.getCheckin_ischeckin().isCheckin()) {
                    new SignInDialog(activity);
                }else{
                    ToastUtil.showToast(activity, "今日已签到");
                }
                break;
            case R.id.include_opt2:
                // 万元邀请榜
                startActivity(new Intent(activity, FriendInviteRankActivity.class));
                break;
            // Rows 5 to 9 each open a different offer-wall SDK. Every open method catches its own
            // exceptions, so a failing SDK is only logged.
            case R.id.include_opt5:
                //====跳转到有米积分墙===
                openYoumiWall();
                break;
            case R.id.include_opt6:
                // 贝多积分墙
                openBeiduoWall();
                break;
            case R.id.include_opt7:
                // 点乐积分墙
                openDianleWall();
                break;
            case R.id.include_opt8:
                // 点入积分墙
                openDianruWall();
                break;
            case R.id.include_opt9:
                // 大头鸟积分墙
                openDatouniaoWall();
                break;
        }
    }

    private void loadIntegralWall() {
        // The spinner is switched on before the request and switched off in the callback's
        // onStart, not in onSuccess.
        swiperefreshlayout.setRefreshing(true);
        ApiClient.getInstance().checkChannel(activity, new EmptyCallback() {
            @Override
            public void onSuccess(String response) {
                if (swiperefreshlayout == null) return;   // views already unbound
                // Reads item.checkchannel_check.status. A status of "0" hides the offer-wall
                // section, and any other value, such as "1", shows it.
                String status = JSONObject.parseObject(response).getJSONObject("item")
                        .getJSONObject("checkchannel_check").getString("status");
                // 根据渠道检查的状态控制积分墙是否显示
                if (status.equals("0")) {
                    layout_integral_wall.setVisibility(View.GONE);
                } else {
                    layout_integral_wall.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStart() {
                if (swiperefreshlayout == null) return;   // views already unbound
                swiperefreshlayout.setRefreshing(false);
                super.onStart();
            }
        });
    }

    /**
     * Fetches item.job_jobList and, if the serialized array's text is not empty, parses it into
     * TaskBean objects and shows them in the list.
     */
    private void loadTaskList() {
        swiperefreshlayout.setRefreshing(true);
        ApiClient.getInstance().getJobList(activity, new EmptyCallback() {
            @Override
            public void onSuccess(String response) {
                if (swiperefreshlayout == null) return;   // views already unbound
                JSONArray jobArray = JSONObject.parseObject(response).getJSONObject("item")
                        .getJSONArray("job_jobList");
                if (!StringUtils.isEmpty(jobArray.toString())) {
                    List<TaskBean> list = JsonUtil.parseList(jobArray.toJSONString(), TaskBean.class);
                    // A fresh adapter replaces the previous one on each load. The shared handler
                    // lets the adapter send messages to handleMessage above.
                    listview.setAdapter(new TaskAdapter(activity, list,handler));
                    listview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStart() {
                if (swiperefreshlayout == null) return;   // views already unbound
                swiperefreshlayout.setRefreshing(false);
                super.onStart();
            }
        });
    }

    /**
     * Claims the activity reward. onStart posts an EmptyModel through the spinner view's queue. On
     * success, a dialog shows the credit and seed from item.activevalue_receive; with credit 10
     * and seed 2, both numbers appear in the prompt. Dismissing the dialog resets btYes to its
     * not-yet-done label.
     */
    private void receiveReward() {
        ApiClient.getInstance().receiveActiveValue(activity, new EmptyCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject reward = JSONObject.parseObject(response).getJSONObject("item")
                        .getJSONObject("activevalue_receive");
                if (!StringUtils.isEmpty(reward.toString())) {
                    RecordDialog dialog=new RecordDialog(activity);
                    dialog.showPrompt("领取奖励"+reward.get("credit").toString()+"果实,领取奖励"+reward.get("seed").toString()+"种子");
                    dialog.setListener(new RecordDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, int which) {
                            dialog.dismiss();
                            btYes.setText("去完成");
                        }
                    });
                }
            }

            @Override
            public void onStart() {
                // View.post runs the Runnable on the main thread, so the EmptyModel is posted from
                // there.
                swiperefreshlayout.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EmptyModel());
                    }
                });
            }
        });
    }

    //==有米墙====
    private void openYoumiWall(){
        // The title text, title color and points visibility are set on the SDK's static browser
        // config before the wall is shown. Any exception is logged with a prefix and swallowed.
        try {
            OffersBrowserConfig.setBrowserTitleText("秒取积分");
            OffersBrowserConfig.setBrowserTitleBackgroundColor(getResources().getColor(R.color.colorPrimary));
            OffersBrowserConfig.setPointsLayoutVisibility(true);
            OffersManager.getInstance(activity).showOffersWall();
        } catch (Exception e) {
            LogUtil.log("有米:"+e.toString());
            e.printStackTrace();
        }

    }
    private void openBeiduoWall(){
        // 预先配置 app id
        try {
            // The app id and secret are set again on every open, then the member id becomes the
            // SDK's user id. If userData is still null, the exception is caught below and only
            // logged.
            BeiduoPlatform.setAppId(activity, "YOUR_BEIDUO_APP_ID", "YOUR_BEIDUO_APP_SECRET");
            BeiduoPlatform.setUserId(userData.getMember_info().getMember_id()+"");
            BeiduoPlatform.showOfferWall(activity);
        } catch (Exception e) {
            LogUtil.log("贝多:"+e.toString());
            e.printStackTrace();
        }
    }
    private void openDianleWall(){
        try {
            DevInit.showOffers(activity);
        } catch (Exception e) {
            LogUtil.log("点乐:"+e.toString());
            e.printStackTrace();
        }
    }
    private void openDianruWall(){
        try {
            DRSdk.showOfferWall(activity, 1);
        } catch (Exception e) {
            LogUtil.log("点入:"+e.toString());
            e.printStackTrace();
        }
    }
    private void openDatouniaoWall(){
        try {
            // A new config is built on each open, carrying the member id as the client user id and
            // the activity as context. As in openBeiduoWall, a null userData ends in the catch.
            AppConfig config = new AppConfig();
            config.setAppID("YOUR_DATOUNIAO_APP_ID");
            config.setSecretKey("YOUR_DATOUNIAO_SECRET_KEY");
            config.setClientUserID(userData.getMember_info().getMember_id()+"");
            config .setCtx(activity);
            AppConnect.getInstance(config).ShowAdsOffers();
        } catch (Exception e) {
            LogUtil.log("大头鸟:"+e.toString());
            e.printStackTrace();
        }
    }

    /**
     * errCode 0 is a share that went through, reported as the share-to-friend action. The redirect
     * URL carries the member id, and its redirect_uri is percent-encoded ("%3A" is ':'). Any other
     * errCode shows a share-failed toast.
     */
    public void onEventMainThread(PageInfo info) {
        switch (info.errCode) {
            case 0: // 分享好友
                String url="http://h5.portal.example/redirect?type=1&uid="+userData.getMember_info().getMember_id()+"&redirect_uri=http%3A//h5.portal.example/";
                shareLink(url);
                break;
            default:
                ToastUtil.showToast(activity, "分享失败");
                break;
        }
    }

    private void shareLink(String url) {
        // On success it posts an EmptyModel for other subscribers, shows a success toast, then
        // reloads the task list.
        ApiClient.getInstance().shareFriend(activity, new EmptyCallback() {
            @Override
            public void onSuccess(String response) {
                EventBus.getDefault().post(new EmptyModel());
                ToastUtil.showToast(activity, "分享成功");
                loadTaskList();
            }
            @Override
            public void onStart() {
                super.onStart();
            }
        }, url);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every view field while event subscription lasts until onDestroy. Events
        // that arrive in between reach handlers that first test swiperefreshlayout for null and
        // return early.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this fragment, and then the offer-wall SDK is told
        // the app is exiting.
        EventBus.getDefault().unregister(this);
        OffersManager.getInstance(activity).onAppExit(); // 关闭有米积分墙
    }

}
