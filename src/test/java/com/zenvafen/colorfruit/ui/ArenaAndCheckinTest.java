/*
 * Drives the arena screen, the multiplayer table list and table screen, the check-in dialog and
 * the seed top-up dialog under Robolectric, checking what they show, which requests they send and
 * which activities they start. Each test first replaces backend replies with backend.put and only
 * then opens a screen through arena() or table(), because the stubs must be in place before the
 * screen's first load. checkIn() and topUp() build on a screen that is already open. Time moves
 * only through pass() and sleep(), waitFor() polls until an asynchronous reply reaches the views,
 * and counts from requestsFor() prove that timers and events cause exactly one more load.
 */
package com.zenvafen.colorfruit.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.zenvafen.colorfruit.AppTest;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.event.ClassHolder;
import com.zenvafen.colorfruit.event.EmptyModel;
import com.zenvafen.colorfruit.ui.activity.LeiTaiJoinActivity;
import com.zenvafen.colorfruit.ui.activity.MultiPlayerJoinActivity;
import com.zenvafen.colorfruit.ui.activity.MultiPlayerSelectActivity;
import com.zenvafen.colorfruit.ui.activity.WebGameActivity;
import com.zenvafen.colorfruit.ui.dialog.ExchangeDialog;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.zenvafen.colorfruit.ui.dialog.SignInDialog;
import com.zenvafen.colorfruit.ui.dialog.SignInSucceedDialog;
import com.zenvafen.colorfruit.ui.fragment.TaskFragment;
import com.zenvafen.colorfruit.ui.myself.PerfectUserDataActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26 to J29: the arena, the multiplayer tables, the check-in and the seed top-up. */
public class ArenaAndCheckinTest extends AppTest {

    /** Logs in and waits for home data, as the competition tab has them, then opens the arena as the tab does and waits for its detail. */
    private LeiTaiJoinActivity arena() {
        home();
        LeiTaiJoinActivity arena = start(LeiTaiJoinActivity.class, new Intent().putExtra("id", "4").putExtra("qishu", "20240601"));
        // A non-empty name shows that the detail reply has been bound; asserting any earlier would
        // race the asynchronous load.
        waitFor(() -> text(arena, R.id.tvName).length() > 0);
        return arena;
    }

    @Test
    public void arenaShowsItsDataRefreshesAndJoinsWithTheReturnedCode() {
        // Without this stub the user counts as not checked in, which the next test relies on; here
        // check-in is done with 4 days, so joining needs no prompt.
        backend.put("checkin_ischeckin", "{\"checkin\":true,\"days\":4}");
        LeiTaiJoinActivity arena = arena();
        // The id extra passed in arena() reaches the detail request as activity_id.
        assertEquals("4", backend.lastQuery("activity_leiZhuInfo").get("activity_id"));
        assertEquals("水果连连看种子擂台", text(arena, R.id.tvName));
        assertEquals("20240601期", text(arena, R.id.tvNumber));
        assertEquals("准擂主：果果", text(arena, R.id.tvLzName));
        // llPoint holds one TextView per digit, so the score reads back as the four entries 1, 5,
        // 2 and 0.
        assertEquals(Arrays.asList("1", "5", "2", "0"), texts(arena.findViewById(R.id.llPoint)));
        assertEquals("擂主大奖：1200种子", text(arena, R.id.tvLzReward));
        assertEquals("（报名费：100种子）", text(arena, R.id.tvJoinCost));
        assertEquals(Arrays.asList("果果", "6200分", "20240531期", "大壮", "5900分", "20240530期"), texts(arena.findViewById(R.id.llWinner)));
        // The user is checked in by the stub above, so the prompt container stays hidden.
        assertEquals(View.GONE, arena.findViewById(R.id.llJoinContainer).getVisibility());
        pass(1000);
        // an hour from cur_time to end, less the second that passed (and the clock's few ms at start)
        assertTrue((text(arena, R.id.tvHour) + ":" + text(arena, R.id.tvMin) + ":" + text(arena, R.id.tvSec)).matches("00:59:5[89]"));
        // The update countdown runs over 30 seconds: one second after opening it reads 29, or 28
        // when the start clock lagged.
        assertTrue(text(arena, R.id.tvCountdown).matches("（擂台数据2[89]秒后更新）"));

        // Counts the detail loads so far, so the wait below proves that the timer reloads exactly
        // once after 1000 ms plus 29000 ms, 30 seconds in all.
        int loads = requestsFor("activity_leiZhuInfo");
        pass(29000);
        waitFor(() -> requestsFor("activity_leiZhuInfo") == loads + 1);

        // Practice opens the same game page in training mode; from=train tells it apart from the
        // race URL checked below.
        tap(arena.findViewById(R.id.tvPractise));
        Intent practice = started(arena);
        assertEquals(WebGameActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("水果连连看", practice.getStringExtra("name"));
        assertTrue(practice.getStringExtra("url").contains("/games/fruitlink/index.html?"));
        assertTrue(practice.getStringExtra("url").contains("from=train"));

        // Joining sends the period and the activity id taken from the intent, and the code LT8866
        // from the stubbed join reply ends up in the race URL.
        tap(arena.findViewById(R.id.llJoin));
        Intent race = started(arena);
        assertEquals("20240601", backend.lastQuery("activity_joinLei").get("qishu"));
        assertEquals("4", backend.lastQuery("activity_joinLei").get("activity_id"));
        assertTrue(race.getStringExtra("url").contains("code=LT8866"));
        assertTrue(race.getStringExtra("url").contains("from=race"));
    }

    @Test
    public void arenaWithoutCheckInAsksForItAndOpensCheckInAccountAndClosesOnTabEvent() {
        // No check-in is stubbed, so the join container with its check-in and account links is
        // shown.
        backend.put("member_isComplete", "{\"mobile\":\"false\"}");
        LeiTaiJoinActivity arena = arena();
        assertEquals(View.VISIBLE, arena.findViewById(R.id.llJoinContainer).getVisibility());
        // Without check-in, joining stops at the prompt dialog; the null lastQuery proves that no
        // join request was sent.
        tap(arena.findViewById(R.id.llJoin));
        assertEquals("您尚未签到,无法获取奖励资格\n请查看下方比赛规则",
                ((TextView) shown(RecordDialog.class).findViewById(R.id.tv_prompt)).getText().toString());
        assertNull(backend.lastQuery("activity_joinLei"));

        // Each link in the prompt container opens its own target: the check-in dialog and the
        // account completion screen.
        tap(arena.findViewById(R.id.tvSign));
        shown(SignInDialog.class);
        tap(arena.findViewById(R.id.tvAccount));
        assertEquals(PerfectUserDataActivity.class.getName(), opened(arena));

        // A ClassHolder naming TaskFragment, posted on the default EventBus, finishes the arena
        // while it is open.
        ClassHolder holder = new ClassHolder();
        holder.targetClass = TaskFragment.class;
        EventBus.getDefault().post(holder);
        assertTrue(arena.isFinishing());
    }

    @Test
    public void checkInOnTheArenaLetsItJoinAndItsReloadHidesThePrompt() {
        LeiTaiJoinActivity arena = arena();
        SignInDialog dialog = checkIn(arena);
        // The reply is swapped after the dialog has opened but before confirming, so only the
        // status requests that follow check-in see the user as checked in.
        backend.put("checkin_ischeckin", "{\"checkin\":true,\"days\":4}");
        press(dialog.findViewById(R.id.bt_yes));
        // Waits until the application-wide myData check-in flag is set, because the join below
        // depends on the check-in having been recorded.
        waitFor(() -> ((BaseApplication) context()).myData.getCheckin_ischeckin().isCheckin());
        tap(arena.findViewById(R.id.llJoin));
        assertTrue(started(arena).getStringExtra("url").contains("code=LT8866"));

        // Only the next 30-second update reload hides the prompt container and disables the
        // check-in link; joining works before that reload.
        pass(30000);
        waitFor(() -> arena.findViewById(R.id.llJoinContainer).getVisibility() == View.GONE);
        assertFalse(arena.findViewById(R.id.tvSign).isEnabled());
    }

    /** Practice tapped on the arena or a table before its data has come opens nothing. */
    @Test
    public void practiceBeforeTheDataOpensNothing() {
        home();
        // requestQueue is static on BaseApplication. Stopping it holds every reply, so both taps
        // land before any data has arrived, and it is started again so later tests get their
        // replies.
        BaseApplication.requestQueue.stop();
        Activity arena = start(LeiTaiJoinActivity.class, new Intent().putExtra("id", "4").putExtra("qishu", "20240601"));
        Activity table = start(MultiPlayerJoinActivity.class, new Intent().putExtra("id", "6").putExtra("table", "3"));
        tap(arena.findViewById(R.id.tvPractise));
        tap(table.findViewById(R.id.tvPractise));
        BaseApplication.requestQueue.start();
        // getNextStartedActivity returns null when nothing was started, so neither tap launched
        // the game.
        assertNull(shadowOf(arena).getNextStartedActivity());
        assertNull(shadowOf(table).getNextStartedActivity());
    }

    /** Opens the table list as the competition tab does and waits for its rows. */
    private RecyclerView tables(MultiPlayerSelectActivity select) {
        // The inner mRecyclerView of the UltimateRecyclerView is the view that holds the view
        // holders.
        RecyclerView list = ((UltimateRecyclerView) select.findViewById(R.id.urv)).mRecyclerView;
        // Waiting for position 1 rather than 0 makes sure both table rows are bound before table()
        // asserts on them.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    /** Opens the table list, taps the first table and waits for the table's data. */
    private MultiPlayerJoinActivity table() {
        // The stub describes activity 6 with two players, so the table screen later shows two
        // filled seats and two empty ones.
        backend.put("activity_activityInfo", "{\"id\":6,\"qishu\":\"88\",\"name\":\"四人桌\",\"game_id\":9,\"game_name\":\"消消乐\","
                + "\"link\":\"xiaoxiao\",\"tag\":\"\",\"seed\":50,\"reward\":180,\"status\":1,"
                + "\"list\":[{\"name\":\"小明\",\"time\":\"20:01:15\",\"score\":5600},{\"name\":\"阿花\",\"time\":\"20:03:40\",\"score\":4800}]}");
        home();
        MultiPlayerSelectActivity select = start(MultiPlayerSelectActivity.class,
                new Intent().putExtra("name", "消消乐四人桌").putExtra("id", "6"));
        RecyclerView list = tables(select);
        assertEquals("6", backend.lastQuery("activity_drcTableList").get("activity_id"));
        assertEquals(Arrays.asList("消消乐四人桌(2/4人)", "获胜奖励：180种子", "参赛"), texts(list.findViewHolderForAdapterPosition(0).itemView));
        // The third text of the second row is its action label, which shows a table that is
        // already running in place of 参赛.
        assertEquals("比赛中", texts(list.findViewHolderForAdapterPosition(1).itemView).get(2));
        // Only the first row's button is tapped; follow() returns the activity that this tap
        // started.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnAction));
        MultiPlayerJoinActivity table = (MultiPlayerJoinActivity) follow(select);
        waitFor(() -> text(table, R.id.tvName).length() > 0);
        return table;
    }

    @Test
    public void tableListOpensATableThatShowsSeatsAndWinnersAndJoins() {
        backend.put("checkin_ischeckin", "{\"checkin\":true,\"days\":4}");
        MultiPlayerJoinActivity table = table();
        // Table number 3 comes from the tapped row, not from the stub, and it is sent with the
        // history request.
        assertEquals("6", backend.lastQuery("activity_qishuHistoryList").get("activity_id"));
        assertEquals("3", backend.lastQuery("activity_qishuHistoryList").get("table"));
        assertEquals("消消乐四人桌", texts(table.findViewById(R.id.headbar)).get(0));
        assertEquals(Arrays.asList("消消乐四人桌", "获胜奖励：180种子", "88期"),
                Arrays.asList(text(table, R.id.tvName), text(table, R.id.tvReward), text(table, R.id.tvNumber)));
        // Each seat gives a name, a time and a score; the two stubbed players take the first seats
        // and the other two of the four show placeholders.
        assertEquals(Arrays.asList("小明", "20:01:15", "5600分", "阿花", "20:03:40", "4800分",
                "虚位以待", "??:??:??", "???分", "虚位以待", "??:??:??", "???分"), texts(table.findViewById(R.id.llPlayer)));
        assertEquals(Arrays.asList("果果", "20240531期", "6200分", "大壮", "20240530期", "5900分"), texts(table.findViewById(R.id.llWinner)));

        // Counts the history loads so the wait at the end proves that joining triggers one reload.
        int loads = requestsFor("activity_qishuHistoryList");
        tap(table.findViewById(R.id.llJoin));
        Intent race = started(table);
        // The race URL carries table=3 and the stubbed link xiaoxiao, which gives the path
        // /games/xiaoxiao/index.html.
        assertEquals("3", backend.lastQuery("activity_nowDare").get("table"));
        assertTrue(race.getStringExtra("url").contains("/games/xiaoxiao/index.html?"));
        assertTrue(race.getStringExtra("url").contains("from=race"));
        assertTrue(race.getStringExtra("url").contains("table=3"));
        waitFor(() -> requestsFor("activity_qishuHistoryList") == loads + 1);
    }

    @Test
    public void tableSwitchesAndReloadsOnPullAndOnTheReloadEvent() throws Exception {
        MultiPlayerJoinActivity table = table();
        tap(table.findViewById(R.id.tvSwitch));
        // Switching sends the current table 3 to activity_switchingArena, and its reply moves the
        // screen to activity 7, table 9; the wait watches the new activity id because the switch
        // finishes asynchronously.
        waitFor(() -> "7".equals(backend.lastQuery("activity_qishuHistoryList").get("activity_id")));
        assertEquals("3", backend.lastQuery("activity_switchingArena").get("table"));
        assertEquals("9", backend.lastQuery("activity_qishuHistoryList").get("table"));

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) table.findViewById(R.id.swiperefreshlayout);
        // Waits for the earlier load's spinner to stop, so the count taken next is not raised by a
        // load still in flight.
        waitFor(() -> !swipe.isRefreshing());
        int loads = requestsFor("activity_qishuHistoryList");
        refresh(swipe);
        // A pull adds exactly one history load, and the spinner stops with its reply.
        waitFor(() -> requestsFor("activity_qishuHistoryList") == loads + 1 && !swipe.isRefreshing());
        EventBus.getDefault().post(new EmptyModel());
        // The EmptyModel event reloads the table again; the >= allows for loads beyond the second.
        waitFor(() -> requestsFor("activity_qishuHistoryList") >= loads + 2);
    }

    @Test
    public void checkInOnATableReloadsItWithoutThePromptAndLetsItJoin() {
        MultiPlayerJoinActivity table = table();
        // With the default stubs the user is not checked in, so the prompt shows before check-in.
        assertEquals(View.VISIBLE, table.findViewById(R.id.llJoinContainer).getVisibility());
        SignInDialog dialog = checkIn(table);
        backend.put("checkin_ischeckin", "{\"checkin\":true,\"days\":4}");
        press(dialog.findViewById(R.id.bt_yes));
        // Both conditions must hold: the check-in has been recorded and the table has reloaded
        // with the prompt hidden, without any timer wait as the arena needs.
        waitFor(() -> ((BaseApplication) context()).myData.getCheckin_ischeckin().isCheckin()
                && table.findViewById(R.id.llJoinContainer).getVisibility() == View.GONE);
        tap(table.findViewById(R.id.llJoin));
        assertTrue(started(table).getStringExtra("url").contains("from=race"));
    }

    /** Opens the check-in from the arena or a table, as its 去签到 does, and waits for the days. */
    private SignInDialog checkIn(Activity screen) {
        tap(screen.findViewById(R.id.tvSign));
        SignInDialog dialog = shown(SignInDialog.class);
        // Seven cells show that the day list reply has been bound, since the dialog loads it
        // asynchronously.
        waitFor(() -> ((GridView) dialog.findViewById(R.id.gridview)).getChildCount() == 7);
        return dialog;
    }

    @Test
    public void checkInMarksTheCheckedDaysAndShowsTheReward() {
        LeiTaiJoinActivity arena = arena();
        SignInDialog dialog = checkIn(arena);
        GridView grid = (GridView) dialog.findViewById(R.id.gridview);
        // Each cell shows a day label, a fruit reward and a seed reward, for example +10 and +5 on
        // day 1 and +100 and +30 on day 7.
        assertEquals(Arrays.asList("第1天", "+10", "+5"), texts(grid.getChildAt(0)));
        assertEquals(Arrays.asList("第7天", "+100", "+30"), texts(grid.getChildAt(6)));
        // With the default stubs three days are already checked, so cells 0 to 2 show the mark and
        // cells 3 to 6 keep it INVISIBLE, which still holds its space in the cell.
        for (int i = 0; i < 7; i++) {
            assertEquals(i < 3 ? View.VISIBLE : View.INVISIBLE, grid.getChildAt(i).findViewById(R.id.iv_signin).getVisibility());
        }

        // member_createQrcode is one of the home loads, so one extra request after confirming
        // shows that a check-in reloads the home data once.
        int homeLoads = requestsFor("member_createQrcode");
        press(dialog.findViewById(R.id.bt_yes));
        SignInSucceedDialog reward = shown(SignInSucceedDialog.class);
        // A successful check-in closes the check-in dialog and shows the reward dialog with the
        // fruit and seeds gained.
        assertEquals(Arrays.asList("+40果实", "+10种子", "确定"), texts(reward.getWindow().getDecorView()));
        assertFalse(dialog.isShowing());
        waitFor(() -> requestsFor("member_createQrcode") == homeLoads + 1);
    }

    @Test
    public void failedCheckInShowsItsMessage() {
        // A non-success status makes the dialog toast the reply's msg and close, without showing
        // the reward dialog.
        backend.put("checkin_checkin", "{\"status\":62001,\"msg\":\"今天已经签过到了\"}");
        LeiTaiJoinActivity arena = arena();
        SignInDialog dialog = checkIn(arena);
        press(dialog.findViewById(R.id.bt_yes));
        waitFor(() -> "今天已经签过到了".equals(lastToast()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void checkInDaysScrolledIntoViewAreMarkedOnlyWhenChecked() {
        // joined() builds 16 day entries, more than fit in the grid, so it must scroll and reuse
        // cells that earlier showed checked days.
        backend.put("checkin_checkinlist", "{" + joined(16, i -> "\"" + i + "\":{\"credit\":10,\"seed\":5}") + "}");
        LeiTaiJoinActivity arena = arena();
        tap(arena.findViewById(R.id.tvSign));
        GridView grid = (GridView) shown(SignInDialog.class).findViewById(R.id.gridview);
        waitFor(() -> grid.getChildCount() > 0);
        // Scrolling by the grid's own height moves past the first screenful, and idling the main
        // looper lets the new cells bind before they are read.
        grid.scrollListBy(grid.getHeight());
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // getChildAt counts only visible children, so the day is offset from the first visible
            // position: with position 8 first, child 0 is day 9.
            int day = grid.getFirstVisiblePosition() + i + 1;
            assertEquals("day " + day, day <= 3 ? View.VISIBLE : View.INVISIBLE, grid.getChildAt(i).findViewById(R.id.iv_signin).getVisibility());
        }
    }

    /** Joins the arena with too few seeds and takes the prompt's 立即兑换 to the top-up dialog. */
    private ExchangeDialog topUp(LeiTaiJoinActivity arena) {
        tap(arena.findViewById(R.id.llJoin));
        RecordDialog prompt = shown(RecordDialog.class);
        // This prompt appears only when the join reply reports a seed shortage, so callers must
        // stub activity_joinLei that way before calling topUp().
        assertEquals("种子不足！无法参赛", ((TextView) prompt.findViewById(R.id.tv_prompt)).getText().toString());
        TextView yes = (TextView) prompt.findViewById(R.id.bt_yes);
        assertEquals("立即兑换", yes.getText().toString());
        press(yes);
        ExchangeDialog exchange = shown(ExchangeDialog.class);
        assertFalse(prompt.isShowing());
        // A filled cost line shows that the seed list reply has arrived and that an option is
        // selected.
        waitFor(() -> ((TextView) exchange.findViewById(R.id.tvCost)).getText().length() > 0);
        return exchange;
    }

    @Test
    public void seedShortageOpensTheTopUpWhichExchangesTheChosenSeed() {
        backend.put("checkin_ischeckin", "{\"checkin\":true,\"days\":4}");
        // Status 65003 is the join reply that leads to the seed shortage prompt.
        backend.put("activity_joinLei", "{\"status\":65003,\"msg\":\"种子不足\"}");
        ExchangeDialog exchange = topUp(arena());
        RecyclerView seeds = (RecyclerView) exchange.findViewById(R.id.rv);
        TextView cost = (TextView) exchange.findViewById(R.id.tvCost);
        assertEquals(Arrays.asList("10种子", "50种子", "100种子"), texts(seeds));
        // Before any tap the cost line shows the price of the first option, and the result line
        // stays hidden.
        assertEquals("100果实", cost.getText().toString());
        assertEquals(View.GONE, exchange.findViewById(R.id.tvGetFruit).getVisibility());

        // Tapping the third option, at index 2, changes the cost to 900 and makes the exchange
        // send seed_id 3.
        tap(seeds.getChildAt(2));
        assertEquals("900果实", cost.getText().toString());
        tap(exchange.findViewById(R.id.tvOk));
        TextView line = (TextView) exchange.findViewById(R.id.tvGetFruit);
        waitFor(() -> "兑换成功".equals(line.getText().toString()));
        assertEquals("3", backend.lastQuery("seed_exchange").get("seed_id"));
        // After a success the dialog stays open with the success line for a second and then
        // closes.
        pass(1000);
        assertFalse(exchange.isShowing());
    }

    @Test
    public void exchangeWithoutEnoughFruitLinksToTheTaskTab() {
        backend.put("checkin_ischeckin", "{\"checkin\":true,\"days\":4}");
        backend.put("activity_joinLei", "{\"status\":65003,\"msg\":\"种子不足\"}");
        // Status 83002 makes the exchange fail and show the fruit shortage line with its link.
        backend.put("seed_exchange", "{\"status\":83002,\"msg\":\"果实不足\"}");
        LeiTaiJoinActivity arena = arena();
        ExchangeDialog exchange = topUp(arena);
        tap(exchange.findViewById(R.id.tvOk));
        TextView line = (TextView) exchange.findViewById(R.id.tvGetFruit);
        waitFor(() -> "兑换失败，果实不足！立即获取>".equals(line.getText().toString()));
        ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class)[0].onClick(line);
        assertFalse(exchange.isShowing());
        // The link closes the dialog, switches the main screen to radioButton2 and finishes the
        // arena.
        assertTrue(((RadioButton) main.findViewById(R.id.radioButton2)).isChecked());
        assertTrue(arena.isFinishing());
    }
}
