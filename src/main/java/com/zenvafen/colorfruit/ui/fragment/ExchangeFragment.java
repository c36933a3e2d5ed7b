/*
 * Shows the exchange screen: avatar, name and ID, fruit and seed balances, a banner, and one block
 * per mall category. All of it is read from the application's shared myData. loadData registers
 * the fragment on the default EventBus, draws the screen once and sets up pull-to-refresh. Pulling
 * posts an EmptyModel, and the screen is redrawn and the spinner stopped only when a String event
 * reaches onEventMainThread. Views are unbound in onDestroyView, but the subscription lasts until
 * onDestroy, so the event handler must check for null views.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.MallAdapter;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.event.EmptyModel;
import com.zenvafen.colorfruit.ui.BaseApplication;
import com.zenvafen.colorfruit.ui.BaseFragment;
import com.zenvafen.colorfruit.ui.exchange.GetAwardActivity;
import com.zenvafen.colorfruit.ui.myself.MyFruitActivity;
import com.zenvafen.colorfruit.ui.myself.MySeedActivity;
import com.zenvafen.colorfruit.ui.views.RoundImageView;
import com.zenvafen.colorfruit.util.PageJumper;
import com.zenvafen.colorfruit.util.StringUtils;

import de.greenrobot.event.EventBus;

public class ExchangeFragment extends BaseFragment {
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.tv_fruit_number)
    TextView tv_fruit_number;
    @Bind(R.id.tv_seed_number)
    TextView tv_seed_number;
    @Bind(R.id.layout_content)
    LinearLayout layout_content;
    @Bind(R.id.iv_head_portrait)
    RoundImageView ivHeadPortrait;
    @Bind(R.id.iv_head_name)
    TextView ivHeadName;
    @Bind(R.id.iv_head_id)
    TextView ivHeadId;
    /**
     * Banner target; its click uses the type and URL from the same myData entry that supplied the
     * image.
     */
    @Bind(R.id.iv_banner)
    ImageView ivBanner;
    //用户个人信息
    MyData userData;
    //商品列表图标
    private int categoryIcons[] = {
            R.mipmap.icon_wx,
            R.mipmap.icon_zfb,
            R.mipmap.icon_hfcz,
            R.mipmap.icon_dzcp,
            R.mipmap.icon_hfcz,
            R.mipmap.icon_djk};

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exchange, container, false);
    }

    @Override
    protected void loadData() {
        setupRefresh();
    }


    /**
     * isRegistered guards against registering twice when loadData runs again, since EventBus
     * rejects a second registration of the same subscriber.
     */
    private void setupRefresh() {
        /*注册EventBus*/
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*进行布局刷新*/
        refreshUserInfo();

        /*设置下拉加载*/
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The spinner is not stopped here; it keeps running until onEventMainThread calls
        // setRefreshing(false).
        swiperefreshlayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        EventBus.getDefault().post(new EmptyModel());
                    }
                });
    }

    /**
     * EventBus calls this on the main thread for every posted String, whatever its content.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(String event) {
        if (swiperefreshlayout == null) return;   // views already unbound
        /**接受到事件后刷新界面信息**/
        refreshUserInfo();
        swiperefreshlayout.setRefreshing(false);
    }

    /**
     * 刷新界面
     */
    private void refreshUserInfo() {
        //获取用户个人信息
        userData = ((BaseApplication) activity.getApplication()).myData;
        // With no myData nothing is touched, so the views keep whatever they showed before.
        if (userData != null) {

            //果实、种子
            if (userData.getCredit_my() != null)
                tv_fruit_number.setText(StringUtils.formatNumber(userData.getCredit_my().getCredit()));
            // Balances are optional: a missing credit or seed object leaves that number as it was.
            if (userData.getSeed_my() != null)
                tv_seed_number.setText(StringUtils.formatNumber(userData.getSeed_my().getSeed()));
            //广告
            Glide.with(this).load(userData.getAd_bannerurl().getMall_banner_img()).placeholder(R.mipmap.bg_banner).centerCrop().into(ivBanner);
            //个人信息
            ivHeadName.setText(userData.getMember_info().getName());
            ivHeadId.setText("彩果ID:" + userData.getMember_info().getMember_id());
            //图片
            Glide.with(this).load(userData.getMember_info().getAvatar()).error(R.mipmap.icon_default).placeholder(R.mipmap.icon_default).dontAnimate().centerCrop()
                    .into(ivHeadPortrait);
            // 实物商品
            layout_content.removeAllViews();
            // Old category views are removed first, so each refresh rebuilds the list instead of
            // appending to it. Icons are picked by position from categoryIcons; categories past
            // its end get the default icon.
            for (int i = 0; i < userData.getMall_lists().size(); i++) {
                // Inflated with no parent, so the item's own root layout params are ignored and
                // addView gives it the container's defaults.
                final View view = LayoutInflater.from(activity).inflate(R.layout.include_expandable_exchangefragment, null);
                layout_content.addView(view);
                ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_role = (TextView) view.findViewById(R.id.tv_role);
                tv_name.setText(userData.getMall_lists().get(i).getName());
                tv_role.setText(userData.getMall_lists().get(i).getDesc());
                tv_role.setTextColor(getResources().getColor(R.color.fruit_color));
                Glide.with(activity).load(i < categoryIcons.length ? categoryIcons[i] : R.mipmap.icon_default).error(R.mipmap.icon_default).placeholder(R.mipmap.icon_default).dontAnimate().centerCrop().into(iv_icon);
                ListView listview = (ListView) view.findViewById(R.id.listview);
                // Each category gets its own ListView and MallAdapter, built from that category
                // and its item list; the adapter is also handed the refresh layout.
                listview.setAdapter(new MallAdapter(activity, swiperefreshlayout, userData.getMall_lists().get(i), userData.getMall_lists().get(i).getItem()));
            }
        }
    }


    /**
     * The binder's listeners already debounce; isFastClick adds a further check at the fragment
     * level.
     */
    @Override
    @OnClick({R.id.iv_banner, R.id.layout_personal_data, R.id.layout_fruit_number, R.id.layout_seed_number, R.id.layout_exchange_about})
    public void onClick(View v) {
        // 忽略过快的连续点击
        if (isFastClick())
            return;
        switch (v.getId()) {
            case R.id.iv_banner:
                if (userData == null) break;   // no user data yet
                PageJumper.jumpByType(activity, userData.getAd_bannerurl().getMall_banner_type(), userData.getAd_bannerurl().getMall_banner_url());
                break;
            // The personal-data area and the fruit count both open MyFruitActivity.
            case R.id.layout_personal_data:     //个人中心
                openActivity(MyFruitActivity.class);
                break;
            case R.id.layout_fruit_number:      //我的彩果
                openActivity(MyFruitActivity.class);
                break;
            case R.id.layout_seed_number:       //我的种子
                openActivity(MySeedActivity.class);
                break;
            case R.id.layout_exchange_about:    //兑换须知
                openActivity(GetAwardActivity.class);
                break;
        }
    }

    /**
     * Nulls the bound fields, while String events can still arrive until onDestroy unregisters.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Ends the subscription made in setupRefresh.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
