/*
 * Lists the user's fruit records, fetched from the credit list API, in pages under a header that
 * shows the credit total and two actions. loadData builds the list, inflates the header, wires up
 * load-more and posts the first load. The first load, a refresh, a load-more and a successful
 * collect-all all end in loadFruits, which shares the page counter and the fruits list with them.
 * The first header action collects all credits, resets paging and shows a prompt whose button
 * writes the new total into creditView. The second action posts an event naming ExchangeFragment
 * and closes the screen.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.FruitAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.MyFruitBean;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.event.ClassHolder;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.zenvafen.colorfruit.ui.fragment.ExchangeFragment;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.StringUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyFruitActivity extends BaseActivity {


    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.ultimaterecyclerview)
    UltimateRecyclerView ultimateRecyclerView;
    FruitAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Holds the next page to request; it grows only after a full page of ten and goes back to 1 on
     * refresh or after a collect-all.
     */
    int page=1;
    TextView creditView;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_myself_fruit);
    }

    @Override
    protected void loadData() {
        setupRecyclerView();
        // setupHeader must come after setupRecyclerView, because it passes creditView to the
        // adapter created there, which would still be null otherwise.
        setupHeader();
        setupLoadMore();
        ultimateRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                ultimateRecyclerView.setRefreshing(true);
                loadFruits();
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
        headbar.initTitle("我的果实");
    }

    ArrayList<MyFruitBean> fruits=new ArrayList<>();
    private void setupRecyclerView() {
        ultimateRecyclerView.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(this);
        ultimateRecyclerView.setLayoutManager(layoutManager);
        adapter=new FruitAdapter(this,ultimateRecyclerView);
        adapter.setFruits(fruits);
        ultimateRecyclerView.setAdapter(adapter);
        ultimateRecyclerView.setDefaultOnRefreshListener(onRefreshListener);

    }

    MyData myData;
    private void setupHeader() {
        // The header is inflated against the inner RecyclerView without being attached to it, then
        // installed as the list header by setNormalHeader.
        final View view = LayoutInflater.from(this).inflate(R.layout.activity_myself_fruit_head, ultimateRecyclerView.mRecyclerView, false);
        ultimateRecyclerView.setNormalHeader(view);
        view.findViewById(R.id.layout_fruit_exchange1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                receiveCredits();
            }
        });
        view.findViewById(R.id.layout_fruit_exchange2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassHolder classHolder=new ClassHolder();
                classHolder.targetClass= ExchangeFragment.class;
                // The event carries only the target class, and finish closes this screen right
                // after posting it.
                EventBus.getDefault().post(classHolder);
                finish();
            }
        });
        // creditView is always looked up and given to the adapter; its total is only filled in when
        // user data is held.
        creditView=(TextView)view.findViewById(R.id.tv_number);
        adapter.setCreditView(creditView);
        myData= app.myData;
        if(myData!=null){
            creditView.setText(StringUtils.format(myData.getCredit_my().getCredit()));
        }
    }

    private void setupLoadMore() {
        ultimateRecyclerView.enableLoadmore();
        ultimateRecyclerView.enableDefaultSwipeRefresh(true);
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Another page is requested only once ten or more fruits are held, so a first page
                // shorter than ten never leads to a second request.
                if(fruits.size()>=10)loadFruits();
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
            loadFruits();
        }
    };

    private void loadFruits() {
        // For example, if a collect-all sets page to 1 while page 2 is loading, the page-2
        // response finds loadPage 2 against page 1 and is ignored.
        final int loadPage=page;
        ApiClient.getInstance().getCreditList(this, new EmptyCallback() {
            @Override
            public void onFinish() {
                ultimateRecyclerView.setRefreshing(false);
            }

            @Override
            public void onSuccess(String response) {
                // A page that a pull or another load has overtaken is dropped.
                if (loadPage!=page)return;
                JSONArray data= JSONObject.parseObject(response.toString()).getJSONObject("item").getJSONArray("credit_lists");
                if (StringUtils.isEmpty(data.toString()))return;
                List<MyFruitBean> moreFruit =JsonUtil.parseList(data.toJSONString(),MyFruitBean.class);
                if (page==1) {
                    ultimateRecyclerView.mRecyclerView.scrollToPosition(0);
                    fruits.clear();
                }
                // For example, page 1 with 10 records moves page to 2; page 2 with 3 records
                // disables load-more and leaves page at 2.
                if(moreFruit.size()<10)ultimateRecyclerView.disableLoadmore();
                else page++;
                fruits.addAll(moreFruit);
                adapter.setFruits(fruits);
            }
        },page);
    }

    private void receiveCredits() {
        // The refresh indicator also shows that the collect request is busy; its onFinish turns it
        // off.
        ultimateRecyclerView.setRefreshing(true);
        ApiClient.getInstance().receiveAllCredit(this, new EmptyCallback(){

            @Override
            public void onFinish() {
                ultimateRecyclerView.setRefreshing(false);
            }

            @Override
            public void onSuccess(String response) {
                // The credit field of the credit_receiveAll object is what the dialog later writes
                // into the header.
                final JSONObject data= JSONObject.parseObject(response).getJSONObject("item").getJSONObject("credit_receiveAll");
                if (StringUtils.isEmpty(data.toString()))return;
                // This is the same reset as a pull-to-refresh, so the reloaded first page replaces
                // the list and any page still loading is dropped by its loadPage check.
                ultimateRecyclerView.reenableLoadmore();
                page=1;
                layoutManager.scrollToPosition(0);
                loadFruits();
                RecordDialog dialog = new RecordDialog(MyFruitActivity.this);
                dialog.showPrompt("领取成功");
                dialog.setListener(new RecordDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog clickedDialog, int position) {
                        clickedDialog.dismiss();
                        // The total changes only when the prompt's button is pressed, not when the
                        // response arrives; data is final so this later callback can read it.
                        creditView.setText(StringUtils.format(""+data.get("credit").toString()));
                    }
                });
            }
        });
    }

}
