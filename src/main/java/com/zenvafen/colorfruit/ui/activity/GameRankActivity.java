/*
 * Shows one game's ranking in a paged list under a fixed header, in the mode chosen by the
 * intent's "type" extra. loadData reads the intent and sends the first request, then builds the
 * adapter and the refresh and load-more listeners. Each reply appends users, or on page 1 replaces
 * them, and rebinds the adapter. The loading flag and the page counter are shared by the first
 * load, pull-to-refresh and load-more, so only one request runs at a time and each asks for the
 * next page.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.RankAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.RankInfoBean;
import com.zenvafen.colorfruit.bean.TopUserBean;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.BaseApplication;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.StringUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;

public class GameRankActivity extends BaseActivity {
    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.ultimaterecyclerview)
    UltimateRecyclerView ultimaterecyclerview;
    /**
     * Built once by the first bindRecyclerView call and only updated after that.
     */
    private RankAdapter adapter;
    private String gameId;
    private String rankType;
    private String rankUrl;
    /**
     * Page requested next; it starts at 1, moves up only after a full page and goes back to 1 on
     * refresh.
     */
    private int page = 1;
    /**
     * Prevents overlapping requests. It is set before the call and cleared in onFinish, or by a
     * refresh that cancels the pending call.
     */
    private boolean loading;
    private String rewardType;
    /**
     * Users from every page loaded so far, in order; cleared when page 1 comes back.
     */
    private ArrayList<TopUserBean> rankUsers = new ArrayList<>();
    /**
     * Parsed from the first successful reply only; later replies leave it as it is.
     */
    private RankInfoBean rankInfo;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.actitivy_gamerank);
    }

    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headbar.initTitle("游戏排名");
    }

    /**
     * Releases the list and the cached info once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter = null;
        rankInfo = null;
        rankType = null;
        rankUsers.clear();
        rankUsers = null;
    }

    @Override
    protected void loadData() {
        // Extras from the caller: game id, ranking type, a URL for the adapter and an optional
        // reward mode.
        gameId = getIntent().getStringExtra("id");
        rankType = getIntent().getStringExtra("type");
        rankUrl = getIntent().getStringExtra("url");
        rewardType = getIntent().getStringExtra("rewardtype");
        // The request goes out before the adapter exists, so bindRecyclerView first runs with
        // rankInfo still null; the info reaches the adapter later through the else branch.
        loadRankData();
        bindRecyclerView();
        // Posted to the view's queue so the spinner turns on after the current setup step; the
        // request itself was already sent above.
        ultimaterecyclerview.post(new Runnable() {
            @Override
            public void run() {
                ultimaterecyclerview.setRefreshing(true);
            }
        });
    }

    /**
     * A call made while a request is pending does nothing, so a load-more that fires during the
     * first load is dropped.
     */
    private void loadRankData() {
        if (!loading) {
            loading = true;
            ApiClient.getInstance().getGameRank(this, new EmptyCallback() {
                @Override
                public void onSuccess(String data) {
                    // Each type reads a different node. "qianyuan" and "phonebill" take their list
                    // from "item", and every other type uses game_rank and its "rank" array. In
                    // all three cases the "info" object comes from that same node.
                    JSONObject object = JSONObject.parseObject(data).getJSONObject("item");
                    JSONObject rank;
                    JSONArray rankArray;
                    if ("qianyuan".equals(rankType)) {
                        rank = object.getJSONObject("qianyuan_rank");
                        rankArray = rank.getJSONArray("item");
                    } else if ("phonebill".equals(rankType)) {
                        rank = object.getJSONObject("phonebill_rank");
                        rankArray = rank.getJSONArray("item");
                    } else {
                        rank = object.getJSONObject("game_rank");
                        rankArray = rank.getJSONArray("rank");
                    }
                    JSONObject info = rank.getJSONObject("info");
                    // Page 1 replaces the list. This covers both the first load and a refresh.
                    if (page == 1) {
                        rankUsers.clear();
                    }
                    if (rankInfo == null) {

                        rankInfo = JsonUtil.parseObject(info.toString(), RankInfoBean.class);
                        // With no icon in the reply, the dates, icon and name are taken from the
                        // intent extras.
                        if (TextUtils.isEmpty(rankInfo.getIcon())){
                            rankInfo.setStart(getIntent().getStringExtra("dtStart"));
                            rankInfo.setEnd(getIntent().getStringExtra("endDate"));
                            rankInfo.setIcon(getIntent().getStringExtra("icon"));
                            rankInfo.setGame_name(getIntent().getStringExtra("name"));
                        }
                        rankInfo.setRankUser(rankUsers);
                    }
                    // A page with fewer than 10 rows is taken as the last one. For example, 10
                    // rows on page 1 moves page to 2, and if page 2 then brings 4 rows, load-more
                    // is turned off and page stays at 2.
                    if (rankArray.size() < 10) {
                        ultimaterecyclerview.disableLoadmore();
                    } else {
                        page++;
                    }
                    rankUsers.addAll(JsonUtil.parseList(rankArray.toString(), TopUserBean.class));
                    bindRecyclerView();

                }

                @Override
                public void onFinish() {
                    // The view field is checked because the view binder's unbind sets it to null,
                    // and the reply can arrive after that.
                    if (ultimaterecyclerview != null)
                        ultimaterecyclerview.setRefreshing(false);
                    loading = false;
                }
            }, rankType, gameId, page);
        }
    }

    /**
     * The first call sets up the layout manager, the adapter, the header and both listeners. Later
     * calls only pass on the rank info and redraw the list.
     */
    private void bindRecyclerView() {
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            adapter = new RankAdapter(this);
            if (!StringUtils.isEmpty(rewardType))
                adapter.setMode(rewardType);
            if (rankInfo != null)
                adapter.setRankInfo(rankInfo);
            adapter.setUrl(rankUrl);
            ultimaterecyclerview.setLayoutManager(manager);
            ultimaterecyclerview.setAdapter(adapter);
            // The list is passed as the parent only for layout params; with false the header is
            // not attached here but handed to setNormalHeader.
            View headerView = getLayoutInflater().inflate(R.layout.head_gamerank, ultimaterecyclerview.mRecyclerView, false);
            ultimaterecyclerview.enableLoadmore();
            ultimaterecyclerview.setNormalHeader(headerView);
            ultimaterecyclerview.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A short last page may have disabled load-more, so it is turned back on
                    // before reloading from page 1. A pending load-more is cancelled, so its reply
                    // can't stand in for page 1 and the refresh is sent.
                    ultimaterecyclerview.reenableLoadmore();
                    page = 1;
                    // Cancels queued requests under the tag that ApiClient.simpleNameOf builds
                    // from this class's name.
                    BaseApplication.requestQueue.cancelAll(ApiClient.simpleNameOf(GameRankActivity.class.getName()));
                    loading = false;
                    loadRankData();
                }
            });
            // Load-more goes through the same loading guard, so it never runs alongside a refresh.
            ultimaterecyclerview.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
                @Override
                public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                    loadRankData();
                }
            });
        } else {
            // The first reply sets rankInfo after the adapter already exists, so it is handed over
            // here.
            if (rankInfo != null)
                adapter.setRankInfo(rankInfo);
            adapter.notifyDataSetChanged();
        }
    }


}
