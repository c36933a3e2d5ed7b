/*
 * Shows a paged list of exchange records. loadData builds the recycler view and its load-more
 * hook, then posts a first load of page 1. loadRecords asks the API for the current page and
 * merges the reply into the records list that the adapter reads. Pull-to-refresh, load-more and
 * the handler all share the page counter. Each reset path sets it back to 1, so the next reply
 * replaces the list instead of appending to it.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.RecordAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.RecordExchangeBean;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.StringUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecordExchangeActivity extends BaseActivity {


    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.ultimaterecyclerview)
    UltimateRecyclerView ultimateRecyclerView;
    /**
     * Next page to request, starting at 1; it advances only when a full page of 10 items arrives.
     */
    int page = 1;
    RecordAdapter adapter;
    LinearLayoutManager layoutManager;
    @Bind(R.id.layout_data_null)
    LinearLayout layoutDataNull;


    /**
     * The one list handed to the adapter; a page-1 reply clears it, and other replies append to
     * it.
     */
    ArrayList<RecordExchangeBean> records = new ArrayList<RecordExchangeBean>();


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_myself_record_competition);
    }

    @Override
    protected void loadData() {
        //初始化 加载更多操作
        initRecyclerView();
        initLoadMore();
        // Posted to the view's queue, so the spinner and the first load start after this setup has
        // returned.
        ultimateRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                ultimateRecyclerView.setRefreshing(true);
                loadRecords();
            }
        });
    }

    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headbar.initTitle("兑换记录");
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

                // Load-more fetches only once at least 10 records are held; with a first page of,
                // say, 7 items, scrolling to the end requests nothing.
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
        // The activity's handler is passed in here; its what-0 case repeats the pull-to-refresh
        // reset.
        adapter = new RecordAdapter(this, ultimateRecyclerView, handler);
        adapter.setRecords(records);
        ultimateRecyclerView.setAdapter(adapter);
        ultimateRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A short last page may have switched load-more off, so a refresh turns it back on
                // before restarting at page 1.
                ultimateRecyclerView.reenableLoadmore();
                page = 1;
                layoutManager.scrollToPosition(0);
                loadRecords();
            }
        });
    }

    /**
     * 点击事件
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

    /**
     * 获取记录
     */
    private void loadRecords() {
        ultimateRecyclerView.setRefreshing(true);

        ApiClient.getInstance().getMallExchangeList(this, new EmptyCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject json = JSONObject.parseObject(response.toString());
                JSONArray array = json.getJSONObject("item").getJSONArray("mall_exchangeLists");
                if (!StringUtils.isEmpty(array.toString())) {
                    List<RecordExchangeBean> datas = JsonUtil.parseList(array.toJSONString(), RecordExchangeBean.class);
                    // Page 1 means a fresh start, so the old rows are dropped and the list is
                    // scrolled back to the top.
                    if (page == 1) {
                        ultimateRecyclerView.mRecyclerView.scrollToPosition(0);
                        records.clear();
                    }
                    // A short page marks the end: if page 3 returns 4 items, load-more is disabled
                    // and page stays at 3, while 10 items would move page to 4.
                    if (datas.size() < 10) {
                        ultimateRecyclerView.disableLoadmore();
                    } else {
                        page++;
                    }
                    records.addAll(datas);
                    adapter.setRecords(records);
                    // The empty layout replaces the list only when no records are held after
                    // merging.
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
                // Turns off the spinner that loadRecords switched on before the request.
                ultimateRecyclerView.setRefreshing(false);
            }
        }, page);
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Same reset as pull-to-refresh: re-enable load-more, go back to page 1 and
                    // the top, then reload.
                    ultimateRecyclerView.reenableLoadmore();
                    page = 1;
                    layoutManager.scrollToPosition(0);
                    loadRecords();

                    break;
            }
            super.handleMessage(msg);
        }
    };
}
