/*
 * Drives the competition tab of the main screen under Robolectric: its notices, its banners, the
 * floating and inline sub-tab rows, and the four sub-tabs for games, list, preview and rules.
 * openTab() must run first, because it logs in, picks the tab and waits for the game sections.
 * view() looks ids up inside the tab's current view, so it also finds the views of a rebuilt tab.
 * Taps go through performClick, and the started intent is read back from the main activity's
 * shadow. Countdowns are checked after pass(), and reloads by comparing request counts before and
 * after.
 */
package com.zenvafen.colorfruit.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenvafen.colorfruit.AppTest;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.ThousandPlayBean;
import com.zenvafen.colorfruit.ui.activity.GameHistoryActivity;
import com.zenvafen.colorfruit.ui.activity.GameRankActivity;
import com.zenvafen.colorfruit.ui.activity.LeiTaiJoinActivity;
import com.zenvafen.colorfruit.ui.activity.MultiPlayerSelectActivity;
import com.zenvafen.colorfruit.ui.activity.PhoneBillActivity;
import com.zenvafen.colorfruit.ui.activity.ThounsandRuleActivity;
import com.zenvafen.colorfruit.ui.activity.WebGameActivity;
import com.zenvafen.colorfruit.ui.dialog.SignInDialog;
import com.zenvafen.colorfruit.ui.fragment.CompetitionFragment;
import com.zenvafen.colorfruit.ui.fragment.CompetitionGameFragment;
import com.zenvafen.colorfruit.ui.fragment.CompetitionNextFragment;
import com.zenvafen.colorfruit.ui.fragment.ExchangeFragment;
import com.zenvafen.colorfruit.ui.fragment.MyselfFragment;
import com.zenvafen.colorfruit.ui.myself.PerfectUserDataActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17 to J21: the competition tab (MainActivity's default tab) and its four sub-tabs. */
public class CompetitionTest extends AppTest {
    /**
     * Set by openTab(), and every view() lookup goes through it, so a NullPointerException follows
     * if a test skips openTab().
     */
    private CompetitionFragment competition;

    /** Opens the main screen logged in and waits until the game sub-tab has shown its sections. */
    private void openTab() {
        home();
        competition = tab(CompetitionFragment.class);
        // Six children in llRoot mean that every game section has been built from its reply.
        waitFor(() -> ((ViewGroup) view(R.id.llRoot)).getChildCount() == 6);
    }

    private View view(int id) {
        // Looks the id up on getView() every time instead of caching it, so the new views are
        // found after the tab's view is recreated.
        return competition.getView().findViewById(id);
    }

    /** Taps a sub-tab in the inline row and waits until the reply has filled the given container. */
    private void subTab(int id, int container, int children) {
        view(id).performClick();
        // view(container) can be null until the sub-tab's fragment is attached, so it is checked
        // before the child count.
        waitFor(() -> view(container) != null && ((ViewGroup) view(container)).getChildCount() >= children);
    }

    private Intent tapAndGetStarted(View button) {
        button.performClick();
        // getNextStartedActivity also consumes the intent, so each call returns only the activity
        // started by this click.
        return shadowOf(main).getNextStartedActivity();
    }

    private String time(View section) {
        // Joins a section's three countdown fields into hh:mm:ss, for example 00:29:59.
        return ((TextView) section.findViewById(R.id.tvHour)).getText() + ":"
                + ((TextView) section.findViewById(R.id.tvMin)).getText() + ":"
                + ((TextView) section.findViewById(R.id.tvSec)).getText();
    }

    @Test
    public void tabShowsNoticesSwitchesSubTabsAndRefreshStops() throws Exception {
        openTab();
        ViewFlipper flipper = (ViewFlipper) view(R.id.flipper);
        assertEquals("通知：话费赛本周六晚八点开赛", ((TextView) flipper.getChildAt(0)).getText().toString());
        assertEquals("通知：新游戏《水果连连看》上线", ((TextView) flipper.getChildAt(1)).getText().toString());
        assertEquals(2, ((android.support.v4.view.ViewPager) view(R.id.autoScrollViewPager)).getAdapter().getCount());
        View floating = view(R.id.llHeadOpt2);

        // the type row in the floating copy filters the sections and checks the inline copy too
        ((RadioButton) floating.findViewById(R.id.rbType3)).performClick();
        assertTrue(((RadioButton) view(R.id.rbType3)).isChecked());
        // Filtering by the third type puts the arena section at the top and removes the
        // multiplayer section.
        assertEquals(Arrays.asList("擂台场", "跪求虐!", "种子奖励!"), texts(view(R.id.llRoot)).subList(0, 3));
        assertFalse(texts(view(R.id.llRoot)).contains("多人场"));

        subTab(R.id.rbNext, R.id.llSoon, 1);
        assertTrue(competition.getChildFragmentManager().findFragmentById(R.id.flContainer) instanceof CompetitionNextFragment);
        // For a sub-tab other than games, the floating row shows its selection marker and hides
        // the type row.
        assertEquals(View.VISIBLE, floating.findViewById(R.id.viewSelected2).getVisibility());
        assertEquals(View.GONE, floating.findViewById(R.id.rgAllType).getVisibility());

        // a pull reloads the shown sub-tab once; the spinner turns on and stops with the reply
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(R.id.swipeRefreshLayout);
        // The count includes the resource name, so only preview loads are counted.
        int before = requestsFor("resource=schedule_previewGame");
        refresh(swipe);
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        // Sleeping and idling after the spinner stops lets any late second request show up, so the
        // equality proves that there was exactly one load.
        sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, requestsFor("resource=schedule_previewGame"));
    }

    @Test
    public void aTabPickedInTheFloatingRowIsCheckedInTheInlineRowToo() {
        openTab();
        // The floating copy is a separate RadioButton inside llHeadOpt2; picking it there must
        // also check the inline rbNext.
        view(R.id.llHeadOpt2).findViewById(R.id.rbNext).performClick();
        assertTrue(((RadioButton) view(R.id.rbNext)).isChecked());
        view(R.id.rbGame).performClick();
        // Switching back is asynchronous, so the fragment swap is awaited.
        waitFor(() -> competition.getChildFragmentManager().findFragmentById(R.id.flContainer) instanceof CompetitionGameFragment);
    }

    @Test
    public void theGameSubTabIsSetUpAgainWhenTheTabsViewIsMadeAnew() {
        openTab();
        openTab(R.id.radioButton5, MyselfFragment.class);
        endTabScroll();   // two tabs away: the competition tab's view goes
        openTab(R.id.radioButton4, ExchangeFragment.class);
        endTabScroll();   // beside the shown tab again: its view and the sub-tab's view are made anew
        // Six sections again prove that the game sub-tab has loaded into the new view.
        waitFor(() -> ((ViewGroup) view(R.id.llRoot)).getChildCount() == 6);
    }

    @Test
    public void gameSectionsCountDownAndOpenTheirScreens() {
        openTab();
        ViewGroup root = (ViewGroup) view(R.id.llRoot);
        List<String> shown = texts(root);
        // The first section lists its title, tag, name, date range and action in that order.
        assertEquals(Arrays.asList("千元场", "果实奖励!", "千元大奖赛", "06/01 08:00 - 06/07 22:00", "参赛"), shown.subList(0, 5));
        assertTrue(shown.containsAll(Arrays.asList("话费场", "周末话费赛", "128人正在参赛", "当前排名：3名  预计奖励：20000果实", "继续",
                "水果连连看种子擂台(20240601期)", "当前擂主：果果", "当前奖励：1200种子", "消消乐四人桌", "获胜奖励：180种子")));
        View speed = root.findViewById(R.id.layout_speed);
        // Right after the load the speed section reads 00:29:59; two seconds later it reads
        // 00:29:57, so it ticks once per second.
        assertEquals("00:29:59", time(speed));
        assertEquals("01:59:59", time(root.findViewById(R.id.layout_normal)));
        pass(2000);
        assertEquals("00:29:57", time(speed));
        assertEquals("00:59:57", time(root.findViewById(R.id.layout_lt)));
        // The thousand list is also kept on the application object, beyond the tab itself.
        assertEquals("千元大奖赛", ((BaseApplication) main.getApplication()).thousandPlayList.get(0).getName());

        Intent thousand = tapAndGetStarted(button(root.findViewById(R.id.layout_thousand)));
        assertEquals(ThounsandRuleActivity.class.getName(), thousand.getComponent().getClassName());
        // The tapped thousand item travels as a Parcelable bean that keeps its rank of 7.
        assertEquals(7, ((ThousandPlayBean) thousand.getParcelableExtra("bean")).getMyRank().getRank());
        // Child 1 of llRoot is the phone bill section.
        Intent bill = tapAndGetStarted(button(root.getChildAt(1)));
        assertEquals(PhoneBillActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("周末话费赛/12", bill.getStringExtra("name") + "/" + bill.getStringExtra("id"));
        Intent game = tapAndGetStarted(button(speed));
        assertEquals(WebGameActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getStringExtra("url").contains("/games/fruitlink/index.html?"));
        assertTrue(game.getStringExtra("url").contains("numid=301"));
        Intent arena = tapAndGetStarted(button(root.findViewById(R.id.layout_lt)));
        assertEquals(LeiTaiJoinActivity.class.getName(), arena.getComponent().getClassName());
        assertEquals("4/20240601", arena.getStringExtra("id") + "/" + arena.getStringExtra("qishu"));
        Intent multi = tapAndGetStarted(button(root.findViewById(R.id.layout_dr)));
        assertEquals(MultiPlayerSelectActivity.class.getName(), multi.getComponent().getClassName());
        assertEquals("消消乐四人桌/6", multi.getStringExtra("name") + "/" + multi.getStringExtra("id"));
    }

    @Test
    public void endedCountdownShowsSettlingAndReloadsOnce() {
        openTab();
        View speed = view(R.id.layout_speed);
        int before = requestsFor("resource=phonebill_listnow");
        // Thirty minutes use up the speed countdown that started at 00:29:59; at zero the button
        // reads 结算中 and is disabled, and tvJieSuan appears.
        pass(30 * 60 * 1000);
        assertEquals("结算中", ((TextView) button(speed)).getText().toString());
        assertFalse(button(speed).isEnabled());
        assertEquals(View.VISIBLE, speed.findViewById(R.id.tvJieSuan).getVisibility());
        // The section is rebuilt after the reload, so a different view under the same id marks
        // that the reload has happened.
        waitFor(() -> view(R.id.layout_speed) != speed);
        sleep(300);
        ShadowLooper.idleMainLooper();
        // Exactly one extra phone bill load is made, so reaching zero does not keep reloading, and
        // the new section shows 参赛 again.
        assertEquals(before + 1, requestsFor("resource=phonebill_listnow"));
        assertEquals("参赛", ((TextView) button(view(R.id.layout_speed))).getText().toString());
    }

    @Test
    public void listShowsCardsWithTopUsersAndMyRank() {
        openTab();
        subTab(R.id.rbList, R.id.llRoot, 5);
        ViewGroup root = (ViewGroup) view(R.id.llRoot);
        assertEquals(Arrays.asList("历史比赛 >", "周末话费赛", "查看排名", "您还未参与该游戏，立即参与>", "小明", "9800分", "阿花", "8650分",
                "千元大奖赛", "查看排名", "当前排名：7  预计奖励：50000果实", "果果", "12000分"), texts(root).subList(0, 13));
        assertEquals(Arrays.asList("消消乐", "356人正在参赛", "查看排名", "当前排名：3  预计奖励：20000果实", "阿花", "7300分"),
                texts(root.getChildAt(4)).subList(0, 6));

        Intent history = tapAndGetStarted(view(R.id.tvHistory));
        assertEquals(GameHistoryActivity.class.getName(), history.getComponent().getClassName());
        Intent rank = tapAndGetStarted(root.getChildAt(4).findViewById(R.id.tvLook));
        assertEquals(GameRankActivity.class.getName(), rank.getComponent().getClassName());
        // A normal game card opens the rank screen with its id and the reward type 普通场, while the
        // phone bill card passes the type phonebill.
        assertEquals("302/普通场", rank.getStringExtra("id") + "/" + rank.getStringExtra("rewardtype"));
        Intent billRank = tapAndGetStarted(root.getChildAt(1).findViewById(R.id.tvLook));
        assertEquals("12/phonebill", billRank.getStringExtra("id") + "/" + billRank.getStringExtra("type"));
    }

    @Test
    public void entriesWithoutRankAndAnEmptyPhoneBillListStillShowTheirCards() throws Exception {
        // Entries that carry only an icon and times, with no rank or top users, must still get a
        // card each.
        String times = "\"icon\":\"http://img.service.example/pic.png\",\"dt_start\":\"2024-06-01 08:00:00\",\"dt_end\":\"2024-06-07 22:00:00\"";
        backend.put("qianyuan_qianyuan", "[{\"id\":5,\"name\":\"千元大奖赛\"," + times + "}]");
        backend.put("phonebill_listnow", "[{\"id\":12,\"name\":\"周末话费赛\",\"type\":\"huafei\"," + times + "}]");
        openTab();
        subTab(R.id.rbList, R.id.llRoot, 5);
        ViewGroup root = (ViewGroup) view(R.id.llRoot);
        assertEquals(Arrays.asList("周末话费赛", "查看排名", "您还未参与该游戏，立即参与>"), texts(root.getChildAt(1)));
        // The thousand card's prompt spaces the > differently from the phone bill card, and the
        // assertion keeps both exact strings.
        assertEquals(Arrays.asList("千元大奖赛", "查看排名", "您还未参与该游戏，立即参与 > "), texts(root.getChildAt(2)));

        // An empty phone bill reply removes that card, so llRoot drops from 5 to 4 children and
        // the thousand card moves to index 1.
        backend.put("phonebill_listnow", "[]");
        refresh((SwipeRefreshLayout) view(R.id.swipeRefreshLayout));
        waitFor(() -> root.getChildCount() == 4);
        assertEquals("千元大奖赛", texts(root.getChildAt(1)).get(0));
    }

    @Test
    public void previewCountsDownToTheNextGameAndPracticeOpensIt() {
        openTab();
        subTab(R.id.rbNext, R.id.llTomorrow, 1);
        View next = view(R.id.flContainer);
        // The preview starts with the hours, minutes and seconds left before the next game, then
        // gives a name, a time range and 练习 for each coming game.
        assertEquals(Arrays.asList("00", "44", "59", "水果连连看", "21:00-21:30", "练习",
                "消消乐", "22:00-23:00", "练习", "水果连连看", "09:00-09:30", "练习"), texts(next));
        pass(2000);
        // Two seconds on, 00:44:59 has become 00:44:57.
        assertEquals("00:44:57", time(view(R.id.llTime)));
        Intent game = tapAndGetStarted(view(R.id.llSoon).findViewById(R.id.tvOpen));
        assertEquals(WebGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("水果连连看", game.getStringExtra("name"));
        assertTrue(game.getStringExtra("url").contains("/games/fruitlink/index.html?"));
        assertTrue(game.getStringExtra("url").contains("app=android"));
    }

    @Test
    public void rulesShowRewardTablesAndOpenCheckInAndAccount() {
        // The account reply has no mobile, so the rules sub-tab shows its prompt container.
        backend.put("member_isComplete", "{\"mobile\":false}");
        openTab();
        // Seven rows in tbNormal show that the rules reply is bound; tbSpeed has four.
        subTab(R.id.rbRule, R.id.tbNormal, 7);
        waitFor(() -> view(R.id.llJoinContainer).getVisibility() == View.VISIBLE);
        assertEquals(4, ((ViewGroup) view(R.id.tbSpeed)).getChildCount());
        assertEquals(Arrays.asList("第1名：", "奖励10000果实（价值￥10）"), texts(((ViewGroup) view(R.id.tbSpeed)).getChildAt(0)));
        assertEquals(Arrays.asList("第301-1000名（排名尾号6）：", "奖励2000种子（价值￥2）"), texts(((ViewGroup) view(R.id.tbNormal)).getChildAt(6)));

        view(R.id.tvSign).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignInDialog);
        // Idling lets the work the dialog has queued run before the account link is tapped.
        ShadowLooper.idleMainLooper();
        Intent account = tapAndGetStarted(view(R.id.tvAccount));
        assertEquals(PerfectUserDataActivity.class.getName(), account.getComponent().getClassName());
        ShadowLooper.idleMainLooper(); // runs ButterKnife's re-enable of clicks, a static flag shared with later tests
    }

    @Test
    public void rulesHideThePromptsWhenCheckedInWithAccount() {
        backend.put("checkin_ischeckin", "{\"checkin\":true,\"days\":4}");
        openTab();
        subTab(R.id.rbRule, R.id.tbNormal, 7);
        // Check-in and account status come in one combined request, and the sleep and idle that
        // follow let its reply apply before the views are checked.
        waitFor(() -> requestsFor("resource=checkin_ischeckin,member_isComplete") > 0);
        sleep(300);
        ShadowLooper.idleMainLooper();
        // Being checked in with a complete account hides the prompt container and disables both
        // links.
        assertEquals(View.GONE, view(R.id.llJoinContainer).getVisibility());
        assertFalse(view(R.id.tvSign).isEnabled());
        assertFalse(view(R.id.tvAccount).isEnabled());
    }

    /** The action button of a section's first item (after the title row and the divider). */
    private View button(View section) {
        return ((ViewGroup) section).getChildAt(2).findViewById(R.id.btnAction);
    }
}
