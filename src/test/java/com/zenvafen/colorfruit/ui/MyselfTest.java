/*
 * Drives the 我 tab and the screens it opens, and checks the canned backend data each screen shows.
 * The helpers open the tab and wait for the user's name, tap a view and follow the activity main
 * starts, find a list row by its text, and read the newest dialog. List screens are checked for
 * the page number sent on first and later loads, for pulls that reset to page 1, and for rows that
 * claim rewards or finish the screen and switch main's tab. The @After step drains the main looper
 * so delayed work from taps does not leak between tests.
 */
package com.zenvafen.colorfruit.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvafen.colorfruit.AppTest;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.activity.LoginActivity;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.dialog.GetDialog;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.zenvafen.colorfruit.ui.exchange.SeedExchangeActivity;
import com.zenvafen.colorfruit.ui.fragment.MyselfFragment;
import com.zenvafen.colorfruit.ui.fragment.TaskFragment;
import com.zenvafen.colorfruit.ui.myself.AboutActivity;
import com.zenvafen.colorfruit.ui.myself.FriendActivity;
import com.zenvafen.colorfruit.ui.myself.FriendInviteActivity;
import com.zenvafen.colorfruit.ui.myself.FriendsRewardActivity;
import com.zenvafen.colorfruit.ui.myself.MessageCenterActivity;
import com.zenvafen.colorfruit.ui.myself.MyFruitActivity;
import com.zenvafen.colorfruit.ui.myself.MySeedActivity;
import com.zenvafen.colorfruit.ui.myself.MySelfDataActivity;
import com.zenvafen.colorfruit.ui.myself.OpenPropsCardListActivity;
import com.zenvafen.colorfruit.ui.myself.PerfectUserDataActivity;
import com.zenvafen.colorfruit.ui.myself.PerfectUserSucceedActivity;
import com.zenvafen.colorfruit.ui.myself.PropsCardActivity;
import com.zenvafen.colorfruit.ui.myself.RecordExchangeActivity;
import com.zenvafen.colorfruit.ui.myself.RecordRechargeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import de.greenrobot.event.EventBus;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J06, J38 to J44: the 我 tab, logout, fruit, seeds, prop cards, opened cards, recharge records, messages. */
public class MyselfTest extends AppTest {

    /** Runs what the last taps posted (the click debouncer's re-enable is static and outlives a test). */
    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    /** Logs in (unless the main screen runs), checks the 我 tab as the user does and waits for its data. */
    private View myselfTab() {
        View tab = openTab(R.id.radioButton5, MyselfFragment.class);
        // The user's name is the only sign awaited that the tab's data has loaded.
        waitFor(() -> texts(tab).contains("小彩"));
        return tab;
    }

    /** Taps a view of the 我 tab and starts the screen it opens. */
    private Activity open(int id) {
        // Works only for views whose tap starts a screen, because the returned activity is the one
        // main was asked to start.
        tap(myselfTab().findViewById(id));
        return follow(main);
    }

    /** The list row (the recycler's child) that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled out of view is not found and the
        // AssertionError is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> dialogTexts() {
        // Read from the decor view, so the dialog's buttons are included as well as its message.
        return texts(lastDialog().getWindow().getDecorView());
    }

    @Test
    public void myselfTabShowsTheHeaderAndOpensEachRow() {
        View tab = myselfTab();
        List<String> shown = texts(tab);
        assertTrue(shown.containsAll(List.of("小彩", "彩果号:10086", "广东 深圳", "12", "2", "560", "8",
                "邀请好友", "我的果实", "1280", "领取", "我的种子", "36", "道具卡", "退出登录")));
        // The default canned account is complete, so the prompt to complete it is absent.
        assertFalse(shown.contains("立即完善"));

        // rows and screens are parallel arrays: the tap on rows[i] must open screens[i], so both
        // arrays change together.
        int[] rows = {R.id.include_opt1, R.id.include_opt2, R.id.include_opt3, R.id.include_opt4, R.id.include_opt5,
                R.id.include_opt6, R.id.include_opt7, R.id.include_opt8, R.id.include_opt9, R.id.include_opt10,
                R.id.ly_myself_friend, R.id.ly_myself_data, R.id.ly_myself_reward};
        Class<?>[] screens = {FriendInviteActivity.class, MyFruitActivity.class, MySeedActivity.class,
                PropsCardActivity.class, WebLinkActivity.class, PerfectUserSucceedActivity.class,
                RecordExchangeActivity.class, RecordRechargeActivity.class, MessageCenterActivity.class,
                AboutActivity.class, FriendActivity.class, MySelfDataActivity.class, FriendsRewardActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(tab.findViewById(rows[i]));
            assertEquals(screens[i].getName(), opened(main));
        }
    }

    @Test
    public void theCompleteAccountRowWaitsForTheUserData() {
        // With no user data loaded yet, the complete-account row must start nothing.
        homeBeforeData();
        tap(openTab(R.id.radioButton5, MyselfFragment.class).findViewById(R.id.include_opt6));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aReloadWhileTheTabIsOffScreenIsLeftToItsReturn() {
        myselfTab();
        openTab(R.id.radioButton2, TaskFragment.class);
        endTabScroll();   // the pager drops the views of tabs two or more away
        EventBus.getDefault().post("");   // as MainActivity does after each home-data load
        // The empty-string event reaches MyselfFragment while its view is gone, and no handler may
        // fail.
        assertEquals(List.of(), failedEvents(MyselfFragment.class));
    }

    @Test
    public void pullReloadsHomeDataAndAnIncompleteAccountOpensTheForm() throws Exception {
        View tab = myselfTab();
        // The new replies give an incomplete account, nothing to receive, and 25000 credits, which
        // the tab must show as 2.5万.
        backend.put("member_isComplete", "{\"mobile\":\"false\"}");
        backend.put("credit_noreceive", "{\"noreceive\":false}");
        backend.put("credit_my", "{\"credit\":\"25000\"}");
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) tab.findViewById(R.id.swiperefreshlayout);
        pull(spinner);
        waitFor(() -> "25000".equals(((BaseApplication) context()).myData.getCredit_my().getCredit()));
        // The extra second lets the tab redraw from the reloaded myData before the texts are read.
        pass(1000);
        assertTrue(texts(tab).contains("2.5万"));
        assertFalse(spinner.isRefreshing());
        List<String> shown = texts(tab);
        assertTrue(shown.contains("立即完善"));
        // With noreceive false, the fruit row's label reads 明细 where the loaded tab showed 领取.
        assertEquals("明细", ((TextView) tab.findViewById(R.id.include_opt2).findViewById(R.id.tv_role)).getText().toString());
        tap(tab.findViewById(R.id.include_opt6));
        assertEquals(PerfectUserDataActivity.class.getName(), opened(main));
    }

    @Test
    public void logoutAsksThenClearsTheDataAndOpensLogin() {
        View tab = myselfTab();
        tab.findViewById(R.id.include_opt11).performClick();
        Dialog ask = lastDialog();
        assertTrue(dialogTexts().containsAll(List.of("是否退出登录?", "取消", "确认")));
        // bt_yes cancels: the dialog closes and myData stays.
        press(ask.findViewById(R.id.bt_yes));
        assertFalse(ask.isShowing());
        assertTrue(((BaseApplication) context()).myData != null);

        tap(tab.findViewById(R.id.include_opt11));
        ask = lastDialog();
        // bt_data confirms: myData becomes null, the config preferences are emptied, login opens
        // and main finishes.
        press(ask.findViewById(R.id.bt_data));
        assertFalse(ask.isShowing());
        assertNull(((BaseApplication) context()).myData);
        assertTrue(context().getSharedPreferences("config", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(LoginActivity.class.getName(), opened(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void myFruitListsTheCreditsAndClaimsARedRow() {
        Activity fruit = open(R.id.include_opt2);
        RecyclerView list = list(fruit);
        waitFor(() -> list.getChildCount() >= 4);
        assertEquals("1", backend.lastQuery("credit_lists").get("page"));
        assertTrue(texts(list).containsAll(List.of("1280", "千元赛第3名奖励", "200", "每日签到", "10")));
        View red = row(list, "千元赛第3名奖励");
        TextView name = (TextView) red.findViewById(R.id.tv_name);
        // An unclaimed reward's name is drawn in red.
        assertEquals(fruit.getResources().getColor(R.color.red), name.getCurrentTextColor());

        red.performClick();
        waitFor(() -> lastDialog() instanceof RecordDialog && dialogTexts().contains("领取成功"));
        // The claim sends the row's reward_id, 301.
        assertEquals("301", backend.lastQuery("credit_receive").get("reward_id"));
        press(lastDialog().findViewById(R.id.bt_yes));
        // After the dialog closes, the total rises by the reward's 200, from 1280 to 1480, and the
        // row turns grey.
        assertTrue(texts(list).contains("1480"));
        TextView greyed = (TextView) row(list, "千元赛第3名奖励").findViewById(R.id.tv_name);
        assertEquals(fruit.getResources().getColor(R.color.font_grey2), greyed.getCurrentTextColor());

        int before = backend.requests().size();
        // The sign-in row is already claimed, so tapping it must add no request; the count is
        // compared only after nextTap.
        row(list, "每日签到").performClick();
        nextTap();
        assertEquals(before, backend.requests().size());
    }

    @Test
    public void myFruitClaimsAllAndLinksToTheExchangeTab() {
        Activity fruit = open(R.id.include_opt2);
        RecyclerView list = list(fruit);
        waitFor(() -> list.getChildCount() >= 4);
        // The claim-all reply carries the new total, 1515, which replaces the header figure.
        backend.put("credit_receiveAll", "{\"credit\":\"1515\"}");
        fruit.findViewById(R.id.layout_fruit_exchange1).performClick();
        waitFor(() -> lastDialog() instanceof RecordDialog && dialogTexts().contains("领取成功"));
        assertTrue(backend.lastQuery("credit_receiveAll") != null);
        press(lastDialog().findViewById(R.id.bt_yes));
        assertTrue(texts(list).contains("1515"));
        // Waits until the refresh that follows the claim has ended before the next tap.
        waitFor(() -> !((SwipeRefreshLayout) list.getParent()).isRefreshing());

        fruit.findViewById(R.id.layout_fruit_exchange2).performClick();
        // The exchange link selects main's exchange tab and finishes this screen.
        waitFor(() -> ((RadioButton) main.findViewById(R.id.radioButton4)).isChecked());
        assertTrue(fruit.isFinishing());
    }

    @Test
    public void myFruitWithoutHeldUserDataShowsTheClaimedTotal() {
        saveToken("t");
        // Started without the main screen, so no user data is held and the total can come only
        // from the claim reply.
        Activity fruit = start(MyFruitActivity.class);
        backend.put("credit_receiveAll", "{\"credit\":\"1515\"}");
        fruit.findViewById(R.id.layout_fruit_exchange1).performClick();
        waitFor(() -> lastDialog() instanceof RecordDialog && dialogTexts().contains("领取成功"));
        press(lastDialog().findViewById(R.id.bt_yes));
        assertEquals("1515", text(fruit, R.id.tv_number));
    }

    @Test
    public void myFruitPagesByTenAndAPullStartsAgain() throws Exception {
        // Ten rows fill a whole page, so the list offers a further page.
        backend.put("credit_lists", "[" + joined(10, i -> "{\"reward_id\":\"" + i + "\",\"name\":\"奖励"
                + i + "\",\"credit\":\"1\",\"receive\":true}") + "]");
        Activity fruit = open(R.id.include_opt2);
        RecyclerView list = list(fruit);
        waitFor(() -> list.getAdapter().getItemCount() == 12);   // header, 10 rows, load-more footer
        // Bringing the footer at position 11 into view asks for page 2, and ten more rows take the
        // count from 12 to 22.
        list.scrollToPosition(11);
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("2", backend.lastQuery("credit_lists").get("page"));

        pull((SwipeRefreshLayout) list.getParent());
        // A pull drops the second page and reloads page 1, back to 12 items.
        waitFor(() -> "1".equals(backend.lastQuery("credit_lists").get("page")) && list.getAdapter().getItemCount() == 12);
        assertTrue(texts(list).contains("奖励1"));
    }

    @Test
    public void mySeedsListTheSeedsAndLinkToTheExchanges() {
        Activity seeds = open(R.id.include_opt3);
        RecyclerView list = list(seeds);
        waitFor(() -> list.getChildCount() >= 3);
        assertEquals("1", backend.lastQuery("seed_receiveList").get("page"));
        assertTrue(texts(list).containsAll(List.of("36", "话费赛第1名奖励", "5", "果实兑换种子", "2")));

        seeds.findViewById(R.id.layout_seed_exchange1).performClick();
        assertEquals(SeedExchangeActivity.class.getName(), opened(seeds));
        // The second link selects main's exchange tab and finishes the seed screen.
        seeds.findViewById(R.id.layout_seed_exchange2).performClick();
        waitFor(() -> ((RadioButton) main.findViewById(R.id.radioButton4)).isChecked());
        assertTrue(seeds.isFinishing());
    }

    @Test
    public void propCardsShowThePrivilegesClaimTheDailyFruitAndOpenTheCards() throws Exception {
        Activity cards = open(R.id.include_opt4);
        ViewGroup rows = (ViewGroup) cards.findViewById(R.id.layout_content);
        // The two canned cards make two rows in layout_content.
        waitFor(() -> rows.getChildCount() == 2);
        assertTrue(backend.lastQuery("propcard_lists") != null);
        List<String> shown = texts(cards.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("小彩", "彩果ID:10086", "我的道具卡特权", "+5%", "9折", "95折",
                "20", "2", "领取奖励", "周卡", "月卡", "售价：6", "(6元)", "特权周期：7天", "叠加上限: 3次")));

        // Claiming the daily fruit sends type credit and shows +20 in a GetDialog; the count then
        // reads 0 and the button is disabled, so it cannot be claimed twice.
        cards.findViewById(R.id.layout_fruit).performClick();
        waitFor(() -> lastDialog() instanceof GetDialog);
        assertEquals("credit", backend.lastQuery("propcard_receive").get("type"));
        assertTrue(dialogTexts().containsAll(List.of("成功领取今日果实奖励", "+20果实")));
        assertEquals("0", ((TextView) cards.findViewById(R.id.tv_fruit_number)).getText().toString());
        assertEquals("今日已领", ((TextView) cards.findViewById(R.id.tv_fruit_number_msg)).getText().toString());
        assertFalse(cards.findViewById(R.id.layout_fruit).isEnabled());
        lastDialog().dismiss();

        // The first card opens its page with its id, while the second has reached its stacking
        // limit and shows a message instead.
        rows.getChildAt(0).findViewById(R.id.layout_yes).performClick();
        assertEquals("http://res2.service.example/apppages/propcard.html?id=1",
                shadowOf(cards).getNextStartedActivity().getStringExtra("url"));
        rows.getChildAt(1).findViewById(R.id.layout_yes).performClick();
        assertTrue(dialogTexts().contains("您已达到购买上限,无法继续购买"));
        lastDialog().dismiss();

        int before = backend.requests().size();
        pull((SwipeRefreshLayout) cards.findViewById(R.id.swiperefreshlayout));
        // The pull must rebuild the rows, not append to them, so two rows remain after it ends.
        waitFor(() -> backend.requests().size() > before
                && !((SwipeRefreshLayout) cards.findViewById(R.id.swiperefreshlayout)).isRefreshing());
        assertEquals(2, rows.getChildCount());

        tap(cards.findViewById(R.id.tv_opcard_list));
        assertEquals(OpenPropsCardListActivity.class.getName(), opened(cards));
    }

    @Test
    public void propCardsFillASeventhCardRow() {
        // Seven cards are named 卡1 to 卡7 with prices 1 to 7, so the seventh row must show 卡7 and
        // 售价：7.
        backend.put("propcard_lists", "[" + joined(7, i -> "{\"name\":\"卡" + i + "\",\"money\":\"" + i + "\"}") + "]");
        Activity cards = open(R.id.include_opt4);
        ViewGroup rows = (ViewGroup) cards.findViewById(R.id.layout_content);
        waitFor(() -> rows.getChildCount() == 7);
        assertTrue(texts(rows.getChildAt(6)).containsAll(List.of("卡7", "售价：7")));
    }

    @Test
    public void openedCardsListTheCardsAndAnExpiredOneLeads() {
        Activity cards = open(R.id.include_opt4);
        tap(cards.findViewById(R.id.tv_opcard_list));
        Activity opened = follow(cards);
        RecyclerView list = list(opened);
        waitFor(() -> list.getChildCount() >= 2);
        assertEquals("1", backend.lastQuery("propcard_myCard").get("page"));
        assertTrue(texts(list).containsAll(List.of("周卡", "PC20261201001", "到期时间", "2026-12-22",
                "月卡", "已到期", "立即开通")));
        // Tapping the active card keeps the screen open, while the expired card, whose row offers
        // 立即开通, finishes it.
        row(list, "周卡").performClick();
        assertFalse(opened.isFinishing());
        row(list, "月卡").performClick();
        assertTrue(opened.isFinishing());
    }

    @Test
    public void rechargeRecordsListTheOrdersAndShowOne() {
        Activity records = open(R.id.include_opt8);
        RecyclerView list = list(records);
        waitFor(() -> list.getChildCount() >= 2);
        assertEquals("1", backend.lastQuery("propcard_cardorder").get("page"));
        assertTrue(texts(list).containsAll(List.of("周卡", "(EG20261201001)", "已支付", "10:20:30", "2026-12-01", "月卡")));
        // A recharge row opens a dialog with that order's name and number.
        row(list, "月卡").performClick();
        assertTrue(dialogTexts().containsAll(List.of("名称: 月卡", "订单号: EG20261101002")));
    }

    @Test
    public void messagesShowEachKindAndATaskMessageOpensTheTaskTab() {
        Activity messages = open(R.id.include_opt9);
        RecyclerView list = list(messages);
        waitFor(() -> list.getChildCount() >= 5);
        assertEquals("1", backend.lastQuery("msg_lists").get("page"));
        assertTrue(texts(list).containsAll(List.of("任务消息", "每日分享", "奖励:10果实", "兑换消息",
                "么么哒,您兑换的 10元话费 已发放!", "比赛消息", "活动消息", "充值消息")));
        // Scrolls to bring the later kinds into view and then back, because row() finds only
        // attached rows.
        list.scrollToPosition(5);
        waitFor(() -> texts(list).containsAll(List.of("系统消息", "2026-12-10")));
        list.scrollToPosition(0);
        waitFor(() -> texts(list).contains("任务消息"));

        row(list, "兑换消息").performClick();
        assertFalse(messages.isFinishing());
        // A task message selects main's task tab and finishes the message screen.
        row(list, "任务消息").performClick();
        waitFor(() -> ((RadioButton) main.findViewById(R.id.radioButton2)).isChecked());
        assertTrue(messages.isFinishing());
    }

    @Test
    public void noMessagesShowTheEmptyState() {
        backend.put("msg_lists", "[]");
        Activity messages = open(R.id.include_opt9);
        // An empty reply shows layout_data_null and hides the recycler.
        waitFor(() -> messages.findViewById(R.id.layout_data_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, messages.findViewById(R.id.ultimaterecyclerview).getVisibility());
        assertTrue(texts(messages.getWindow().getDecorView()).contains("暂无消息"));
    }
}
