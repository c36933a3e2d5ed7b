/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, and swaps in an
 * empty-state layout when no messages are held. loadData wires up the list and its load-more
 * listener, then posts the first load. The first load, a refresh and a load-more all go through
 * loadMessages, which requests the current page and on success replaces or extends the shared
 * messages list. A refresh sets page back to 1 so the next success clears the list, and each full
 * page of ten moves page forward.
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
import com.zenvafen.colorfruit.adapter.MessageAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.mydata.MessageBean;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.StringUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {


    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.ultimaterecyclerview)
    UltimateRecyclerView ultimateRecyclerView;
    MessageAdapter adapter;
    LinearLayoutManager layoutManager;
    @Bind(R.id.layout_data_null)
    LinearLayout layoutDataNull;
    /**
     * Holds the next page to request, starting at 1; it only grows after a response with ten or
     * more items.
     */
    int page=1;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_myself_messagecenter);
    }

    @Override
    protected void loadData() {
        setupRecyclerView();
        setupLoadMore();
        // Posting runs the first load from the view's queue after this setup has returned, with
        // the refresh indicator turned on first.
        ultimateRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                ultimateRecyclerView.setRefreshing(true);
                loadMessages();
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
        headbar.initTitle("消息中心");
    }

    private void setupLoadMore() {
        ultimateRecyclerView.enableLoadmore();
        ultimateRecyclerView.enableDefaultSwipeRefresh(true);
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Another page is requested only once ten or more messages are held, so a first
                // page shorter than ten never leads to a second request.
                if(messages.size()>=10)loadMessages();
            }
        });
    }

    /**
     * One list object lasts for the activity's life; it is cleared and refilled in place and
     * handed to the adapter again after each change.
     */
    ArrayList<MessageBean> messages=new ArrayList<>();
    private void setupRecyclerView() {
        ultimateRecyclerView.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(this);
        ultimateRecyclerView.setLayoutManager(layoutManager);
        adapter=new MessageAdapter(this);
        adapter.setMessages(messages);
        ultimateRecyclerView.setAdapter(adapter);
        ultimateRecyclerView.setDefaultOnRefreshListener(onRefreshListener);
    }

    @Override
    @OnClick(R.id.tv_data_null)
    public void onClick(View view) {
        if (!isFastClick()){
            switch (view.getId()) {
            }
        }
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener=new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Re-enabling load-more undoes a disable left by an earlier short page.
            ultimateRecyclerView.reenableLoadmore();
            page=1;
            layoutManager.scrollToPosition(0);
            loadMessages();
        }
    };

    private void loadMessages() {
        // For example, if a refresh sets page back to 1 while page 2 is loading, the page-2
        // response arrives with loadPage 2 against page 1 and is ignored.
        final int loadPage=page;
        ApiClient.getInstance().getMsgList(this, new EmptyCallback() {
            @Override
            public void onFinish() {
                ultimateRecyclerView.setRefreshing(false);
            }

            @Override
            public void onSuccess(String response) {
                // A page that a pull or another load has overtaken is dropped.
                if (loadPage!=page)return;
                // The response must hold an item object with a msg_lists array for this chain to
                // reach the data.
                JSONArray data= JSONObject.parseObject(response.toString()).getJSONObject("item").getJSONArray("msg_lists");
                if (StringUtils.isEmpty(data.toString()))return;
                List<MessageBean> moreMessage =JsonUtil.parseList(data.toJSONString(),MessageBean.class);
                if (page==1) {
                    ultimateRecyclerView.mRecyclerView.scrollToPosition(0);
                    messages.clear();
                }
                // A page shorter than ten ends paging. For example, page 1 with 10 messages moves
                // page to 2; page 2 with 4 messages then disables load-more and leaves page at 2.
                if(moreMessage.size()<10)ultimateRecyclerView.disableLoadmore();
                else page++;
                messages.addAll(moreMessage);
                adapter.setMessages(messages);
                if(adapter.getAdapterItemCount()==0){
                    layoutDataNull.setVisibility(View.VISIBLE);
                    ultimateRecyclerView.setVisibility(View.GONE);
                }else{
                    ultimateRecyclerView.setVisibility(View.VISIBLE);
                    layoutDataNull.setVisibility(View.GONE);
                }
            }
        },page);
    }
}
