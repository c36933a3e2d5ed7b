/*
 * Builds the game hall screen: a pull-to-refresh, paged list of games below a header that holds a
 * banner pager, a flipping notice strip, recently played games and two rows of category radio
 * groups. loadData wires the list, inflates the header, then fetches banners, notices and the
 * first page. The category groups exist twice, once in the scrolling header and once in the bound
 * layout next to includeTopMenu, which is shown once the accumulated scroll passes the header's
 * group row. onCheckedChanged keeps both copies in step and sets requestType. The refresh,
 * load-more and category paths share page, loading and requestType, and all of them end in
 * loadGameLobby.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.BannerPagerAdapter;
import com.zenvafen.colorfruit.adapter.GameLobbyAdapter;
import com.zenvafen.colorfruit.adapter.recycler.RecentGameAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.BannerBean;
import com.zenvafen.colorfruit.bean.GameLobbyBean;
import com.zenvafen.colorfruit.bean.NoticeBean;
import com.zenvafen.colorfruit.bean.RecentGameBean;
import com.zenvafen.colorfruit.databases.RecentGameBusiness;
import com.zenvafen.colorfruit.ui.BaseApplication;
import com.zenvafen.colorfruit.ui.BaseFragment;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.view.autoscrollviewpager.AutoScrollViewPager;
import com.zenvafen.colorfruit.ui.views.MyLinerLayoutManager;
import com.zenvafen.colorfruit.ui.views.NestRadioGroup;
import com.zenvafen.colorfruit.ui.views.viewpagerindicator.CirclePageIndicator;
import com.zenvafen.colorfruit.util.DensityUtils;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.LogUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HallFragment extends BaseFragment implements NestRadioGroup.OnCheckedChangeListener {
    /**
     * These groups are found in the list header. The bound rgHall and rgAllType come from the
     * fragment layout, and both pairs carry the same button ids.
     */
    private NestRadioGroup headerRgHall, headerRgAllType;
    private List<BannerBean> bannerList = new ArrayList<>();
    private BannerPagerAdapter bannerAdapter;
    @Bind(R.id.urv)
    UltimateRecyclerView ultimateRecyclerView;
    @Bind(R.id.includeTopMenu)
    LinearLayout includeTopMenu;
    @Bind(R.id.rgHall)
    NestRadioGroup rgHall;
    @Bind(R.id.rgAllType)
    NestRadioGroup rgAllType;
    @Bind(R.id.view_line)
    View line;
    @Bind(R.id.viewSelected1)
    View selected1;
    @Bind(R.id.viewSelected2)
    View selected2;
    @Bind(R.id.viewSelected3)
    View selected3;
    @Bind(R.id.viewSelected4)
    View selected4;
    View headerSelected1, headerSelected2, headerSelected3, headerSelected4;
    View headerLine;
    /**
     * Category sent with each lobby request; onCheckedChanged rewrites it.
     */
    private String requestType = "recommend";
    /**
     * Next page to request; it is reset to 1 on refresh or category change and advanced only after
     * a page of 10 or more items.
     */
    private int page = 1;
    private List<GameLobbyBean> gameLobbyList = new ArrayList<>();
    private GameLobbyAdapter gameAdapter;
    private List<NoticeBean> noticeList = new ArrayList<>();
    private ViewFlipper noticeFlipper;
    /**
     * Sum of the dy values from the layout manager, compared with topOffset to toggle
     * includeTopMenu; reset to 0 when page 1 reloads and scrolls to the top.
     */
    private int scrollY;// 滚动的距离
    private int topOffset;//top距
    /**
     * Stops loadGameLobby from starting a second request; set when a request begins and cleared in
     * the callback's onStart.
     */
    private boolean loading;
    LinearLayout rgContainer;//rg 容器
    List<RecentGameBean> recentGames;


    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hall, container, false);
    }


    /**
     * Order matters. initRecyclerView creates gameAdapter and the listeners. initHeader creates
     * bannerAdapter and noticeFlipper, which loadHomeData's callback uses. If checking rbRecommend
     * fires the listener, that already starts page 1 and sets loading, so the later posted
     * loadGameLobby call returns early.
     */
    @Override
    protected void loadData() {
        initRecyclerView();
        initHeader();
        loadHomeData();
    }

    /**
     * 加载轮播图和通知，并开始加载游戏列表
     */
    private void loadHomeData() {
        ApiClient.getInstance().getBannerNotice(activity, new EmptyCallback() {
            @Override
            public void onSuccess(String result) {
                bannerList.clear();
                noticeList.clear();
                // Either array may be missing from item, which leaves its list empty. The adapter
                // is still notified and the flipper rebuilt, so stale entries vanish.
                JSONObject object = JSONObject.parseObject(result).getJSONObject("item");
                JSONArray bannerArray = object.getJSONArray("banner_lists");
                JSONArray noticeArray = object.getJSONArray("notice_lists");
                if (bannerArray != null)
                    bannerList.addAll(JsonUtil.parseList(bannerArray.toJSONString(), BannerBean.class));
                bannerAdapter.notifyDataSetChanged();
                if (noticeArray != null)
                    noticeList.addAll(JsonUtil.parseList(noticeArray.toJSONString(), NoticeBean.class));
                showNotices();
            }
        });
        // Queued with post instead of running inline; it shows the refresh spinner and requests
        // the first lobby page apart from the banner/notice request.
        ultimateRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                ultimateRecyclerView.setRefreshing(true);
                loadGameLobby();
            }
        });
    }

    /**
     * Rebuilds the flipper from scratch with one TextView per notice; each view opens the notice
     * page for its id in WebLinkActivity.
     */
    private void showNotices() {
        noticeFlipper.removeAllViews();
        for (NoticeBean notice : noticeList) {
            TextView noticeText = new TextView(activity);
            noticeText.setText("通知：" + notice.getNew_name());
            noticeText.setTextColor(Color.parseColor("#86864F"));
            noticeText.setTextSize(12);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_alarm);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            noticeText.setCompoundDrawables(drawable, null, null, null);
            noticeText.setCompoundDrawablePadding(DensityUtils.dpToPx(activity, 5));
            noticeFlipper.addView(noticeText);
            noticeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "http://res.app.example/apppages/notice.html?id=" + notice.getNew_id());
                    openActivityWithExtras(WebLinkActivity.class, bundle);
                }
            });
        }
        // With one notice, or none, the flipper is never started and stays still; two or more
        // start it cycling.
        if (noticeList.size() > 1)
            noticeFlipper.startFlipping();
        noticeFlipper.setInAnimation(AnimationUtils.loadAnimation(
                getActivity(), R.anim.sf_up_in));
        noticeFlipper.setOutAnimation(AnimationUtils.loadAnimation(
                getActivity(), R.anim.sf_up_out));
    }

    /**
     * Requests page `page` of requestType. Page 1 replaces the list and scrolls to the top; later
     * pages append.
     */
    private void loadGameLobby() {
        if (loading)
            return;
        loading = true;
        ApiClient.getInstance().getGamesLobby(activity, new EmptyCallback() {
            @Override
            public void onSuccess(String result) {
                if (ultimateRecyclerView == null) return;   // views already unbound
                JSONObject object = JSONObject.parseObject(result).getJSONObject("item");
                List<GameLobbyBean> list = JsonUtil.parseList(object.getJSONArray("game_gamesLobby").toJSONString(), GameLobbyBean.class);
                // A first page resets scrollY together with the scroll position and hides the
                // pinned menu, because the header's group row is back in view.
                if (page == 1) {
                    ultimateRecyclerView.mRecyclerView.scrollToPosition(0);
                    gameLobbyList.clear();
                    scrollY = 0;
                    includeTopMenu.setVisibility(View.GONE);
                }
                // A short page counts as the last one. For example, 10 items on page 1 moves page
                // to 2, while 7 items switch off load-more and leave page unchanged.
                if (list.size() < 10) {
                    ultimateRecyclerView.disableLoadmore();
                } else {
                    page++;
                }
                gameLobbyList.addAll(list);
                gameAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
                if (ultimateRecyclerView != null)
                    ultimateRecyclerView.setRefreshing(false);
                loading = false;
            }
        }, page, requestType);
    }

    /**
     * Sets up the lobby list, its pinned-menu toggle, pull-to-refresh and load-more.
     */
    private void initRecyclerView() {
        includeTopMenu.setVisibility(View.GONE);
        gameAdapter = new GameLobbyAdapter(activity);
        MyLinerLayoutManager manager = new MyLinerLayoutManager(activity, ultimateRecyclerView);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setOnPositionChangeListener(new MyLinerLayoutManager.OnPositionChangeListener() {
            @Override
            public void onPositionChange(int firstVisibleItemPosition, int lastVisibleItemPosition, int dy) {
                // topOffset is re-read from rgContainer on each callback, so it follows the
                // header's current layout. With topOffset 600, the pinned menu appears once
                // scrollY reaches 600 and hides below it. scrollY is compared before this dy is
                // added, so the toggle lags one callback.
                if (topOffset != rgContainer.getTop()) {
                    topOffset = rgContainer.getTop();
                }
                if (scrollY >= topOffset) {
                    includeTopMenu.setVisibility(View.VISIBLE);
                } else {
                    includeTopMenu.setVisibility(View.GONE);
                }
                LogUtil.log("positionY:--" + rgContainer.getTop());
                scrollY += dy;
            }
        });
        ultimateRecyclerView.setLayoutManager(manager);
        gameAdapter.setGames(gameLobbyList);
        ultimateRecyclerView.setAdapter(gameAdapter);
        ultimateRecyclerView.enableLoadmore();
        // Pull-to-refresh restarts at page 1 and re-enables load-more, which a short page may have
        // switched off.
        ultimateRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ultimateRecyclerView.reenableLoadmore();
                page = 1;
                loadGameLobby();
            }
        });
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                loadGameLobby();
            }
        });
    }

    private void initHeader() {
        // The header repeats the ids of the bound views (rgHall, view_line, viewSelected1–4,
        // rgAllType), so they are looked up within header itself.
        View header = LayoutInflater.from(activity).inflate(R.layout.view_head_hall, ultimateRecyclerView.mRecyclerView, false);
        ultimateRecyclerView.setNormalHeader(header);
        AutoScrollViewPager viewPager = (AutoScrollViewPager) header.findViewById(R.id.autoScrollViewPager);
        viewPager.setBorderAnimation(false);
        headerRgHall = (NestRadioGroup) header.findViewById(R.id.rgHall);
        headerLine = header.findViewById(R.id.view_line);
        headerSelected1 = header.findViewById(R.id.viewSelected1);
        headerSelected2 = header.findViewById(R.id.viewSelected2);
        headerSelected3 = header.findViewById(R.id.viewSelected3);
        headerSelected4 = header.findViewById(R.id.viewSelected4);
        headerRgAllType = (NestRadioGroup) header.findViewById(R.id.rgAllType);
        noticeFlipper = (ViewFlipper) header.findViewById(R.id.flipper);
        rgContainer = (LinearLayout) header.findViewById(R.id.include_rg);
        bannerAdapter = new BannerPagerAdapter(bannerList);
        viewPager.setAdapter(bannerAdapter);
        CirclePageIndicator indicator = (CirclePageIndicator) header.findViewById(R.id.pageIndicator);
        indicator.setViewPager(viewPager);
        viewPager.startAutoScroll();
        // All four groups share this fragment as their listener, so onCheckedChanged tells them
        // apart by identity. The rbRecommend check that follows goes through the same path and can
        // trigger the first load.
        rgHall.setOnCheckedChangeListener(this);
        headerRgHall.setOnCheckedChangeListener(this);
        rgAllType.setOnCheckedChangeListener(this);
        headerRgAllType.setOnCheckedChangeListener(this);
        ((RadioButton) rgHall.findViewById(R.id.rbRecommend)).setChecked(true);
        initRecentGames(header);
    }

    private void initRecentGames(View header) {
        // Recent games are looked up by the current member's id, turned into a string.
        recentGames = RecentGameBusiness.getInstance(activity).findByUser("" + ((BaseApplication) activity.getApplication()).myData.getMember_info().getMember_id());
        LinearLayout llPlayed = (LinearLayout) header.findViewById(R.id.llPlayed);
        // With no recent games, the whole played row is hidden and no RecyclerView is configured.
        if (recentGames == null || recentGames.size() == 0) {
            llPlayed.setVisibility(View.GONE);
            return;
        }
        RecyclerView rvPlayed = (RecyclerView) header.findViewById(R.id.rvPlayed);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPlayed.setLayoutManager(manager);
        rvPlayed.setAdapter(new RecentGameAdapter(activity, recentGames));
    }

    @Override
    public void onCheckedChanged(NestRadioGroup radioGroup, int checkedId) {
        if (radioGroup == rgHall || radioGroup == headerRgHall) {
            // The pick is first checked in the other copy too. That copy's callback, finding this
            // one already on checkedId, does the rest, so it runs once per pick.
            NestRadioGroup other = radioGroup == rgHall ? headerRgHall : rgHall;
            if (other.getCheckedRadioButtonId() != checkedId) {
                ((RadioButton) other.findViewById(checkedId)).setChecked(true);
                return;
            }
            // Clears every marker, the line and the sub-type row in both copies before showing
            // those of the chosen tab.
            rgAllType.setVisibility(View.GONE);
            headerRgAllType.setVisibility(View.GONE);
            selected1.setVisibility(View.GONE);
            selected2.setVisibility(View.GONE);
            selected3.setVisibility(View.GONE);
            selected4.setVisibility(View.GONE);
            headerSelected1.setVisibility(View.GONE);
            headerSelected2.setVisibility(View.GONE);
            headerSelected3.setVisibility(View.GONE);
            headerSelected4.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            headerLine.setVisibility(View.GONE);
            // Emptied first, so an id that matches no case sends an empty type.
            requestType = "";
            switch (checkedId) {
                case R.id.rbRecommend:
                    requestType = "recommend";
                    selected1.setVisibility(View.VISIBLE);
                    headerSelected1.setVisibility(View.VISIBLE);
                    break;
                case R.id.rbNew:
                    requestType = "news";
                    selected2.setVisibility(View.VISIBLE);
                    headerSelected2.setVisibility(View.VISIBLE);
                    break;
                case R.id.rbAll:
                    // The all tab only reveals the sub-type row and returns without loading, so
                    // the list keeps its content until a sub-type is picked.
                    line.setVisibility(View.VISIBLE);
                    headerLine.setVisibility(View.VISIBLE);
                    selected3.setVisibility(View.VISIBLE);
                    headerSelected3.setVisibility(View.VISIBLE);
                    rgAllType.setVisibility(View.VISIBLE);
                    headerRgAllType.setVisibility(View.VISIBLE);
                    return;
                case R.id.rbEvent:
                    selected4.setVisibility(View.VISIBLE);
                    headerSelected4.setVisibility(View.VISIBLE);
                    requestType = "activity";
                    break;
            }
        } else if (radioGroup == rgAllType && headerRgAllType.getCheckedRadioButtonId() == checkedId || radioGroup == headerRgAllType && rgAllType.getCheckedRadioButtonId() == checkedId)
            return;
        else {
            // Reached from a sub-type group whose twin is not yet on checkedId. requestType is set
            // here, then the twin is checked. The twin's callback finds matching ids and returns
            // at the check above, so each pick reloads once.
            switch (checkedId) {
                case R.id.rbType1:
                    requestType = "online";
                    break;
                case R.id.rbType2:
                    requestType = "1";
                    break;
                case R.id.rbType3:
                    requestType = "3";
                    break;
                case R.id.rbType4:
                    requestType = "4";
                    break;
                case R.id.rbType5:
                    requestType = "5";
                    break;
                case R.id.rbType6:
                    requestType = "6";
                    break;
            }
            if (radioGroup == rgAllType) {
                ((RadioButton) headerRgAllType.findViewById(checkedId)).setChecked(true);
            } else
                ((RadioButton) rgAllType.findViewById(checkedId)).setChecked(true);
        }
        // Common tail for tab picks other than all, and for sub-type picks: show the spinner,
        // re-enable load-more and reload from page 1. loadGameLobby skips the reload if a request
        // is still running.
        ultimateRecyclerView.setRefreshing(true);
        ultimateRecyclerView.reenableLoadmore();
        page = 1;
        loadGameLobby();
    }
}
