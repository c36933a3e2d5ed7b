/*
 * Lists the prop cards the member has opened, fetching them page by page from the server into a
 * pull-to-refresh, load-more list. loadData sets up the list and its listeners, then posts a first
 * load with the refresh spinner showing. Pull-to-refresh and load-more both call loadCards, which
 * requests page pageIndex. cardList is shared with CardAdapter; results replace it on page 1 and
 * are appended on later pages.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.CardAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.CardList;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.StringUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已开通道具卡列表
 */

public class OpenPropsCardListActivity extends BaseActivity {
    @Bind(R.id.headbar)
    HeadBar headbar;

    @Bind(R.id.layout_data_null)
    LinearLayout layoutDataNull;

    LinearLayoutManager layoutManager;
    CardAdapter cardAdapter;

    @Bind(R.id.ultimaterecyclerview)
    UltimateRecyclerView ultimateRecyclerView;
    /**
     * Next page to request. It resets to 1 on refresh and advances only after a full page of 10
     * arrives.
     */
    int pageIndex = 1;
    /**
     * The single list given to cardAdapter. loadCards edits it in place and hands it back to the
     * adapter.
     */
    ArrayList<CardList> cardList = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_opencardlist);
    }

    @Override
    protected void loadData() {
        initRecyclerView();
        initLoadMore();

        // Deferred through post, so the spinner and the first request start after this setup
        // returns.
        ultimateRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                ultimateRecyclerView.setRefreshing(true);
                loadCards();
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
        headbar.initTitle("已开通的道具卡");
    }


    private void initRecyclerView() {


        ultimateRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        ultimateRecyclerView.setLayoutManager(layoutManager);

        cardAdapter = new CardAdapter(this, ultimateRecyclerView);
        cardAdapter.setCards(cardList);
        ultimateRecyclerView.setAdapter(cardAdapter);

        // A short page disables load-more, so refresh turns it back on and restarts from page 1 at
        // the top.
        ultimateRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ultimateRecyclerView.reenableLoadmore();
                pageIndex = 1;
                layoutManager.scrollToPosition(0);
                loadCards();
            }
        });
    }

    private void initLoadMore() {
        ultimateRecyclerView.enableLoadmore();
        ultimateRecyclerView.enableDefaultSwipeRefresh(true);

        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Further pages are requested only once at least 10 cards are loaded. A first page
                // of 7 cards never triggers a request for page 2.
                if(cardList.size()>=10){
                    loadCards();
                }
            }
        });
    }

    private void loadCards(){
        ApiClient.getInstance().getPropCardList(this, new EmptyCallback() {
            @Override
            public void onSuccess(String response) {
                // Cards are read from the array at item.propcard_myCard in the response.
                JSONObject jsonObject = JSONObject.parseObject(response.toString());
                JSONObject item = jsonObject.getJSONObject("item");
                JSONArray jsonArray = item.getJSONArray("propcard_myCard");

                // An empty JSON array prints as "[]", so it passes this check and yields an empty
                // list. That list then shows the empty-state layout.
                if(!StringUtils.isEmpty(jsonArray.toString())) {

                    List<CardList> list = JsonUtil.parseList(jsonArray.toJSONString(), CardList.class);

                    // Page 1 results replace the current list instead of adding to it.
                    if (pageIndex == 1) {
                        ultimateRecyclerView.mRecyclerView.scrollToPosition(0);
                        cardList.clear();
                    }

                    // Fewer than 10 cards marks the last page. For example, 10 cards move
                    // pageIndex from 1 to 2, while 4 cards disable load-more and leave pageIndex
                    // unchanged.
                    if (list.size() < 10)
                        ultimateRecyclerView.disableLoadmore();
                    else
                        pageIndex++;

                    cardList.addAll(list);
                    cardAdapter.setCards(cardList);
                    // The empty-state layout and the list are shown one at a time, chosen by the
                    // adapter's item count.
                    if (cardAdapter.getAdapterItemCount() == 0) {
                        layoutDataNull.setVisibility(View.VISIBLE);
                        ultimateRecyclerView.setVisibility(View.GONE);
                    } else {
                        ultimateRecyclerView.setVisibility(View.VISIBLE);
                        layoutDataNull.setVisibility(View.GONE);
                    }

                }

            }

            // The spinner is hidden when the callback's onStart runs, not when the response
            // arrives.
            @Override
            public void onStart() {
                ultimateRecyclerView.setRefreshing(false);
            }

        },pageIndex);
    }

}
