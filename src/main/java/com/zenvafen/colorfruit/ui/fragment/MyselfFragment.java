/*
 * Shows the signed-in user's own page: a header with name, id, place and avatar, four counters,
 * and eleven menu rows. Each row opens another screen, except the last, which logs out. Its data
 * is the MyData object held on BaseApplication: refreshData copies it into the views and into
 * parallel per-row arrays, and refreshMenuItems then paints each row from those arrays by index.
 * loadData registers with EventBus and makes pull-to-refresh post an event, and onEventMainThread
 * redraws and stops the spinner when a String event arrives. Views are bound by ButterKnife and
 * unbound in onDestroyView, and EventBus registration ends in onDestroy.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.event.EmptyModel;
import com.zenvafen.colorfruit.ui.BaseApplication;
import com.zenvafen.colorfruit.ui.BaseFragment;
import com.zenvafen.colorfruit.ui.activity.LoginActivity;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.zenvafen.colorfruit.ui.myself.AboutActivity;
import com.zenvafen.colorfruit.ui.myself.FriendActivity;
import com.zenvafen.colorfruit.ui.myself.FriendInviteActivity;
import com.zenvafen.colorfruit.ui.myself.FriendsRewardActivity;
import com.zenvafen.colorfruit.ui.myself.MessageCenterActivity;
import com.zenvafen.colorfruit.ui.myself.MyFruitActivity;
import com.zenvafen.colorfruit.ui.myself.MySeedActivity;
import com.zenvafen.colorfruit.ui.myself.MySelfDataActivity;
import com.zenvafen.colorfruit.ui.myself.PerfectUserDataActivity;
import com.zenvafen.colorfruit.ui.myself.PerfectUserSucceedActivity;
import com.zenvafen.colorfruit.ui.myself.PropsCardActivity;
import com.zenvafen.colorfruit.ui.myself.RecordExchangeActivity;
import com.zenvafen.colorfruit.ui.myself.RecordRechargeActivity;
import com.zenvafen.colorfruit.util.PreferenceUtils;
import com.zenvafen.colorfruit.util.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 我的界面
 */
public class MyselfFragment extends BaseFragment {

    /**
     * Last snapshot read from BaseApplication by refreshData. It stays null until a user is
     * loaded, and the row-6 click case checks for that before using it.
     */
    MyData myData;
    /**
     * rlOpt1 to rlOpt11 are the eleven menu rows in screen order, and index k-1 of every menu
     * array below describes rlOptk.
     */
    @Bind(R.id.include_opt1)
    RelativeLayout rlOpt1;
    @Bind(R.id.include_opt2)
    RelativeLayout rlOpt2;
    @Bind(R.id.include_opt3)
    RelativeLayout rlOpt3;
    @Bind(R.id.include_opt4)
    RelativeLayout rlOpt4;
    @Bind(R.id.include_opt5)
    RelativeLayout rlOpt5;
    @Bind(R.id.include_opt6)
    RelativeLayout rlOpt6;
    @Bind(R.id.include_opt7)
    RelativeLayout rlOpt7;
    @Bind(R.id.include_opt8)
    RelativeLayout rlOpt8;
    @Bind(R.id.include_opt9)
    RelativeLayout rlOpt9;
    @Bind(R.id.include_opt10)
    RelativeLayout rlOpt10;
    @Bind(R.id.include_opt11)
    RelativeLayout rlOpt11;


    @Bind(R.id.tv_friend_all)
    TextView tv_friend_all;//总的好友数
    @Bind(R.id.tv_friend_new)
    TextView tv_friend_new;//新增的好友数
    @Bind(R.id.tv_seed_number_all)
    TextView tv_seed_number_all;//所有种子数
    @Bind(R.id.tv_fruit_number_all)
    TextView tv_fruit_number_all;//所有的果实数

    /**
     * Header views, filled from MyData.getMember_info in refreshData.
     */
    @Bind(R.id.iv_head_portrait)
    ImageView iv_head_portrait;
    @Bind(R.id.iv_head_name)
    TextView iv_head_name;
    @Bind(R.id.iv_head_id)
    TextView iv_head_id;
    @Bind(R.id.iv_head_location)
    TextView iv_head_location;

    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;


    /**
     * The seven menu arrays are parallel and must each keep exactly eleven entries, one per row,
     * because refreshMenuItems reads them all with the same index i. Titles, small icons and left
     * icons never change. Subtitles, role texts, role colors and arrow icons start as defaults
     * that refreshData overwrites in place, so those changes persist across refreshes for the life
     * of this fragment instance.
     */
    private String[] menuTitles = {"邀请好友", "我的果实", "我的种子", "道具卡", "微社区", "完善帐号", "兑换记录", "充值记录", "消息中心", "关于彩果", "退出登录"};
    /**
     * An empty subtitle also hides the row's arrow in refreshMenuItems. With these defaults, rows
     * 5 and 7 to 11 (indices 4 and 6 to 10) show no arrow.
     */
    private String[] menuSubtitles = {"有价的友情", "0", "0", "超值!超赚!", "", "开启兑换帐号及获取资格", "", "", "", "", ""};
    /**
     * Only rows 2 and 3 get a small icon beside their subtitle; a 0 entry passed to
     * setImageResource leaves that icon empty.
     */
    private int[] menuIcons = new int[]{0, R.mipmap.icon_fruit_gray, R.mipmap.icon_seed_gray, 0, 0, 0, 0, 0, 0, 0, 0};
    private String[] menuRoleTexts = {"查看", "明细", "明细", "明细", "", "立即完善", "", "", "", "", ""};
    private int[] menuLeftIcons = {R.mipmap.icon_yqhy, R.mipmap.icon_wdgs, R.mipmap.icon_wdzz, R.mipmap.icon_djk, R.mipmap.icon_wsq, R.mipmap.icon_wszh,
            R.mipmap.icon_dhjl, R.mipmap.icon_czjl, R.mipmap.icon_xxzx, R.mipmap.icon_gycg, R.mipmap.icon_default};
    /**
     * These are color resource ids, not color values; refreshMenuItems resolves them with
     * getResources().getColor on each pass.
     */
    private int[] menuRoleColors = {R.color.grey_app, R.color.grey_app, R.color.grey_app, R.color.grey_app, R.color.grey_app,
            R.color.grey_app, R.color.grey_app, R.color.grey_app, R.color.grey_app, R.color.grey_app, R.color.grey_app};

    /**
     * Rows 2 and 4 swap between the grey and blue arrow in refreshData, while the other rows keep
     * the grey arrow.
     */
    private int[] menuArrowIcons = new int[]{R.mipmap.icon_enter_grey, R.mipmap.icon_enter_grey,
            R.mipmap.icon_enter_grey, R.mipmap.icon_enter_grey, R.mipmap.icon_enter_grey,
            R.mipmap.icon_enter_grey, R.mipmap.icon_enter_grey, R.mipmap.icon_enter_grey,
            R.mipmap.icon_enter_grey, R.mipmap.icon_enter_grey, R.mipmap.icon_enter_grey};


    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container and leaves attachment to the fragment manager.
        return inflater.inflate(R.layout.fragment_myself, container, false);
    }

    /**
     * Called by BaseFragment. The isRegistered check keeps a repeated call from registering twice,
     * and any exception from registering is printed and swallowed, so the page still fills from
     * refreshData.
     */
    @Override
    protected void loadData() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshData();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pulling only hands a new EmptyModel to EventBus.post and reloads nothing here. The spinner
        // stops only when onEventMainThread runs.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.getDefault().post(new EmptyModel());
            }
        });
    }

    /**
     * Runs on the main thread for each String posted to EventBus, whatever its content, since msg
     * itself is never read. It rereads MyData into the page and then clears the pull-to-refresh
     * spinner.
     */
    public void onEventMainThread(String msg) {
        if (swiperefreshlayout == null) return;   // views already unbound
        refreshData();
        swiperefreshlayout.setRefreshing(false);
    }

    /**
     * Reads the MyData currently stored on BaseApplication, with no network call here, so the page
     * shows only what was stored there last. When it is null, nothing is touched and the views
     * keep their previous contents. Counter numbers become strings through number + "" before
     * StringUtils.formatNumber formats them.
     */
    private void refreshData() {
        myData = ((BaseApplication) activity.getApplication()).myData;
        if (myData != null) {
            //朋友相关
            tv_friend_all.setText(StringUtils.formatNumber(myData.getRelationship_info().getTotal() + ""));
            tv_friend_new.setText(StringUtils.formatNumber(myData.getRelationship_info().getNew_add() + ""));
            //果实
            tv_fruit_number_all.setText(StringUtils.formatNumber(myData.getRelationship_info().getIncome() + ""));
            //种子
            tv_seed_number_all.setText(StringUtils.formatNumber(myData.getRelationship_info().getIncome_seed() + ""));
            //我的果实的数量
            if (myData.getCredit_my() != null) {
                // Row 2's subtitle keeps its previous value when credit data is missing; row 3
                // below works the same way with seed data.
                menuSubtitles[1] = StringUtils.formatNumber(myData.getCredit_my().getCredit());
            }
            //我的种子的数量
            if (myData.getSeed_my() != null) {
                menuSubtitles[2] = StringUtils.formatNumber(myData.getSeed_my().getSeed());
            }
            //果实的可领取和明细
            if (myData.getCredit_noreceive().isNoreceive()) {
                // Row 2 (index 1) shows a blue 领取 action and blue arrow while something is
                // unclaimed. The else branch restores the grey 明细 defaults, so all three arrays
                // for the row change together and revert on the next refresh once the item is
                // claimed.
                menuRoleTexts[1] = "领取";
                menuRoleColors[1] = R.color.blue_app;
                menuArrowIcons[1] = R.mipmap.icon_enter_blue;
            } else {
                menuRoleTexts[1] = "明细";
                menuRoleColors[1] = R.color.grey_app;
                menuArrowIcons[1] = R.mipmap.icon_enter_grey;
            }
            //道具卡的可领取和明细
            if (myData.getPropcard_noreceive().isNoreceive()) {
                // Same three-array switch for row 4 (index 3), the prop card row.
                menuRoleTexts[3] = "领取";
                menuRoleColors[3] = R.color.blue_app;
                menuArrowIcons[3] = R.mipmap.icon_enter_blue;
            } else {
                menuRoleTexts[3] = "明细";
                menuRoleColors[3] = R.color.grey_app;
                menuArrowIcons[3] = R.mipmap.icon_enter_grey;
            }
            //完善帐号的数据
            if (!myData.getMember_isComplete().getMobile().equals("false")) {
                // Row 6 (index 5): the action text is blank unless the mobile field is exactly the
                // string false, and only then does the row show 立即完善. Because this is a string
                // comparison, any other value, including true or an empty string, counts as
                // complete.
                menuRoleTexts[5] = "";
            } else {
                menuRoleTexts[5] = "立即完善";
            }
            /**
             *设置头部的数据
             */
            iv_head_name.setText(myData.getMember_info().getName());
            // The id gets a fixed 彩果号: prefix, and the location joins province and city with one
            // space.
            iv_head_id.setText("彩果号:" + myData.getMember_info().getMember_id());
            iv_head_location.setText(myData.getMember_info().getProvince() + " " + myData.getMember_info().getCity());
            // Glide loads the avatar asynchronously. icon_default shows while it loads and if it
            // fails, and dontAnimate skips the fade-in.
            Glide.with(activity)
                    .load(myData.getMember_info().getAvatar())
                    .error(R.mipmap.icon_default)
                    .placeholder(R.mipmap.icon_default)
                    .dontAnimate()
                    .centerCrop()
                    .into(iv_head_portrait);
            //设置全部菜单项
            refreshMenuItems();
        }
    }

    /**
     * Builds the row array in the same order as the menu arrays so index i matches, then looks up
     * six child views inside each row by id. Each row layout must therefore contain all six ids.
     */
    private void refreshMenuItems() {
        RelativeLayout[] menuItems = {rlOpt1, rlOpt2, rlOpt3, rlOpt4, rlOpt5, rlOpt6,
                rlOpt7, rlOpt8, rlOpt9, rlOpt10, rlOpt11};
        for (int i = 0; i < menuItems.length; i++) {
            ImageView iv_icon = (ImageView) menuItems[i].findViewById(R.id.iv_icon);
            TextView tv_name = (TextView) menuItems[i].findViewById(R.id.tv_name);
            TextView tv_msg = (TextView) menuItems[i].findViewById(R.id.tv_msg);
            ImageView iv_msg_icon = (ImageView) menuItems[i].findViewById(R.id.iv_msg_icon);
            TextView tv_role = (TextView) menuItems[i].findViewById(R.id.tv_role);
            ImageView iv_arrow = (ImageView) menuItems[i].findViewById(R.id.iv_arrow);

            //设置种子和果实的icon
            iv_msg_icon.setImageResource(menuIcons[i]);

            //副标题为空时隐藏箭头
            if (TextUtils.isEmpty(menuSubtitles[i])) {
                // INVISIBLE, unlike GONE, keeps the arrow's space, so the role text keeps the same
                // position whether or not an arrow shows.
                iv_arrow.setVisibility(View.INVISIBLE);
            } else {
                iv_arrow.setVisibility(View.VISIBLE);
                iv_arrow.setImageResource(menuArrowIcons[i]);
            }
            // Row 4 (index 3) is the only one recolored red, and only its name and subtitle;
            // nothing resets it, since the same view always sits at that index.
            if (i == 3) {
                tv_name.setTextColor(getResources().getColor(R.color.red));
                tv_msg.setTextColor(getResources().getColor(R.color.red));
            }
            iv_icon.setImageResource(menuLeftIcons[i]);
            Glide.with(activity).load(menuLeftIcons[i]).into(iv_icon);
            tv_name.setText(menuTitles[i]);
            tv_msg.setText(menuSubtitles[i]);
            tv_role.setText(menuRoleTexts[i]);
            tv_role.setTextColor(getResources().getColor(menuRoleColors[i]));


        }
    }

    /**
     * One handler serves all fourteen clickable views. isFastClick from BaseFragment filters rapid
     * repeats on top of ButterKnife's own debouncing. Each case starts a screen from the host
     * activity, except row 11, which asks for confirmation first.
     */
    @Override
    @OnClick({R.id.include_opt2, R.id.ly_myself_friend, R.id.include_opt3, R.id.include_opt7, R.id.include_opt8,
            R.id.include_opt5, R.id.include_opt4, R.id.include_opt6, R.id.include_opt9, R.id.include_opt10,
            R.id.include_opt11, R.id.include_opt1, R.id.ly_myself_data, R.id.ly_myself_reward})
    public void onClick(View v) {
        if (!isFastClick()) {
            switch (v.getId()) {
                case R.id.ly_myself_friend://好友
                    startActivity(new Intent(activity, FriendActivity.class));
                    break;
                case R.id.ly_myself_data:
                    startActivity(new Intent(activity, MySelfDataActivity.class));
                    break;
                case R.id.ly_myself_reward:
                    startActivity(new Intent(activity, FriendsRewardActivity.class));
                    break;
                case R.id.include_opt2://我的果实
                    startActivity(new Intent(activity, MyFruitActivity.class));
                    break;
                case R.id.include_opt3://我的种子
                    startActivity(new Intent(activity, MySeedActivity.class));

                    break;
                case R.id.include_opt4://道具卡
                    startActivity(new Intent(activity, PropsCardActivity.class));

                    break;
                case R.id.include_opt1://邀请好友
                    startActivity(new Intent(activity, FriendInviteActivity.class));
                    break;
                case R.id.include_opt5://微社区
                    // Row 5 opens a web page through WebLinkActivity and passes the address in the
                    // url extra.
                    Intent intent = new Intent();
                    intent.putExtra("url", "http://shequ.yunzhijia.com/thirdapp/forum/network/YOUR_NETWORK_ID?app=android");
                    intent.setClass(activity, WebLinkActivity.class);
                    startActivity(intent);
                    break;
                case R.id.include_opt6://完善资料
                    if (myData == null) break;   // no user data yet
                    // Row 6 picks its target with the same mobile string test that refreshData
                    // uses for its action text, so the row's label and destination agree.
                    if (myData.getMember_isComplete().getMobile().equals("false")) {
                        startActivity(new Intent(activity, PerfectUserDataActivity.class));
                    } else {
                        startActivity(new Intent(activity, PerfectUserSucceedActivity.class));
                    }

                    break;
                case R.id.include_opt7://兑换记录
                    startActivity(new Intent(activity, RecordExchangeActivity.class));
                    break;
                case R.id.include_opt8://充值记录
                    startActivity(new Intent(activity, RecordRechargeActivity.class));
                    break;
                case R.id.include_opt9://消息中心
                    startActivity(new Intent(activity, MessageCenterActivity.class));
                    break;
                case R.id.include_opt10://关于彩果
                    startActivity(new Intent(activity, AboutActivity.class));
                    break;
                case R.id.include_opt11://退出登录
                    // The dialog is built per click, with 取消 and 确认 as its two buttons.
                    RecordDialog dialog = new RecordDialog(activity);
                    dialog.showPrompt("是否退出登录?");
                    dialog.setButtons("取消", "确认", new RecordDialog.ButtonClickListener() {

                        @Override
                        public void onButtonClick(Dialog dialog, int arg) {
                            // Only arg 2 logs out: it clears the cached MyData and
                            // thousandPlayList on BaseApplication, wipes the config preferences,
                            // opens LoginActivity and finishes the host activity. The dismiss
                            // below runs for every button.
                            if (arg == 2) {
                                ((BaseApplication) (activity.getApplication())).myData = null;
                                ((BaseApplication) (activity.getApplication())).thousandPlayList = null;
                                PreferenceUtils.clearPreferences(activity, "config");
                                openActivity(LoginActivity.class);
                                activity.finish();
                            }
                            dialog.dismiss();
                        }
                    });


                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field through the binder's unbind. onEventMainThread relies on
        // the resulting null swiperefreshlayout to skip work while the fragment outlives its view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only here, so String events can still reach onEventMainThread
        // between onDestroyView and onDestroy; the null check there absorbs them.
        EventBus.getDefault().unregister(this);
    }
}
