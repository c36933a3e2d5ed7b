/*
 * Lists the tables of one activity in a pull-to-refresh recycler view; the activity's id and title
 * come from the launching intent's "id" and "name" extras. loadTables fetches the list, refills
 * drcTables in place and refreshes the adapter, while a loading flag drops requests made during
 * one already in flight. A reload can come from the initial load, a pull gesture or an EmptyModel
 * bus event. The bus registration is made in loadData and removed in onDestroy.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import de.greenrobot.event.EventBus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.CompetitionAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.DrcTableBean;
import com.zenvafen.colorfruit.event.BaseModel;
import com.zenvafen.colorfruit.event.EmptyModel;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;

public class MultiPlayerSelectActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headBar;
    @Bind(R.id.urv)
    UltimateRecyclerView urv;
    /**
     * The list is handed to the adapter once. loadTables clears and refills this same list rather
     * than assigning a new one, and later setupAdapter calls only notify the adapter.
     */
    private ArrayList<DrcTableBean> drcTables = new ArrayList<>();
    private CompetitionAdapter tableAdapter;
    private String activityId;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_multiplayer);
    }

    @Override
    protected void initHeader() {
        String title = getIntent().getStringExtra("name");
        headBar.initTitle(title);
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        activityId = getIntent().getStringExtra("id");
        EventBus.getDefault().register(this);
        setupAdapter();
        loadTables();
        // The request has already started at this point. Setting the refresh state is posted to
        // the view's queue so the spinner shows alongside it.
        urv.post(new Runnable() {
            @Override
            public void run() {
                urv.setRefreshing(true);
            }
        });
    }

    /**
     * The first call builds the adapter and layout manager and links pull-to-refresh to
     * loadTables. Every later call only tells the adapter that its data changed.
     */
    private void setupAdapter() {
        if (tableAdapter == null) {
            tableAdapter = new CompetitionAdapter(this);
            tableAdapter.setItems(drcTables);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            urv.setLayoutManager(llm);
            urv.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadTables();
                }
            });
            urv.setAdapter(tableAdapter);
        } else {
            tableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True from the start of a request until its onFinish. While it is set, loadTables does
     * nothing, so a pull or event during a fetch starts no second request.
     */
    private boolean loading;

    private void loadTables() {
        if (!loading) {
            loading = true;
            ApiClient.getInstance().getDrcTableList(this, new EmptyCallback() {
                @Override
                public void onSuccess(String string) {
                    // The old rows are cleared before parsing. The new rows are read from
                    // item.activity_drcTableList.list.
                    drcTables.clear();
                    JSONObject jsonObject = JSONObject.parseObject(string);
                    JSONObject item = jsonObject.getJSONObject("item");
                    JSONObject drcTableList = item.getJSONObject("activity_drcTableList");
                    JSONArray list = drcTableList.getJSONArray("list");
                    drcTables.addAll(JsonUtil.parseList(list.toString(), DrcTableBean.class));
                    setupAdapter();
                }

                @Override
                public void onFinish() {
                    // Resetting the flag here allows the next loadTables call, and the refresh
                    // spinner is stopped.
                    loading = false;
                    urv.setRefreshing(false);
                }
            }, activityId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An EmptyModel shows the spinner and reloads. If a request is already in flight, that
     * request's onFinish stops the spinner. Other event types are ignored.
     */
    public void onEventMainThread(BaseModel event) {
        if (event instanceof EmptyModel) {
            urv.setRefreshing(true);
            loadTables();
        }
    }
}
