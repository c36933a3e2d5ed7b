/*
 * Competition screen: a banner pager with an indicator, a notice ticker in a ViewFlipper, a tab
 * row and a game-type row, and a container showing one of four child fragments. loadData sets up
 * the banner adapter, the tabs, the scroll listener and refresh in that order, then requests
 * banners and notices. Their reply refills the shared lists and rebuilds the flipper. A floating
 * copy of the header, llHeadOpt2, appears once scrolling passes the in-page header, and
 * onCheckedChanged keeps each row in step with its copy. Pull-to-refresh and Toggle events from
 * EventBus both go to refreshCurrentTab, which reloads whichever child fragment is visible.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.BannerBean;
import com.zenvafen.colorfruit.bean.NoticeBean;
import com.zenvafen.colorfruit.event.BaseModel;
import com.zenvafen.colorfruit.event.Toggle;
import com.zenvafen.colorfruit.ui.BaseFragment;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.view.autoscrollviewpager.AutoScrollViewPager;
import com.zenvafen.colorfruit.ui.views.MyScrollView;
import com.zenvafen.colorfruit.ui.views.NestRadioGroup;
import com.zenvafen.colorfruit.ui.views.viewpagerindicator.CirclePageIndicator;
import com.zenvafen.colorfruit.util.DelayedTaskHandler;
import com.zenvafen.colorfruit.util.DensityUtils;
import com.zenvafen.colorfruit.util.JsonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * description：竞猜
 */
public class CompetitionFragment extends BaseFragment
        implements NestRadioGroup.OnCheckedChangeListener {
    /**
     * Each child stays null until its tab is first picked, except gameFragment, which initTabs
     * sets; refreshCurrentTab checks for null before use.
     */
    private CompetitionGameFragment gameFragment;
    private CompetitionNextFragment nextFragment;
    private CompetitionListFragment listFragment;
    private CompetitionRuleFragment ruleFragment;
    private DelayedTaskHandler dataHelper;
    @Bind(R.id.scrollView)
    MyScrollView scrollView;
    @Bind(R.id.viewLine)
    View line;
    @Bind(R.id.rgGame)
    NestRadioGroup rgGame;
    @Bind(R.id.rgAllType)
    NestRadioGroup rgAllType;
    @Bind(R.id.autoScrollViewPager)
    AutoScrollViewPager autoScrollViewPager;
    @Bind(R.id.pageIndicator)
    CirclePageIndicator circlePageIndicator;
    @Bind(R.id.llHeadOpt)
    LinearLayout llHeadOpt;      //旧位置head+opt ViewGroup
    @Bind(R.id.llHeadOpt2)
    LinearLayout llHeadOpt2;     //head+opt ViewGroup
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.viewSelected1)
    View selected1;
    @Bind(R.id.viewSelected2)
    View selected2;
    @Bind(R.id.viewSelected3)
    View selected3;
    @Bind(R.id.viewSelected4)
    View selected4;
    /**
     * Copies found inside llHeadOpt2 in initTabs, paired with line, rgGame and rgAllType from the
     * in-page header; every visibility or check change is applied to both copies.
     */
    View headLine;
    private NestRadioGroup headTypeGroup;  //悬浮头部的游戏类型分组
    private NestRadioGroup headGameGroup;
    /**
     * Floating-header counterparts of selected1 to selected4; the tab switch hides or shows each
     * pair together.
     */
    View selectedMark1;
    View selectedMark2;
    View selectedMark3;
    View selectedMark4;

    private BannerPagerAdapter bannerAdapter;
    /**
     * The same list instance is given to BannerPagerAdapter in initBanner, so loadBanners changes
     * it in place and then calls notifyDataSetChanged; assigning a new list would leave the
     * adapter on the old one.
     */
    private List<BannerBean> banners = new ArrayList<>();
    private List<NoticeBean> notices = new ArrayList<>();
    @Bind(R.id.flipper)
    ViewFlipper flipper;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_competition, parent, false);
    }

    @Override
    protected void loadData() {
        dataHelper = new DelayedTaskHandler();
        // Pairs with the unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so each loadData needs an onDestroyView in between.
        EventBus.getDefault().register(this);

        // initBanner must come before loadBanners, whose reply calls
        // bannerAdapter.notifyDataSetChanged; initTabs must run before any check or scroll event,
        // since those handlers read headGameGroup, headLine and the markers.
        initBanner();
        initTabs();
        initScrollListener();
        initRefresh();

        loadBanners();
    }

    /**
     * 获取banner和通知信息
     */
    private void loadBanners() {
        // The reply can arrive after the view has been torn down, which is why the handler checks
        // flipper for null before anything else.
        ApiClient.getInstance().getBannerNotice(activity, new EmptyCallback() {
            @Override
            public void onSuccess(String response) {
                if (flipper == null) return;   // views already unbound
                // Clearing before refilling makes each reply replace the old content: with 3
                // banners shown, a reply holding 2 leaves exactly 2.
                banners.clear();
                notices.clear();

                // A missing banner_lists or notice_lists leaves that list empty after the clear.
                JSONObject data = JSONObject.parseObject(response).getJSONObject("item");
                JSONArray bannerLists = data.getJSONArray("banner_lists");
                JSONArray noticeLists = data.getJSONArray("notice_lists");

                if (bannerLists != null) {
                    banners.addAll(JsonUtil.parseList(bannerLists.toJSONString(), BannerBean.class));
                }
                if (noticeLists != null) {
                    notices.addAll(JsonUtil.parseList(noticeLists.toJSONString(), NoticeBean.class));
                }
                bannerAdapter.notifyDataSetChanged();

                showNotices();
            }
        });
    }

    private void initRefresh() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light);
        // A pull gesture reloads only the sub-screen that is currently shown.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshCurrentTab();
            }
        });
    }

    /**
     * Checks the children in a fixed order and reloads only the first visible one; if none is
     * visible, nothing is requested.
     */
    private void refreshCurrentTab() {
        if (gameFragment != null && gameFragment.isVisible()) {
            gameFragment.loadCompetitionList();
        } else if (nextFragment != null && nextFragment.isVisible()) {
            nextFragment.loadSchedule();
        } else if (listFragment != null && listFragment.isVisible()) {
            listFragment.loadGames();
        } else if (ruleFragment != null && ruleFragment.isVisible()) {
            ruleFragment.loadSignStatus();
        }
    }

    /**
     * The onEventMainThread name makes EventBus deliver here on the main thread. Other BaseModel
     * subtypes are ignored. A Toggle with selected set triggers a reload; otherwise its enabled
     * value starts or stops the spinner.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(BaseModel event) {
        if (event instanceof Toggle) {
            boolean enable = ((Toggle) event).enabled;
            if (((Toggle) event).selected) {
                refreshCurrentTab();
            } else {
                swipeRefreshLayout.setRefreshing(enable);
            }
        }
    }

    private void initBanner() {
        // The adapter holds the shared banners list, which is empty until loadBanners fills it.
        bannerAdapter = new BannerPagerAdapter(banners);
        autoScrollViewPager.setAdapter(bannerAdapter);
        // The indicator follows the pager's page changes, so it must be attached after the adapter
        // is set.
        circlePageIndicator.setViewPager(autoScrollViewPager);
        autoScrollViewPager.setBorderAnimation(false);
        autoScrollViewPager.startAutoScroll();
    }

    /**
     * 初始化tab，包括游戏分类
     */
    private void initTabs() {
        // These ids also exist in the in-page header, so they are looked up within llHeadOpt2 to
        // get the floating copies rather than the bound ones.
        selectedMark1 = llHeadOpt2.findViewById(R.id.viewSelected1);
        selectedMark2 = llHeadOpt2.findViewById(R.id.viewSelected2);
        selectedMark3 = llHeadOpt2.findViewById(R.id.viewSelected3);
        selectedMark4 = llHeadOpt2.findViewById(R.id.viewSelected4);

        headGameGroup = (NestRadioGroup) llHeadOpt2.findViewById(R.id.rgGame);
        headLine = llHeadOpt2.findViewById(R.id.viewLine);
        headTypeGroup = (NestRadioGroup) llHeadOpt2.findViewById(R.id.rgAllType);

        // One listener serves all four groups; onCheckedChanged tells them apart by reference.
        rgGame.setOnCheckedChangeListener(this);
        headGameGroup.setOnCheckedChangeListener(this);
        rgAllType.setOnCheckedChangeListener(this);
        headTypeGroup.setOnCheckedChangeListener(this);

        // The game tab is the initial content, placed under the same "game" tag that
        // onCheckedChanged uses, so both refer to one instance.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        gameFragment = findFragment("game", CompetitionGameFragment.class);
        transaction.replace(R.id.flContainer, gameFragment, "game");
        transaction.commit();
    }

    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {
        if (group == rgGame || group == headGameGroup) {  //点击了tab切换
            // The pick is first checked in the other tab row too. That row's callback, finding
            // this one already on checkedId, switches the tab, so it switches once per pick.
            NestRadioGroup other = group == rgGame ? headGameGroup : rgGame;
            if (other.getCheckedRadioButtonId() != checkedId) {
                ((RadioButton) other.findViewById(checkedId)).setChecked(true);
                return;
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            // Every tab-specific view is hidden first, so only the picked tab's markers reappear.
            // For example, switching to rbNext hides the type rows, both divider lines and all
            // eight markers, then shows only selected2 and selectedMark2. The type rows and lines
            // belong to the game tab alone.
            rgAllType.setVisibility(View.GONE);
            headTypeGroup.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            headLine.setVisibility(View.GONE);
            selected1.setVisibility(View.GONE);
            selected2.setVisibility(View.GONE);
            selected3.setVisibility(View.GONE);
            selected4.setVisibility(View.GONE);
            selectedMark1.setVisibility(View.GONE);
            selectedMark2.setVisibility(View.GONE);
            selectedMark3.setVisibility(View.GONE);
            selectedMark4.setVisibility(View.GONE);

            // An id matching none of the four cases leaves every marker hidden and commits a
            // transaction with no operations.
            switch (checkedId) {
                case R.id.rbGame:
                    rgAllType.setVisibility(View.VISIBLE);
                    headTypeGroup.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    headLine.setVisibility(View.VISIBLE);
                    selected1.setVisibility(View.VISIBLE);
                    selectedMark1.setVisibility(View.VISIBLE);
                    gameFragment = findFragment("game", CompetitionGameFragment.class);
                    transaction.replace(R.id.flContainer, gameFragment, "game");
                    break;
                case R.id.rbNext:
                    selected2.setVisibility(View.VISIBLE);
                    selectedMark2.setVisibility(View.VISIBLE);
                    nextFragment = findFragment("next", CompetitionNextFragment.class);
                    transaction.replace(R.id.flContainer, nextFragment, "next");
                    break;
                case R.id.rbList:
                    selected3.setVisibility(View.VISIBLE);
                    selectedMark3.setVisibility(View.VISIBLE);
                    listFragment = findFragment("list", CompetitionListFragment.class);
                    transaction.replace(R.id.flContainer, listFragment, "list");
                    break;
                case R.id.rbRule:
                    selected4.setVisibility(View.VISIBLE);
                    selectedMark4.setVisibility(View.VISIBLE);
                    ruleFragment = findFragment("rule", CompetitionRuleFragment.class);
                    transaction.replace(R.id.flContainer, ruleFragment, "rule");
                    break;
            }
            // commit is asynchronous, so the new child does not report isVisible until the
            // transaction has run.
            transaction.commit();
        } else if (group == rgAllType || group == headTypeGroup) {   //点击了游戏类型
            // Example: picking type X in rgAllType finds headTypeGroup not yet on X, updates the
            // game rows, then checks X in headTypeGroup. That group's callback sees rgAllType
            // already on X and stops here, so the rows update once per pick.
            if ((group == rgAllType
                        && headTypeGroup.getCheckedRadioButtonId() == checkedId)
                    || (group == headTypeGroup
                        && rgAllType.getCheckedRadioButtonId() == checkedId)) {  //另一组已同步选中时不再处理，避免互相回调
                return;
            }
            // Only a visible game fragment is told the type; on other tabs the pick only syncs the
            // two rows.
            if (gameFragment != null && gameFragment.isVisible()) {
                gameFragment.updateRowVisibility(checkedId);
            }
            // Mirroring runs after the row update, and its callback returns at the guard above.
            if (group == rgAllType) {
                ((RadioButton) headTypeGroup.findViewById(checkedId)).setChecked(true);
            } else {
                ((RadioButton) rgAllType.findViewById(checkedId)).setChecked(true);
            }
        }
    }

    /**
     * Rebuilds the flipper's children from scratch on every call, one TextView per notice. Each
     * shows the notice name with an alarm icon on its left. Tapping a notice opens WebLinkActivity
     * with a page url carrying that notice's id.
     */
    private void showNotices() {
        flipper.removeAllViews();
        for (final NoticeBean notice : notices) {
            TextView noticeText = new TextView(activity);
            noticeText.setText("通知：" + notice.getNew_name());
            noticeText.setTextColor(Color.parseColor("#86864F"));
            noticeText.setTextSize(12);
            Drawable alarmIcon = getResources().getDrawable(R.mipmap.icon_alarm);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set from the
            // drawable's minimum size.
            alarmIcon.setBounds(0, 0, alarmIcon.getMinimumWidth(), alarmIcon.getMinimumHeight());
            noticeText.setCompoundDrawables(alarmIcon, null, null, null);
            // The 5dp gap between icon and text is converted to pixels for the current screen
            // density.
            noticeText.setCompoundDrawablePadding(DensityUtils.dpToPx(activity, 5));

            flipper.addView(noticeText);
            // The listener captures this iteration's notice, so each text opens its own notice id.
            noticeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "http://res2.service.example/apppages/notice.html?id=" + notice.getNew_id());
                    openActivityWithExtras(WebLinkActivity.class, bundle);
                }
            });
        }
        // Flipping starts only with two or more notices: one notice is shown statically, and zero
        // leaves the flipper empty.
        if (notices.size() > 1) {
            flipper.startFlipping();
        }
        // These animations apply to the flipper's later view changes, sliding each notice up in
        // and out.
        flipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.sf_up_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.sf_up_out));
    }

    private void initScrollListener() {
        // The floating header starts hidden, because the in-page header is visible at scroll
        // position zero.
        llHeadOpt2.setVisibility(View.GONE);

        scrollView.setOnScrollListener(new MyScrollView.onScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // t is the new vertical scroll offset. Example: with llHeadOpt's top at 400px, t
                // of 399 hides the floating copy and t of 400 shows it.
                if (t >= llHeadOpt.getTop()) {
                    llHeadOpt2.setVisibility(View.VISIBLE);
                } else {
                    llHeadOpt2.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Once unregistered, Toggle events posted later no longer reach onEventMainThread, which
        // would otherwise touch views that are gone.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
