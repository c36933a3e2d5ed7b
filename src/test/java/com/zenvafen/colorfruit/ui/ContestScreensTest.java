/*
 * Robolectric tests drive the contest screens reached from the competition tab: the phone-bill
 * contest, the thousand contest opened from the tab or from a banner link, the game rank list and
 * the contest history. Helpers open the main screen logged in, tap a section's first item and
 * follow the activity it starts, read the countdown digits as seconds, and read the rows of the
 * reward table or the rank list. Each test sets backend answers before it starts a screen, then
 * checks the queries sent, the texts shown and the intents the taps start. Tests that stop
 * BaseApplication.requestQueue hold requests back, so a pull or an activity teardown is ordered
 * against an answer still in flight.
 */
package com.zenvafen.colorfruit.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.zenvafen.colorfruit.AppTest;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.activity.GameHistoryActivity;
import com.zenvafen.colorfruit.ui.activity.GameRankActivity;
import com.zenvafen.colorfruit.ui.activity.MainActivity;
import com.zenvafen.colorfruit.ui.activity.PhoneBillActivity;
import com.zenvafen.colorfruit.ui.activity.ThounsandRuleActivity;
import com.zenvafen.colorfruit.ui.activity.WebGameActivity;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.fragment.CompetitionFragment;
import com.zenvafen.colorfruit.util.PageJumper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22 to J25: the phone-bill and thousand contests, the rank list and the history. */
public class ContestScreensTest extends AppTest {

    /** Opens the main screen logged in and waits until the competition tab shows its sections. */
    private ViewGroup sections() {
        home();
        ViewGroup root = (ViewGroup) tab(CompetitionFragment.class).getView().findViewById(R.id.llRoot);
        // The tests pick section 1 and search for layout_thousand, so all six children must be in
        // place before either lookup runs.
        waitFor(() -> root.getChildCount() == 6);
        return root;
    }

    /** Taps the action button of a section's first item and starts the screen it opens. */
    private Activity open(View section) {
        ((ViewGroup) section).getChildAt(2).findViewById(R.id.btnAction).performClick();
        // The section's first item is its child at index 2, and follow(main) returns the activity
        // that the button press started from the main screen.
        return follow(main);
    }

    /** Taps the view and returns what it started; idles so the click debounce lets the next tap through. */
    private static Intent tap(Activity activity, View view) {
        view.performClick();
        // Without this idle, the next tap in the same test can be swallowed, and its started
        // intent would then read as null.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so each call sees only what the
        // latest tap started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The hours, minutes and seconds the countdown digits show, in seconds. */
    private static int seconds(Activity activity) {
        // Each pair of digit views is joined before parsing, so "2" and "5" read as 25; 25:59:59
        // gives 25*3600 + 59*60 + 59 = 93599, which is 26 h less one second. An empty digit makes
        // parseInt throw.
        return Integer.parseInt(text(activity, R.id.tvHour1) + text(activity, R.id.tvHour2)) * 3600
                + Integer.parseInt(text(activity, R.id.tvMin1) + text(activity, R.id.tvMin2)) * 60
                + Integer.parseInt(text(activity, R.id.tvSec1) + text(activity, R.id.tvSec2));
    }

    /**
     * Index 0 is the first reward tier, as the phone-bill test shows with its first-place row.
     */
    private static List<String> row(Activity activity, int index) {
        return texts(((TableLayout) activity.findViewById(R.id.tableLayout)).getChildAt(index));
    }

    /** The texts of the list row at the adapter position (0 is the header on the rank list). */
    private static List<String> rowAt(Activity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the row must be on screen; the paging test waits for the holder before it reads position
        // 21.
        return texts(list(activity).findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void phoneBillShowsRewardsScoreAndCountdownAndOpensGameRankAndBanner() {
        Activity bill = open(sections().getChildAt(1));
        assertTrue(bill instanceof PhoneBillActivity);
        // btnJoin1 becomes enabled only once the contest data has been drawn.
        waitFor(() -> bill.findViewById(R.id.btnJoin1).isEnabled());
        ShadowLooper.idleMainLooper(); // the countdown's first tick
        // The info request carries the id of the tapped contest item.
        assertEquals("12", backend.lastQuery("phonebill_info").get("id"));
        assertEquals("周末话费赛", text(bill, R.id.tvTitle));
        assertEquals("比赛时间：06-01 08:00~22:00", text(bill, R.id.tvExt));
        assertEquals("比赛成绩：8600  排名：第3名", text(bill, R.id.tvRank));
        assertEquals("预计奖励：10元话费", text(bill, R.id.tvReward));
        assertEquals(Arrays.asList("第1名：", "奖励50元话费"), row(bill, 0));
        assertEquals(Arrays.asList("第2-10名：", "奖励10元话费"), row(bill, 1));
        assertEquals("排名前十送话费\n话费大奖等你拿", text(bill, R.id.tvRule));
        int shown = seconds(bill);
        assertTrue(shown == 26 * 3600 - 1 || shown == 26 * 3600 - 2); // a second less than the 26 h left, started a moment ago
        // Two seconds of clock must take exactly two seconds off the digits, which shows the
        // countdown ticks once a second.
        pass(2000);
        assertEquals(shown - 2, seconds(bill));

        // tap idles after each click, so these three taps in a row each start their own activity.
        Intent game = tap(bill, bill.findViewById(R.id.btnJoin1));
        assertEquals(WebGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("http://h5.gameportal.example/game_login/fruit_login?app=android", game.getStringExtra("url"));
        // The second join button leads to a different game login; only the tail of its url is
        // checked.
        assertTrue(tap(bill, bill.findViewById(R.id.btnJoin2)).getStringExtra("url").endsWith("crazy_think_speed_login&app=android"));
        Intent banner = tap(bill, bill.findViewById(R.id.ivBanner));
        assertEquals(WebLinkActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("http://res2.service.example/event/huafei.html", banner.getStringExtra("url"));

        bill.findViewById(R.id.btnRank).performClick();
        Activity rank = follow(bill);
        assertTrue(rank instanceof GameRankActivity);
        // Four items: the header at position 0 and three ranked users.
        waitFor(() -> list(rank).getAdapter().getItemCount() == 4);
        // The rank request reuses the id of the phone-bill contest.
        assertEquals("12", backend.lastQuery("phonebill_rank").get("id"));
        // The header here shows a range over two days, in a format other than the contest screen's
        // time line.
        assertEquals(Arrays.asList("周末话费赛", "06-01 08:00 - 06-02 22:00", "当前排名：3  比赛奖励：10果实"), rowAt(rank, 0));
        assertEquals(Arrays.asList("小明", "游戏成绩：9800", "+50话费"), rowAt(rank, 1));
    }

    @Test
    public void thousandShowsRulesRankRewardsAndCountdownAndStartsTheGame() {
        // The thousand section is found by its layout id, not by its position among the sections.
        Activity thousand = open(sections().findViewById(R.id.layout_thousand));
        assertTrue(thousand instanceof ThounsandRuleActivity);
        // btnAction is enabled only after the data has arrived and the current time lies inside
        // the contest window.
        waitFor(() -> thousand.findViewById(R.id.btnAction).isEnabled());
        ShadowLooper.idleMainLooper(); // the countdown's first tick
        assertEquals("开始游戏", text(thousand, R.id.btnAction));
        assertEquals("一周累计最高分", text(thousand, R.id.tvRule));
        assertEquals("元：3200 排名：7", text(thousand, R.id.tvRank));
        // The fruit reward, the seed count and the cash value of the second tier sit in three
        // separate cells.
        assertEquals(Arrays.asList("第2-10名：", "奖励：50000果实，0种子", "(￥50)"), row(thousand, 1));
        // The two day digits form the day count; the hours, minutes and seconds are read
        // separately by seconds().
        assertEquals("6天", text(thousand, R.id.tvDay1) + text(thousand, R.id.tvDay2));
        int shown = seconds(thousand);
        // Two hours are left, less the one or two seconds since the screen started, as on the
        // phone-bill screen.
        assertTrue(shown == 2 * 3600 - 1 || shown == 2 * 3600 - 2);

        Intent game = tap(thousand, thousand.findViewById(R.id.btnAction));
        assertEquals(WebGameActivity.class.getName(), game.getComponent().getClassName());
        // The game intent carries a short url and the contest name as two extras, joined here with
        // a slash to check both at once.
        assertEquals("fruitlink/千元大奖赛", game.getStringExtra("url") + "/" + game.getStringExtra("name"));
        thousand.findViewById(R.id.btnRank).performClick();
        Activity rank = follow(thousand);
        // Three items: the header and two users.
        waitFor(() -> list(rank).getAdapter().getItemCount() == 3);
        assertEquals("5", backend.lastQuery("qianyuan_rank").get("id"));
        // the rank info has no icon, so the header takes the contest from the extras
        assertEquals(Arrays.asList("千元大奖赛", "2024-06-01 08:00:00 - 2024-06-07 22:00:00", "当前排名：7  比赛奖励：50000果实"),
                rowAt(rank, 0));
        assertEquals(Arrays.asList("果果", "游戏成绩：12000", "+500000"), rowAt(rank, 1));
    }

    /** Opened from a banner link (no "bean"): the screen fetches the contests, then judges the time window. */
    private Activity thousandFromBanner() {
        // The link starts the thousand screen from the main screen, with no contest passed along.
        PageJumper.jumpByUrl(main, "http://res2.service.example/event/qianyuan.html");
        Activity thousand = follow(main);
        // The label starts as 开始游戏 and changes only after the contests and the server time have
        // been judged. Waiting for any other label therefore waits for that judgement, and a
        // contest inside its window would keep the label and make this wait time out.
        waitFor(() -> !"开始游戏".equals(text(thousand, R.id.btnAction)));
        return thousand;
    }

    @Test
    public void thousandFromBannerStartsOnlyInsideItsTime() {
        // The tests log in and start the main screen without waiting for the competition tab,
        // since the banner path does not need it.
        saveToken("t");
        main = start(MainActivity.class);
        // A server time before the window opens makes the button show when the window opens and
        // stay disabled.
        backend.put("game_curtime", "{\"curtime\":\"2024-05-31 20:00:00\"}");
        Activity early = thousandFromBanner();
        assertEquals("01日08:00开始游戏", text(early, R.id.btnAction));
        assertFalse(early.findViewById(R.id.btnAction).isEnabled());
        // The rank line is filled even though the game cannot start yet.
        assertEquals("元：3200 排名：7", text(early, R.id.tvRank));

        // A server time after the window has closed shows 活动结束 and hides the countdown.
        backend.put("game_curtime", "{\"curtime\":\"2024-06-08 08:00:00\"}");
        Activity late = thousandFromBanner();
        assertEquals("活动结束", text(late, R.id.btnAction));
        assertFalse(late.findViewById(R.id.btnAction).isEnabled());
        assertEquals(View.GONE, late.findViewById(R.id.llCountdown).getVisibility());
    }

    /** A contest without rank data, from the tab (its "bean") or from a banner, shows its rules and a rank of 0. */
    @Test
    public void thousandWithoutRankDataShowsTheContestAtRankZero() {
        // The contest comes back with an empty rule list and an empty rank object, so both paths
        // must fall back to a score and a rank of 0.
        backend.put("qianyuan_qianyuan", "[{\"id\":5,\"name\":\"千元大奖赛\",\"description\":\"一周累计最高分\",\"unit\":\"元\","
                + "\"dt_start\":\"2024-06-01 08:00:00\",\"dt_end\":\"2024-06-07 22:00:00\",\"rule_info\":[],\"rank\":{}}]");
        // Opened from the tab, the screen gets this contest as its bean instead of fetching it.
        Activity fromTab = open(sections().findViewById(R.id.layout_thousand));
        waitFor(() -> fromTab.findViewById(R.id.btnAction).isEnabled());
        assertEquals("元：0 排名：0", text(fromTab, R.id.tvRank));

        // An early server time makes the banner path change its label, so thousandFromBanner can
        // stop waiting.
        backend.put("game_curtime", "{\"curtime\":\"2024-05-31 20:00:00\"}");
        Activity fromBanner = thousandFromBanner();
        assertEquals("01日08:00开始游戏", text(fromBanner, R.id.btnAction));
        assertEquals("一周累计最高分", text(fromBanner, R.id.tvRule));
        assertEquals("元：0 排名：0", text(fromBanner, R.id.tvRank));
    }

    private Activity gameRank() {
        // id is sent as the num_id query, and url is what the header's 继续 button starts.
        Intent intent = new Intent().putExtra("id", "302").putExtra("url", "http://res2.service.example/games/xiaoxiao/index.html")
                .putExtra("rewardtype", "普通场");
        return start(GameRankActivity.class, intent);
    }

    /** A game rank page of ten users, a full page. */
    private static void putFullRankPage() {
        // Ten users make a full page, so reaching the end of the list asks for the next page.
        String users = joined(10, i -> "{\"rank\":" + i + ",\"name\":\"玩家" + i + "\",\"score\":100}");
        backend.put("game_rank", "{\"info\":{\"game_name\":\"消消乐\",\"icon\":\"http://img.service.example/pic.png\"},\"rank\":[" + users + "]}");
    }

    @Test
    public void gameRankShowsHeaderAndUsersAndContinues() {
        Activity rank = gameRank();
        // Five items: the header and the four users of the default answer, with no footer after a
        // short page.
        waitFor(() -> list(rank).getAdapter().getItemCount() == 5);
        assertEquals("302", backend.lastQuery("game_rank").get("num_id"));
        assertEquals("1", backend.lastQuery("game_rank").get("page"));
        // On a game rank the header shows only the time of day and adds the 继续 button.
        assertEquals(Arrays.asList("消消乐", "19:00 - 22:00", "当前排名：3  比赛奖励：20000果实", "继续"), rowAt(rank, 0));
        assertEquals(Arrays.asList("阿花", "游戏成绩：7300", "+50000"), rowAt(rank, 1));
        // 继续 starts the game at the url the rank screen was given.
        Intent game = tap(rank, list(rank).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnAction));
        assertEquals(WebGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("http://res2.service.example/games/xiaoxiao/index.html", game.getStringExtra("url"));
    }

    @Test
    public void gameRankPagesByTenAndRefreshStartsOver() throws Exception {
        putFullRankPage();
        Activity rank = gameRank();
        RecyclerView list = list(rank);
        // Twelve items: the header, ten users and the load-more footer.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Bringing the footer into view asks for page 2.
        list.scrollToPosition(11);
        waitFor(() -> "2".equals(backend.lastQuery("game_rank").get("page")));
        // Twenty-two items: the header, twenty users and the footer again, because page 2 was full
        // too.
        waitFor(() -> list.getAdapter().getItemCount() == 22);

        // a short page ends the list: no footer and no more pages
        backend.put("game_rank", "{\"info\":{},\"rank\":[{\"rank\":21,\"name\":\"玩家21\",\"score\":1}]}");
        list.scrollToPosition(21);
        waitFor(() -> "3".equals(backend.lastQuery("game_rank").get("page")));
        // The new row must be laid out before rowAt can read it.
        waitFor(() -> list.findViewHolderForAdapterPosition(21) != null && rowAt(rank, 21).contains("玩家21"));
        // Twenty-two items now means the header and 21 users: the footer is gone after the short
        // page.
        assertEquals(22, list.getAdapter().getItemCount());

        // A refresh asks for page 1 again and replaces the rows instead of adding to them.
        refresh((SwipeRefreshLayout) list.getParent());
        waitFor(() -> "1".equals(backend.lastQuery("game_rank").get("page")));
        // Page 1 now answers with the one-user page, so the list shrinks to the header and that
        // user.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("玩家21", "游戏成绩：1"), rowAt(rank, 1));
    }

    /** A pull while the next page is on its way drops that page and asks page 1 again. */
    @Test
    public void gameRankRefreshDuringALoadMoreAsksPageOneAgain() throws Exception {
        putFullRankPage();
        Activity rank = gameRank();
        RecyclerView list = list(rank);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // With the queue stopped, the page-2 request stays pending, so the pull lands while it is
        // in flight.
        BaseApplication.requestQueue.stop();
        list.scrollToPosition(11);
        // This gives the scroll time to queue page 2 before the pull.
        pass(100);
        pull((SwipeRefreshLayout) list.getParent());
        BaseApplication.requestQueue.start();
        // There are two requests in all, the first page 1 and the new page 1; the held page 2 is
        // dropped before it is sent.
        waitFor(() -> requestsFor("game_rank") == 2 && !((SwipeRefreshLayout) list.getParent()).isRefreshing());
        assertEquals("1", backend.lastQuery("game_rank").get("page"));
        // Twelve items again: the list is rebuilt from one full page, with no page-2 rows added.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** Leaving the rank list before its answer drops its request, so nothing answers the closed screen. */
    @Test
    public void gameRankLeftBeforeItsAnswerDropsItsRequest() {
        // With the queue stopped, the rank request is still queued when the activity is destroyed.
        BaseApplication.requestQueue.stop();
        Robolectric.buildActivity(GameRankActivity.class, new Intent(context(), GameRankActivity.class).putExtra("id", "302"))
                .setup().pause().stop().destroy();
        BaseApplication.requestQueue.start();
        // The history screen's own load shows that the restarted queue has run, so a surviving
        // game_rank request would have been sent by then.
        Activity history = start(GameHistoryActivity.class);
        waitFor(() -> list(history).getAdapter().getItemCount() == 3);
        assertEquals(0, requestsFor("game_rank"));
    }

    @Test
    public void historyListsPastContestsAndOpensTheirRanks() {
        Activity history = start(GameHistoryActivity.class);
        waitFor(() -> list(history).getAdapter().getItemCount() == 3);
        // Row 0 is a phone-bill contest and row 1 a thousand contest, whose second cell shows its
        // type as given; row 2 is a game contest with a shorter time format.
        assertEquals(Arrays.asList("上周话费赛", "话费场", "2024-05-25 08:00:00-2024-05-26 22:00:00", "查看排名"), rowAt(history, 0));
        assertEquals(Arrays.asList("千元大奖赛", "qianyuan", "2024-06-01 08:00:00-2024-06-07 22:00:00", "查看排名"), rowAt(history, 1));
        assertEquals(Arrays.asList("水果连连看", "极速场", "05月31日 20:00-20:30", "查看排名"), rowAt(history, 2));

        // Each 查看排名 starts the rank screen with the contest's id and type as extras.
        Intent bill = tap(history, list(history).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLook));
        assertEquals("11/phonebill", bill.getStringExtra("id") + "/" + bill.getStringExtra("type"));
        Intent thousand = tap(history, list(history).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvLook));
        assertEquals("5/qianyuan", thousand.getStringExtra("id") + "/" + thousand.getStringExtra("type"));
    }
}
