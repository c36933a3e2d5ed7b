/*
 * Shows friend reward details split into four friend levels. A radio group picks the level, a list
 * header shows that level's friend count and income totals, and a paging list below holds reward
 * rows from the server. loadData reads the starting tab from the intent, builds the list, the
 * header and the load-more hooks, checks the matching button, and only then attaches the check
 * listener. Each tab change goes through updateHeader, which resets paging and calls loadRewards.
 * loadRewards fills the shared rewards list and chooses between replacing and appending by the
 * current page.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.RelationshipRewardAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.RelationshipFriendReward;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.StringUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友明细
 */
public class FriendDataActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.ultimaterecyclerview)
    UltimateRecyclerView ultimateRecyclerView;
    RelationshipRewardAdapter adapter;
    @Bind(R.id.radioGroup)
    RadioGroup vRadioGroup;
    @Bind(R.id.radioButton1)
    RadioButton radioButton1;
    @Bind(R.id.radioButton2)
    RadioButton radioButton2;
    @Bind(R.id.radioButton3)
    RadioButton radioButton3;
    @Bind(R.id.radioButton4)
    RadioButton radioButton4;

    /**
     * These header text views are found in addHeaderView and stay null until it runs, so
     * updateHeader has to come after it.
     */
    TextView levelText;
    TextView numberText;
    TextView fruitNumberText;
    TextView seedNumberText;
    LinearLayoutManager layoutManager;
    /**
     * initialTab is zero-based (0 to 3, from the "current" extra). selectedTab is one-based (1 to
     * 4) and is the value sent to the server. page is the next page to request.
     */
    int initialTab = 1;
    int page = 1;
    int selectedTab = 1;
    ArrayList<RelationshipFriendReward> rewards = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_myself_friend_data);
    }

    @Override
    protected void loadData() {
        // A missing extra gives 0, the first tab. For example, current=2 gives initialTab 2 and
        // selectedTab 3.
        initialTab = getIntent().getIntExtra("current", 0);
        selectedTab = initialTab + 1;
        setupRecyclerView();
        addHeaderView();
        setupLoadMore();
        // 根据传过来的信息，更新UI
        switch (initialTab) {
            case 0:
                radioButton1.setChecked(true);
                break;
            case 1:
                radioButton2.setChecked(true);
                break;
            case 2:
                radioButton3.setChecked(true);
                break;
            case 3:
                radioButton4.setChecked(true);
                break;

        }
        // The listener is attached only after the initial button is checked, so that check does
        // not trigger an extra header update and request. The first load comes from the posted
        // runnable below.
        vRadioGroup.setOnCheckedChangeListener(checkedListener);
        ultimateRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                ultimateRecyclerView.setRefreshing(true);
                updateHeader(initialTab);
            }
        });
    }

    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendDataActivity.this.finish();
            }
        });
        headbar.initTitle("好友明细");
    }

    private void setupRecyclerView() {
        ultimateRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        ultimateRecyclerView.setLayoutManager(layoutManager);
        adapter = new RelationshipRewardAdapter(this);
        ultimateRecyclerView.setAdapter(adapter);
        // Pull-to-refresh starts again from page 1 and re-enables load-more, which an earlier
        // short page may have turned off.
        ultimateRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ultimateRecyclerView.reenableLoadmore();
                layoutManager.scrollToPosition(0);
                page = 1;
                loadRewards();
            }
        });
    }

    private void setupLoadMore() {
        ultimateRecyclerView.enableLoadmore();
        ultimateRecyclerView.enableDefaultSwipeRefresh(true);
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Fewer than 10 rows in total means the first page was already short, so no
                // further page is requested. 10 is the same page size that loadRewards checks.
                if (rewards.size() >= 10) {
                    loadRewards();
                }
            }
        });
    }

    /**
     * Turns the checked button into a one-based selectedTab, then passes the zero-based index to
     * updateHeader. For example, radioButton3 gives selectedTab 3 and updateHeader(2). An unknown
     * id leaves selectedTab unchanged.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radioButton1:
                    selectedTab = 1;
                    break;
                case R.id.radioButton2:
                    selectedTab = 2;
                    break;
                case R.id.radioButton3:
                    selectedTab = 3;
                    break;
                case R.id.radioButton4:
                    selectedTab = 4;
                    break;

            }
            updateHeader(selectedTab - 1);
        }
    };

    /**
     * Inflates the header against the inner RecyclerView without attaching it, installs it as the
     * list's normal header, and keeps its four text views for updateHeader.
     */
    private void addHeaderView() {
        View header = LayoutInflater.from(this)
                .inflate(R.layout.activity_myself_friend_data_head,
                        ultimateRecyclerView.mRecyclerView, false);
        ultimateRecyclerView.setNormalHeader(header);
        levelText = (TextView) header.findViewById(R.id.tv_friend_level);
        numberText = (TextView) header.findViewById(R.id.tv_friend_number);
        fruitNumberText = (TextView) header.findViewById(R.id.tv_fruit_number);
        seedNumberText = (TextView) header.findViewById(R.id.tv_seed_number);
    }

    /**
     * Requests the page held in page for the level held in selectedTab. Both values are read when
     * the call is made, so callers must set them first.
     */
    private void loadRewards() {
        ApiClient.getInstance().getFriendRewards(this, new EmptyCallback() {
            @Override
            public void onStart() {
                ultimateRecyclerView.setRefreshing(false);
            }

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result.toString());
                JSONObject data = jsonObject.getJSONObject("item");
                JSONArray array = data.getJSONArray("relationship_friendReward");
                if (!StringUtils.isEmpty(array.toString())) {
                    List<RelationshipFriendReward> tmpRewards = JsonUtil.parseList(array.toJSONString(), RelationshipFriendReward.class);
                    // A page-1 response replaces the rows and scrolls back to the top. Responses
                    // for later pages are appended.
                    if (page == 1) {
                        ultimateRecyclerView.mRecyclerView.scrollToPosition(0);
                        rewards.clear();
                    }
                    // A page with fewer than 10 rows is treated as the last one and disables
                    // load-more. A full page advances page. For example, two full pages followed
                    // by a 4-row page leave page at 3 with 24 rows.
                    if (tmpRewards.size() < 10) {
                        ultimateRecyclerView.disableLoadmore();
                    } else {
                        page++;
                    }
                    rewards.addAll(tmpRewards);
                    adapter.setRewards(rewards);
                }
            }
        }, selectedTab, page);
    }

    /**
     * Takes a zero-based tab index. It resets paging and load-more, fills the header from the
     * cached profile in app.myData, and reloads rewards. The profile supplies the income and seed
     * totals and the friend count for the chosen level. An index outside 0 to 3 leaves the level
     * texts as they were but still reloads.
     */
    private void updateHeader(int index) {
        ultimateRecyclerView.setRefreshing(true);
        ultimateRecyclerView.reenableLoadmore();
        layoutManager.scrollToPosition(0);
        page = 1;
        MyData data = app.myData;
        fruitNumberText.setText(data.getRelationship_info().getIncome() + "");
        seedNumberText.setText(data.getRelationship_info().getIncome_seed() + "");
        switch (index) {
            case 0:
                levelText.setText("一级好友:");
                numberText.setText(data.getRelationship_info().getLv1() + "人");
                break;
            case 1:
                levelText.setText("二级好友:");
                numberText.setText(data.getRelationship_info().getLv2() + "人");
                break;
            case 2:
                levelText.setText("三级好友:");
                numberText.setText(data.getRelationship_info().getLv3() + "人");
                break;
            case 3:
                levelText.setText("四级好友:");
                numberText.setText(data.getRelationship_info().getLv4() + "人");
                break;
        }
        loadRewards();
    }


}
