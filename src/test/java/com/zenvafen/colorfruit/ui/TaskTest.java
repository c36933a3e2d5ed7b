/*
 * Checks the task tab of the main screen. taskTab opens the tab, then waits until the channel
 * check has been queried and the refresh spinner has stopped. After that the tests tap the header
 * rows, the job list and the offer-wall rows. The tab field is set by taskTab or openTab and must
 * be set before jobList, row taps or openedPage. Tests that need other answers call backend.put
 * before taskTab, because the tab reads them while loading. The offer-wall test clears static SDK
 * fields first, so each assertion shows a value written by its own tap rather than by an earlier
 * test.
 */
package com.zenvafen.colorfruit.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bb.dd.BeiduoPlatform;
import com.caiguoyou.DevInit;
import com.datouniao.AdPublisher.AppConnect;
import com.yql.dr.sdk.DRSdk;
import com.zenvafen.colorfruit.AppTest;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.BaseApplication;
import com.zenvafen.colorfruit.ui.activity.FriendInviteRankActivity;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.zenvafen.colorfruit.ui.dialog.ShareDialog;
import com.zenvafen.colorfruit.ui.dialog.SignInDialog;
import com.zenvafen.colorfruit.ui.exchange.SeedExchangeActivity;
import com.zenvafen.colorfruit.ui.fragment.MyselfFragment;
import com.zenvafen.colorfruit.ui.fragment.TaskFragment;
import com.zenvafen.colorfruit.ui.myself.FriendInviteActivity;
import com.zenvafen.colorfruit.wxapi.WXEntryActivity;

import net.youmi.android.offers.OffersBrowserConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30, J31, J53: the task tab, its job list, the offer walls and the invite rank. */
public class TaskTest extends AppTest {
    private View tab;

    /** Logs in, waits for home data, checks the 活动 tab as the user does and waits for the channel check. */
    private void taskTab() {
        tab = openTab(R.id.radioButton2, TaskFragment.class);
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) tab.findViewById(R.id.swiperefreshlayout);
        // Waiting on both conditions means assertions on the header and on the wall rows see the
        // loaded answers rather than the empty layout.
        waitFor(() -> backend.lastQuery("checkchannel_check") != null && !spinner.isRefreshing());
    }

    /** The url of the web page the last tap opened. */
    private String openedPage() {
        // started(main) gives the intent the main screen launched. The check fails if the last tap
        // opened anything other than WebLinkActivity.
        Intent page = started(main);
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("url");
    }

    /** Taps 去完成 and waits for the job list. */
    private ListView jobList() {
        press(tab.findViewById(R.id.bt_yes));
        ListView list = (ListView) tab.findViewById(R.id.listview);
        // The jobs come from the backend after the press, so this polls until the list is visible
        // and has rows laid out.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        return list;
    }

    /**
     * Matches the first row whose first text begins with name, so "每日签到" finds "每日签到 (0/1)". It
     * returns the row's tappable layout rather than the row, and fails the test when no row
     * matches.
     */
    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).get(0).startsWith(name)) {
                return list.getChildAt(i).findViewById(R.id.layout);
            }
        }
        throw new AssertionError("no job " + name);
    }

    @Test
    public void taskTabShowsTheHeaderAndOpensItsRows() {
        taskTab();
        assertTrue(texts(tab).containsAll(Arrays.asList("小彩", "120", "2", "+10%", "去完成", "每日签到", "未签到",
                "万元邀请榜", "果缤纷", "新人礼包", "未领取", "有米果实乐园", "大头鸟果实乐园")));
        // valueStr is a private field of the seekbar view, so reflection reads it.
        assertEquals("40", ReflectionHelpers.getField(tab.findViewById(R.id.seekbar), "valueStr"));

        // The header rows act differently: opt1 shows the sign-in dialog, while opt3 and opt4 open
        // web pages whose urls end in the app=android query.
        tap(tab.findViewById(R.id.include_opt1));
        assertTrue(lastDialog(SignInDialog.class).isShowing());
        tap(tab.findViewById(R.id.include_opt3));
        assertTrue(openedPage().endsWith("/event/fruit/index.html?app=android"));
        tap(tab.findViewById(R.id.include_opt4));
        assertTrue(openedPage().endsWith("/event/newbag/index.html?app=android"));
    }

    @Test
    public void checkedInAndReceivedRowsSayDone() {
        // Signed-in and received answers switch both rows to their done labels. They also make
        // opt1 show a toast instead of the dialog, and send opt4 to the have.html page; gift and
        // novice arrive as strings.
        backend.put("checkin_ischeckin", "{\"checkin\":true,\"days\":4}");
        backend.put("novice_isReceive", "{\"gift\":\"true\",\"novice\":\"true\"}");
        taskTab();
        assertTrue(texts(tab).containsAll(Arrays.asList("已签到", "已领取")));
        tap(tab.findViewById(R.id.include_opt1));
        assertEquals("今日已签到", lastToast());
        tap(tab.findViewById(R.id.include_opt4));
        assertTrue(openedPage().endsWith("/event/newbag/have.html?app=android"));
    }

    @Test
    public void rowsNeedingUserDataWaitForIt() {
        // homeBeforeData opens the main screen before the user data arrives. The taps on opt1 and
        // opt4 must then do nothing: no screen is started and no sign-in dialog is shown.
        homeBeforeData();
        tab = openTab(R.id.radioButton2, TaskFragment.class);
        press(tab.findViewById(R.id.bt_yes));
        tap(tab.findViewById(R.id.include_opt1));
        tap(tab.findViewById(R.id.include_opt4));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(lastDialog(SignInDialog.class));
    }

    @Test
    public void aReloadWhileTheTabIsOffScreenIsLeftToItsReturn() {
        taskTab();
        openTab(R.id.radioButton5, MyselfFragment.class);
        endTabScroll();   // the pager drops the views of tabs two or more away
        EventBus.getDefault().post("");   // as MainActivity does after each home-data load
        // With the tab's views already dropped, the reload must reach the fragment without any
        // handler failure recorded for TaskFragment.
        assertEquals(List.of(), failedEvents(TaskFragment.class));
    }

    @Test
    public void inviteRankOpensFromTheTaskTab() {
        taskTab();
        // opt2 opens the invite rank screen, and its header back button finishes it.
        tap(tab.findViewById(R.id.include_opt2));
        Activity rank = follow(main);
        assertTrue(rank instanceof FriendInviteRankActivity);
        assertTrue(texts(rank.findViewById(R.id.headbar)).contains("好友邀请排名"));
        tap(rank.findViewById(R.id.llLeft));
        assertTrue(rank.isFinishing());
    }

    @Test
    public void finishedActivityReceivesItsReward() {
        // receive true makes the main button show the collect label instead of 去完成.
        backend.put("activevalue_get", "{\"receive\":true,\"activity\":100}");
        taskTab();
        TextView button = (TextView) tab.findViewById(R.id.bt_yes);
        assertEquals("领取", button.getText().toString());
        // before holds the application's myData object, so the wait ends when a reload replaces
        // it. Identity is compared, not contents.
        Object before = ((BaseApplication) context()).myData;
        press(button);
        RecordDialog dialog = shown(RecordDialog.class);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("领取奖励10果实,领取奖励2种子"));
        waitFor(() -> ((BaseApplication) context()).myData != before); // the home data the reward reloads
        // The dialog's button is pressed only after 1100 ms of simulated time. Afterwards the
        // dialog is closed and the button is back to 去完成.
        pass(1100);
        press(dialog.findViewById(R.id.bt_yes));
        assertFalse(dialog.isShowing());
        assertEquals("去完成", button.getText().toString());
    }

    @Test
    public void jobListOpensAndTheHeaderBackClosesIt() {
        taskTab();
        ListView list = jobList();
        assertTrue(texts(list).containsAll(Arrays.asList("每日签到 (0/1)", "+10活跃度", "完成有米任务 (0/1)", "+20活跃度")));
        // Opening the list hides the header content and shows the main screen's back arrow. The
        // back button reverses both, leaving the arrow INVISIBLE rather than GONE.
        assertEquals(View.GONE, tab.findViewById(R.id.layout_content).getVisibility());
        View back = main.findViewById(R.id.llLeft);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivLeft).getVisibility());

        tap(back);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_content).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ivLeft).getVisibility());
    }

    @Test
    public void jobRowsActByTheirUrl() {
        taskTab();
        ListView list = jobList();
        // Each job row acts on its url. The sign-in row shows the dialog, and the invite and seed
        // rows open their screens. 玩果缤纷 starts nothing, the 有米 row sets the offers browser title
        // and leaves the list showing, and the match row checks the third tab.
        tap(row(list, "每日签到"));
        assertTrue(lastDialog(SignInDialog.class).isShowing());
        tap(row(list, "邀请好友"));
        assertEquals(FriendInviteActivity.class.getName(), opened(main));
        tap(row(list, "果实换种子"));
        assertEquals(SeedExchangeActivity.class.getName(), opened(main));
        tap(row(list, "玩果缤纷"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // The static title is cleared first so the assertion below proves this tap set it.
        OffersBrowserConfig.browserTitleText = null;
        tap(row(list, "完成有米任务"));
        assertEquals("秒取积分", OffersBrowserConfig.browserTitleText);
        assertEquals(View.VISIBLE, list.getVisibility());
        tap(row(list, "参加一场比赛"));
        assertTrue(((RadioButton) main.findViewById(R.id.radioButton3)).isChecked());
    }

    @Test
    public void sharedTaskIsReportedWithItsLink() {
        taskTab();
        tap(row(jobList(), "分享给好友"));
        // The share dialog fills its grid only after the weixin_share query is answered, so this
        // waits for both the dialog and at least one item.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog
                && ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.vGridView)).getChildCount() > 0);
        assertEquals("1", backend.lastQuery("weixin_share").get("type"));
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.vGridView);
        press(grid.getChildAt(0).findViewById(R.id.layout));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(follow(main) instanceof WXEntryActivity);
        waitFor(() -> "分享成功".equals(lastToast()));
        // The reported share url carries redirect_uri with only the colon escaped, so the
        // comparison is exact to that encoding.
        assertEquals("http://h5.portal.example/redirect?type=1&uid=10086&redirect_uri=http%3A//h5.portal.example/",
                backend.lastQuery("weixin_sendFriend").get("shareUrl"));
    }

    @Test
    public void offerWallRowsOpenTheirWalls() {
        // These static fields keep their values between tests, so each is cleared before the taps
        // that should set it.
        OffersBrowserConfig.browserTitleText = null;
        BeiduoPlatform.userId = null;
        DevInit.offersContext = null;
        DRSdk.offerWallType = 0;
        ReflectionHelpers.setStaticField(AppConnect.class, "instance", null);
        taskTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_integral_wall).getVisibility());
        // The channel check sends appfrom=android, and the default answer leaves the wall layout
        // visible.
        assertEquals("android", backend.lastQuery("checkchannel_check").get("appfrom"));
        tap(tab.findViewById(R.id.include_opt5));
        assertEquals("秒取积分", OffersBrowserConfig.browserTitleText);
        tap(tab.findViewById(R.id.include_opt6));
        // The same user id, 10086, reaches both the BeiduoPlatform userId and the AppConnect
        // config's clientUserID.
        assertEquals("10086", BeiduoPlatform.userId);
        tap(tab.findViewById(R.id.include_opt7));
        assertEquals(main, DevInit.offersContext);
        tap(tab.findViewById(R.id.include_opt8));
        assertEquals(1, DRSdk.offerWallType);
        tap(tab.findViewById(R.id.include_opt9));
        AppConnect datouniao = ReflectionHelpers.getStaticField(AppConnect.class, "instance");
        assertEquals("10086", datouniao.config.clientUserID);
    }

    @Test
    public void channelStatusZeroHidesTheWalls() {
        // A status of "0", sent as a string, hides the whole wall layout.
        backend.put("checkchannel_check", "{\"status\":\"0\"}");
        taskTab();
        assertEquals(View.GONE, tab.findViewById(R.id.layout_integral_wall).getVisibility());
    }
}
