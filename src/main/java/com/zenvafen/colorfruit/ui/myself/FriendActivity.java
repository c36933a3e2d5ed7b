/*
 * Lists the user's friends in a paged list with pull to refresh. A header above the list shows
 * four level counts, and tapping a level opens FriendDataActivity. loadData builds the list,
 * header and load-more handling, then posts the first refresh. pageIndex and friends carry the
 * paging state: page 1 replaces the list, each full page of 10 moves to the next page, and a
 * shorter page turns load-more off until the next refresh. An empty result swaps the list for an
 * empty layout, whose button opens a share dialog.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.RelationshipFriendAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.RelationshipFriends;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.dialog.ShareDialog;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.ui.views.MyLinerLayoutManager;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.StringUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友明细界面
 */
public class FriendActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;

    @Bind(R.id.ultimaterecyclerview)
    UltimateRecyclerView ultimateRecyclerView;

    @Bind(R.id.layout_friend_null)
    LinearLayout layout_friend_null;

    @Bind(R.id.bt_data_null)
    Button bt_data_null;

    /**
     * Receives the whole accumulated list after every load, not just the new page.
     */
    RelationshipFriendAdapter adapter;

    /**
     * The page that the next request asks for, starting at 1. It only moves forward after a page
     * comes back full.
     */
    int pageIndex = 1;

    /**
     * The zero counts here are never shown on their own. When app.myData is null the header's text
     * views are left as the layout makes them; otherwise every entry is overwritten before
     * display.
     */
    private String[] levelTitles = {"一级好友:0人", "二级好友:0人", "三级好友:0人", "四级好友:0人"};

    /**
     * Friends accumulated across all pages loaded since the last page-1 load.
     */
    ArrayList<RelationshipFriends> friends = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_myself_friend);
    }

    @Override
    protected void loadData() {
        setupRecyclerView();
        setupHeader();
        setupLoadMore();
        // Posting waits until the view is attached, so the refresh spinner can show before the
        // first request goes out.
        ultimateRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                ultimateRecyclerView.setRefreshing(true);
                loadFriends();
            }
        });
    }

    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendActivity.this.finish();
            }
        });
        headbar.initTitle("好友明细");
    }


    private void setupRecyclerView() {
        ultimateRecyclerView.setHasFixedSize(true);
        MyLinerLayoutManager mLinearLayoutManager = new MyLinerLayoutManager(this, ultimateRecyclerView);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ultimateRecyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new RelationshipFriendAdapter(this);
        ultimateRecyclerView.setAdapter(adapter);
        ultimateRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A short page earlier may have turned load-more off, so it is switched back on.
                // pageIndex returns to 1 so the result replaces the list.
                ultimateRecyclerView.reenableLoadmore();
                pageIndex = 1;
                loadFriends();
            }
        });
    }

    private void setupLoadMore() {
        ultimateRecyclerView.enableLoadmore();
        ultimateRecyclerView.enableDefaultSwipeRefresh(true);
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {

            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Asks for more only when at least one full page of 10 is held. For example, if
                // the first page brought 7 friends, load-more is already off and nothing is
                // requested.
                if (friends.size() >= 10) {
                    loadFriends();
                }
            }
        });
    }

    private void setupHeader() {
        // Passing the inner recycler view as parent with attach set to false lets the header's
        // layout parameters resolve without adding it twice.
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_myself_friend_head, ultimateRecyclerView.mRecyclerView, false);
        ultimateRecyclerView.setNormalHeader(headView);
        RelativeLayout layoutOne = (RelativeLayout) headView.findViewById(R.id.include_friend_level_1);
        RelativeLayout layoutTwo = (RelativeLayout) headView.findViewById(R.id.include_friend_level_2);
        RelativeLayout layoutThree = (RelativeLayout) headView.findViewById(R.id.include_friend_level_3);
        RelativeLayout layoutFour = (RelativeLayout) headView.findViewById(R.id.include_friend_level_4);
        // Levels 0 to 3 match the order of the four included layouts and are passed on as the
        // "current" extra.
        layoutOne.setOnClickListener(new LevelClickListener(0));
        layoutTwo.setOnClickListener(new LevelClickListener(1));
        layoutThree.setOnClickListener(new LevelClickListener(2));
        layoutFour.setOnClickListener(new LevelClickListener(3));

        MyData myData = app.myData;
        if (myData != null) {
            // Builds each title from the stored relationship counts; a level-1 count of 3 gives
            // "一级好友:3人".
            levelTitles[0] = "一级好友:" + myData.getRelationship_info().getLv1() + "人";
            levelTitles[1] = "二级好友:" + myData.getRelationship_info().getLv2() + "人";
            levelTitles[2] = "三级好友:" + myData.getRelationship_info().getLv3() + "人";
            levelTitles[3] = "四级好友:" + myData.getRelationship_info().getLv4() + "人";

            RelativeLayout layouts[] = new RelativeLayout[]{layoutOne, layoutTwo, layoutThree, layoutFour};
            for (int i = 0; i < layouts.length; i++) {
                TextView text = ((TextView) layouts[i].findViewById(R.id.tv_name));
                text.setText(levelTitles[i]);
            }
        }
    }

    private void loadFriends() {
        // Asks for pages of 10 and reads pageIndex at the moment of the call, so each request asks
        // for the page current at that time.
        ApiClient.getInstance().getFriends(this, new EmptyCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result.toString());
                JSONObject item = jsonObject.getJSONObject("item");

                // The friends are read from item.relationship_friends in the response.
                JSONArray friendArray = item.getJSONArray("relationship_friends");
                if (!StringUtils.isEmpty(friendArray.toString())) {
                    List<RelationshipFriends> beans = JsonUtil.parseList(friendArray.toJSONString(), RelationshipFriends.class);

                    // On page 1 the list scrolls to the top and the old friends are dropped before
                    // the new page is added.
                    if (pageIndex == 1) {
                        ultimateRecyclerView.mRecyclerView.scrollToPosition(0);
                        friends.clear();
                    }
                    // For example, a first page of 10 moves pageIndex to 2. If page 2 then brings
                    // 4, load-more is turned off and pageIndex stays at 2.
                    if (beans.size() < 10) {
                        ultimateRecyclerView.disableLoadmore();
                    } else {
                        pageIndex++;
                    }

                    friends.addAll(beans);

                    // Only when no friends are held at all does the empty layout replace the list.
                    if (friends.size() == 0) {
                        ultimateRecyclerView.setVisibility(View.GONE);
                        layout_friend_null.setVisibility(View.VISIBLE);

                        bt_data_null.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The empty-state button opens the share dialog, with type
                                // SHARE_TYPE_2 and no extra data.
                                new ShareDialog(FriendActivity.this, null,ShareDialog.SHARE_TYPE_2);
                            }
                        });
                    } else {
                        layout_friend_null.setVisibility(View.GONE);
                        ultimateRecyclerView.setVisibility(View.VISIBLE);
                        // Clears the empty-state listener while friends are shown.
                        bt_data_null.setOnClickListener(null);
                    }

                    adapter.setFriends(friends);
                }
            }

            @Override
            public void onStart() {
                // The refresh spinner is stopped from onStart, not once the result has been
                // handled.
                ultimateRecyclerView.setRefreshing(false);
            }
        }, 10, pageIndex);
    }


    /**
     * 按照层级查看好友明细
     */
    class LevelClickListener implements View.OnClickListener {
        /**
         * Index 0 to 3 of the header row that created this listener.
         */
        int level = 0;

        public LevelClickListener(int level) {
            this.level = level;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(FriendActivity.this, FriendDataActivity.class);
            // FriendDataActivity gets the tapped level under the "current" key.
            intent.putExtra("current", level);
            startActivity(intent);
        }
    }
}
