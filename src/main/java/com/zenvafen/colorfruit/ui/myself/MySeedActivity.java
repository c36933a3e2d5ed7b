/*
 * Lists the user's received seeds in pages under a header that shows the seed total and two
 * actions. One action opens SeedExchangeActivity; the other posts an event naming ExchangeFragment
 * and closes this screen. loadData builds the list, inflates the header, wires up load-more,
 * shortens item animations and posts the first load. The first load, a refresh and a load-more all
 * call loadSeeds, which shares the page counter and the seeds list with them. A refresh sets page
 * to 1 so the next success clears the list, and each full page of ten moves page forward.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.SeedAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.MySeedBean;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.event.ClassHolder;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.exchange.SeedExchangeActivity;
import com.zenvafen.colorfruit.ui.fragment.ExchangeFragment;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.StringUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MySeedActivity extends BaseActivity {


    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.ultimaterecyclerview)
    UltimateRecyclerView ultimateRecyclerView;
    SeedAdapter adapter;
    LinearLayoutManager layoutManager;
    int page=1;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_myself_seed);
    }

    @Override
    protected void loadData() {
        setupRecyclerView();
        setupHeader();
        setupLoadMore();
        setupAnimator();
        // Posting runs the first load from the view's queue after this setup has returned, with
        // the refresh indicator turned on first.
        ultimateRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                ultimateRecyclerView.setRefreshing(true);
                loadSeeds();
            }
        });
    }

    private void setupAnimator() {
        // Durations are in milliseconds; moves take twice as long as adds, removes and changes.
        ultimateRecyclerView.getItemAnimator().setAddDuration(100);
        ultimateRecyclerView.getItemAnimator().setRemoveDuration(100);
        ultimateRecyclerView.getItemAnimator().setMoveDuration(200);
        ultimateRecyclerView.getItemAnimator().setChangeDuration(100);
    }

    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headbar.initTitle("我的种子");
    }

    /**
     * One list object lasts for the activity's life and is cleared and refilled in place.
     */
    ArrayList<MySeedBean> seeds=new ArrayList<>();
    private void setupRecyclerView() {
        ultimateRecyclerView.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(this);
        ultimateRecyclerView.setLayoutManager(layoutManager);
        adapter=new SeedAdapter(this);
        adapter.setSeeds(seeds);
        ultimateRecyclerView.setAdapter(adapter);
        ultimateRecyclerView.setDefaultOnRefreshListener(onRefreshListener);

    }

    private void setupLoadMore() {
        ultimateRecyclerView.enableLoadmore();
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Another page is requested only once ten or more seeds are held, so a first page
                // shorter than ten never leads to a second request.
                if(seeds.size()>=10)loadSeeds();
            }
        });
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener=new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Re-enabling load-more undoes a disable left by a short page, and page 1 makes the
            // next success clear the list before adding.
            ultimateRecyclerView.reenableLoadmore();
            page=1;
            layoutManager.scrollToPosition(0);
            loadSeeds();
        }
    };

    private void setupHeader() {
        // The header is inflated against the inner RecyclerView without being attached to it, then
        // installed as the list header by setNormalHeader.
        final View view = LayoutInflater.from(this).inflate(R.layout.activity_myself_seed_head, ultimateRecyclerView.mRecyclerView, false);
        ultimateRecyclerView.setNormalHeader(view);
        view.findViewById(R.id.layout_seed_exchange1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the exchange screen on top of this one, which stays open, unlike the
                // second action, which closes it.
                startActivity(new Intent(MySeedActivity.this, SeedExchangeActivity.class));
            }
        });
        view.findViewById(R.id.layout_seed_exchange2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassHolder classHolder=new ClassHolder();
                classHolder.targetClass= ExchangeFragment.class;
                EventBus.getDefault().post(classHolder);
                finish();
            }
        });
        // The seed total is shown only when the app holds user data; otherwise tv_number keeps the
        // text from its layout.
        MyData myData= app.myData;
        if(myData!=null){
            ((TextView)view.findViewById(R.id.tv_number)).setText(StringUtils.format(myData.getSeed_my().getSeed()));
        }
    }

    private void loadSeeds() {
        // No page is captured when the request starts, so each response is applied against
        // whatever page value is current when it arrives.
        ApiClient.getInstance().getSeedReceiveList(this, new EmptyCallback() {
            @Override
            public void onFinish() {
                ultimateRecyclerView.setRefreshing(false);
            }

            @Override
            public void onSuccess(String response) {
                // The response must hold an item object with a seed_receiveList array for this
                // chain to reach the data.
                JSONArray data= JSONObject.parseObject(response.toString()).getJSONObject("item").getJSONArray("seed_receiveList");
                if (StringUtils.isEmpty(data.toString()))return;
                List<MySeedBean> moreSeeds =JsonUtil.parseList(data.toJSONString(),MySeedBean.class);
                if (page==1) {
                    ultimateRecyclerView.mRecyclerView.scrollToPosition(0);
                    seeds.clear();
                }
                // For example, page 1 with 10 seeds moves page to 2; page 2 with 6 seeds disables
                // load-more and leaves page at 2.
                if(moreSeeds.size()<10)ultimateRecyclerView.disableLoadmore();
                else page++;
                seeds.addAll(moreSeeds);
                adapter.setSeeds(seeds);
            }
        },page);
    }
    
}
