/*
 * Lists the user's recharge records page by page, using the same flow as the exchange list.
 * loadData sets up the recycler view and load-more hook, then posts the first request. loadRecords
 * fetches the current page. Its reply either replaces the records list (page 1) or extends it, and
 * then switches between the list and the empty-state layout. Refresh, load-more and replies all
 * share the page counter, and each request remembers its own page so the reply can be matched
 * against it.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.RechargeRecordAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.RecordRechargeBean;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.StringUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecordRechargeActivity extends BaseActivity {


    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.ultimaterecyclerview)
    UltimateRecyclerView ultimateRecyclerView;
    @Bind(R.id.layout_data_null)
    LinearLayout layoutDataNull;


    /**
     * Page to request next; pull-to-refresh resets it to 1, and a full reply of 10 items advances
     * it.
     */
    int page = 1;
    LinearLayoutManager layoutManager;
    RechargeRecordAdapter adapter;

    /**
     * The list the adapter shows; each reply writes into it and then hands it to the adapter
     * again.
     */
    ArrayList<RecordRechargeBean> records = new ArrayList<RecordRechargeBean>();


    //初始化View
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_myself_record_recharge);
    }

    //加载数据
    @Override
    protected void loadData() {
        initRecyclerView();
        initLoadMore();
        ultimateRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // loadRecords does not switch the spinner on itself, so it is set here before the
                // first request.
                ultimateRecyclerView.setRefreshing(true);
                loadRecords();
            }
        });
    }

    /**
     * 调用标题
     */
    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headbar.initTitle("充值记录");
    }

    /**
     * 加载更多
     */
    private void initLoadMore() {
        ultimateRecyclerView.enableLoadmore();
        ultimateRecyclerView.enableDefaultSwipeRefresh(true);
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {

                // Fewer than 10 held records means the first page was already short, so there is
                // nothing further to fetch.
                if (records.size() >= 10) {
                    loadRecords();
                }
            }
        });
    }


    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {

        ultimateRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        ultimateRecyclerView.setLayoutManager(layoutManager);
        // This adapter gets no handler, so only pull-to-refresh and load-more start new loads.
        adapter = new RechargeRecordAdapter(this, ultimateRecyclerView);
        adapter.setRecords(records);
        ultimateRecyclerView.setAdapter(adapter);
        ultimateRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more, which a short page may have disabled, before starting over
                // at page 1.
                ultimateRecyclerView.reenableLoadmore();
                page = 1;
                layoutManager.scrollToPosition(0);
                loadRecords();
            }
        });
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    @OnClick({R.id.tv_data_null})
    public void onClick(View v) {
        if (!isFastClick()) {
            switch (v.getId()) {
                case R.id.tv_data_null:
                    break;

            }
        }
    }


    // 获取充值记录
    private void loadRecords() {
        // Captures the page this request is for, since page can change while the network call is
        // pending.
        final int loadPage = page;
        ApiClient.getInstance().getCardOrders(this, new EmptyCallback() {
            @Override
            public void onSuccess(String response) {
                // A page that a pull or another load has overtaken is dropped.
                if (loadPage != page) return;
                JSONObject json = JSONObject.parseObject(response.toString());
                JSONArray array = json.getJSONObject("item").getJSONArray("propcard_cardorder");
                if (!StringUtils.isEmpty(array.toString())) {
                    List<RecordRechargeBean> datas = JsonUtil.parseList(array.toJSONString(), RecordRechargeBean.class);
                    // With page 1, a reply of 10 items clears the list, fills it and moves page to
                    // 2; a later page-2 reply of 3 items appends them and disables load-more.
                    if (page == 1) {
                        ultimateRecyclerView.mRecyclerView.scrollToPosition(0);
                        records.clear();
                    }
                    if (datas.size() < 10) {
                        ultimateRecyclerView.disableLoadmore();
                    } else {
                        page++;
                    }
                    records.addAll(datas);
                    adapter.setRecords(records);
                    // The empty layout is shown only when the list holds no records after merging.
                    if (adapter.getAdapterItemCount() == 0) {
                        layoutDataNull.setVisibility(View.VISIBLE);
                        ultimateRecyclerView.setVisibility(View.GONE);
                    } else {
                        ultimateRecyclerView.setVisibility(View.VISIBLE);
                        layoutDataNull.setVisibility(View.GONE);

                    }
                }


            }

            @Override
            public void onStart() {
                // Clears the spinner that was set before the request.
                ultimateRecyclerView.setRefreshing(false);
            }
        }, page);
    }


}
