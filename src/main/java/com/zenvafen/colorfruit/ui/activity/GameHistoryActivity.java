/*
 * Shows past game results. loadData requests the history, shows the refresh spinner and builds the
 * adapter. A successful response is parsed from three arrays into historyList, which the adapter
 * holds, and updateAdapter then redraws it. Pull-to-refresh calls loadHistory again, and isLoading
 * stops a second request from starting while one is marked in flight.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.HistoryAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.mydata.HistoryBean;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GameHistoryActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;

    @Bind(R.id.ultimaterecyclerview)
    UltimateRecyclerView ultimaterecyclerview;

    private HistoryAdapter adapter;

    /**
     * Guards loadHistory against overlapping requests. The callback's onStart clears it.
     */
    private boolean isLoading;
    // 赛况信息

    private ArrayList<HistoryBean> historyList = new ArrayList<HistoryBean>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_result_history);
    }

    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headbar.initTitle("历史赛况");
    }

    @Override
    protected void loadData() {
        loadHistory();
        // Posting delays setRefreshing until after the current creation pass, when the view is
        // attached.
        ultimaterecyclerview.post(new Runnable() {
            @Override
            public void run() {
                ultimaterecyclerview.setRefreshing(true);
            }
        });
        // Builds the adapter with the still-empty list, so a response only needs
        // notifyDataSetChanged.
        updateAdapter();
    }

    private void loadHistory() {
        if (!isLoading) {
            isLoading = true;
            ApiClient.getInstance().getOverGames(GameHistoryActivity.this, new EmptyCallback() {

                @Override
                public void onSuccess(String result) {
                    // The list is cleared before parsing, so a refresh replaces the entries
                    // instead of appending to them.
                    historyList.clear();
                    JSONObject json = JSONObject.parseObject(result);
                    JSONObject item = json.getJSONObject("item");
                    parseHistory(item);
                }

                @Override
                public void onStart() {
                    if(ultimaterecyclerview != null) {
                        ultimaterecyclerview.setRefreshing(false);
                    }
                    isLoading = false;
                }

            });
        }
    }

    /**
     * Final order: phone-bill entries reversed, then qianyuan entries reversed, then schedule
     * entries in server order. Example: schedule [s1,s2], qianyuan [q1,q2] and phonebill [p1] give
     * [p1,q2,q1,s1,s2].
     */
    private void parseHistory(JSONObject item) {
        JSONArray schedule_overGame = item.getJSONArray("schedule_overGame");
        JSONArray qianyuan_qianyuan = item.getJSONArray("qianyuan_qianyuan");
        JSONArray phonebill_history = item.getJSONArray("phonebill_history");
        List<HistoryBean> sList = JsonUtil.parseList(
                schedule_overGame.toString(), HistoryBean.class);
        historyList.addAll(sList);

        for (int i = 0; i < qianyuan_qianyuan.size(); i++) {
            JSONObject entry = qianyuan_qianyuan.getJSONObject(i);
            // These entries are mapped field by field: dt_start and dt_end become start and end,
            // and id becomes num_id.
            HistoryBean bean = new HistoryBean();
            bean.setName(entry.getString("name"));
            bean.setIcon(entry.getString("icon"));
            bean.setStart(entry.getString("dt_start"));
            bean.setEnd(entry.getString("dt_end"));
            bean.setType(entry.getString("type"));
            bean.setNum_id(entry.getString("id"));
            historyList.add(0, bean);
        }

        for (int i = 0; i < phonebill_history.size(); i++) {
            JSONObject entry = phonebill_history.getJSONObject(i);
            HistoryBean bean = new HistoryBean();
            bean.setIcon(entry.getString("icon"));
            bean.setName(entry.getString("name"));
            bean.setStart(entry.getString("dt_start"));
            bean.setEnd(entry.getString("dt_end"));
            bean.setType(entry.getString("type"));
            bean.setNum_id(entry.getString("id"));
            historyList.add(0, bean);
        }
        updateAdapter();
    }

    private void updateAdapter() {
        // The first call creates the adapter, layout manager and refresh listener. Later calls
        // only notify the adapter.
        if (adapter == null) {
            adapter = new HistoryAdapter(GameHistoryActivity.this);
            adapter.setHistories(historyList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(GameHistoryActivity.this);
            ultimaterecyclerview.setLayoutManager(layoutManager);
            // A swipe reruns loadHistory, and it starts no request while isLoading is set.
            ultimaterecyclerview.setDefaultOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            loadHistory();
                        }
                    });

            ultimaterecyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
