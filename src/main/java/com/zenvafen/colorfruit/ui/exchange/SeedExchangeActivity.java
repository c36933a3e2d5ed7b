/*
 * Screen that fills a grid of exchangeable seeds from the server through SeedExchangeListAdapter,
 * under a banner image whose source comes from the app-wide MyData. initHeader and loadData both
 * read the bound fields, so they can only run after view binding. The swipe layout serves only as
 * a loading indicator, because its pull gesture is disabled. The layout, the fruit count text and
 * the confirm button are handed to the adapter, so later state changes happen there.
 */
package com.zenvafen.colorfruit.ui.exchange;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.SeedExchangeListAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.SeedExchangeLists;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.views.AnimationButton;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.PageJumper;
import com.zenvafen.colorfruit.util.StringUtils;

import java.util.List;

/**
 * 种子兑换
 */
public class SeedExchangeActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.grid)
    GridView vGridView;
    @Bind(R.id.tv_fruit_number)
    TextView tvFruitNumber;
    @Bind(R.id.bt_yes)
    AnimationButton btYes;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.iv_banner)
    ImageView ivBanner;
    /**
     * Copied from app.myData in loadData; onClick reads the banner type and url from it, so it
     * must be set before the banner can be tapped.
     */
    MyData myData;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_seed_exchange);
    }

    @Override
    protected void loadData() {
        // The spinner cycles through these four colours while refreshing.
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Posting defers loadSeedList until the layout is attached, so the setRefreshing(true)
        // inside it takes effect rather than being applied to a layout that is not yet shown.
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                loadSeedList();
            }
        });
        // Disabling the layout turns off the pull gesture, while setRefreshing can still show and
        // hide the spinner from code.
        swiperefreshlayout.setEnabled(false);
        myData = app.myData;
        // Glide loads asynchronously: bg_banner shows until the image arrives, and centerCrop
        // scales the image to fill the view's bounds.
        Glide.with(this)
                .load(myData.getAd_bannerurl().getSeed_banner_img())
                .placeholder(R.mipmap.bg_banner)
                .centerCrop()
                .into(ivBanner);
    }

    @Override
    protected void initHeader() {
        // The left header icon simply closes the screen.
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headbar.initTitle("兑换种子");
    }


    /**
     * Shows the indicator, then fills the grid from item.seed_lists. onFinish stops the
     * indicator after any answer. On success the layout is handed to the adapter with the fruit count view and
     * the confirm button.
     */
    private void loadSeedList() {
        swiperefreshlayout.setRefreshing(true);
        ApiClient.getInstance().getSeedLists(this, new EmptyCallback() {
            @Override
            public void onSuccess(String responseString) {
                JSONObject response = JSONObject.parseObject(responseString.toString());
                JSONObject object = response.getJSONObject("item");
                JSONArray seedLists = object.getJSONArray("seed_lists");
                if (!StringUtils.isEmpty(seedLists.toString())) {
                    List<SeedExchangeLists> list = JsonUtil.parseList(seedLists.toJSONString(), SeedExchangeLists.class);
                    // Each successful load installs a new adapter, replacing any earlier one
                    // instead of updating it.
                    vGridView.setAdapter(new SeedExchangeListAdapter(SeedExchangeActivity.this,
                            list, tvFruitNumber, btYes, swiperefreshlayout));
                }
            }

            @Override
            public void onFinish() {
                swiperefreshlayout.setRefreshing(false);
            }
        });
    }


    @OnClick({R.id.iv_banner})
    @Override
    public void onClick(View v) {
        // Clicks that isFastClick rejects as too close to the previous one are dropped; the switch
        // acts only on the banner id.
        if (!isFastClick()) {
            switch (v.getId()) {
                case R.id.iv_banner:
                    // PageJumper picks the destination from the banner type and passes it the
                    // banner url.
                    PageJumper.jumpByType(this, myData.getAd_bannerurl().getSeed_banner_type(),
                            myData.getAd_bannerurl().getSeed_banner_url());
                    break;
            }
        }
    }
}
