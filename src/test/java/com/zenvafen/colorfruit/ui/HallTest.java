/*
 * Robolectric tests cover the hall tab: banners and notices that open web pages, the game lobby
 * with its two copies of the type row, paging ten games at a time, and the recently played games
 * kept in the app's database. hallTab logs in and waits for the user data. It holds the request
 * queue while the tab is checked, so the lobby's first request is answered only after the first
 * frame has run. The other helpers reach into the UltimateRecyclerView for its list, its spinner
 * and its rows.
 */
package com.zenvafen.colorfruit.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenvafen.colorfruit.AppTest;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.RecentGameBean;
import com.zenvafen.colorfruit.databases.DatabaseHelper;
import com.zenvafen.colorfruit.ui.activity.MainActivity;
import com.zenvafen.colorfruit.ui.activity.WebGameActivity;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.fragment.HallFragment;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Before;
import org.junit.Test;

import java.sql.SQLException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11 and J12: the hall tab (banners, notices, the games lobby) and the recently played games. */
public class HallTest extends AppTest {
    /**
     * The same icon url goes into the games answer the tests build and must come back in the
     * extras of the played-games row.
     */
    private static final String ICON = "http://img.service.example/pic.png";

    /** The recent games live in the app's database, which outlasts a test. */
    @Before
    public void forgetRecentGames() throws SQLException {
        // deleteBuilder().delete() with no where clause removes every RecentGameBean row.
        OpenHelperManager.getHelper(context(), DatabaseHelper.class).getDao(RecentGameBean.class).deleteBuilder().delete();
    }

    @Test
    public void hallShowsBannersAndNoticesAndOpensAGame() {
        View hall = hallTab();
        assertEquals("1", lobbyQuery("page"));
        assertEquals("recommend", lobbyQuery("type"));
        assertTrue(texts(hall).containsAll(Arrays.asList("通知：话费赛本周六晚八点开赛", "推荐", "水果连连看", "益智 | 1250人在玩", "打开")));
        // llPlayed stays hidden until a game has been played.
        assertEquals(View.GONE, hall.findViewById(R.id.llPlayed).getVisibility());

        ViewPager banners = (ViewPager) hall.findViewById(R.id.autoScrollViewPager);
        assertEquals(2, banners.getAdapter().getCount());
        // Two banners; after 3 s of clock the auto-scroll has moved to the second one.
        pass(3000);
        assertEquals(1, banners.getCurrentItem());
        banners.getChildAt(1).performClick();
        Intent link = next();
        assertEquals(WebLinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://h5.app.example/#/activity/weekly?app=android", link.getStringExtra("url"));

        ViewFlipper notices = (ViewFlipper) hall.findViewById(R.id.flipper);
        // The notices flip by themselves, and a click on one opens its page.
        assertTrue(notices.isFlipping());
        notices.getChildAt(1).performClick();
        assertEquals("http://res.app.example/apppages/notice.html?id=22", next().getStringExtra("url"));

        // Opening a game from the lobby wraps its link in a redirect url carrying the game id, and
        // passes its name, icon and type along.
        row(hall, "水果连连看").findViewById(R.id.tvOpen).performClick();
        Intent game = next();
        assertEquals(WebGameActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getStringExtra("url").startsWith("http://h5.app.example/proxy?redirect=http://res2.app.example/games/lianliankan/index.html?"));
        assertTrue(game.getStringExtra("url").contains("gameid=101&"));
        assertEquals("水果连连看", game.getStringExtra("name"));
        assertEquals(ICON, game.getStringExtra("icon"));
        assertEquals("益智", game.getStringExtra("type"));
    }

    @Test
    public void eitherCopyOfTheTypeRowFiltersTheList() {
        // A full page of ten games makes the list long enough to scroll past the header.
        backend.put("game_gamesLobby", games(10, "推荐"));
        View hall = hallTab();
        View header = hall.findViewById(R.id.include_rg);
        View pinned = hall.findViewById(R.id.includeTopMenu);
        // The lobby requests are counted so the two type picks below can be checked as exactly two
        // new requests.
        int asked = requestsFor("game_gamesLobby");
        // rbAll shows the row of game types, rgAllType.
        header.findViewById(R.id.rbAll).performClick();
        assertEquals(View.VISIBLE, header.findViewById(R.id.rgAllType).getVisibility());

        // scrolled past the header's tabs, the pinned copy shows
        list(hall).scrollBy(0, header.getTop());
        // Scrolling to the header's top and one pixel further puts its tabs out of view, which
        // shows the pinned copy.
        list(hall).scrollBy(0, 1);
        assertEquals(View.VISIBLE, pinned.getVisibility());
        backend.put("game_gamesLobby", games(3, "休闲"));
        // A pick in the pinned copy asks page 1 of type 3, checks the same button in the header
        // and hides the pinned copy again.
        pinned.findViewById(R.id.rbType3).performClick();
        waitFor(() -> texts(hall).contains("休闲游戏1"));
        assertEquals("3", lobbyQuery("type"));
        assertEquals("1", lobbyQuery("page"));
        assertTrue(((RadioButton) header.findViewById(R.id.rbType3)).isChecked());
        assertEquals(View.GONE, pinned.getVisibility());

        backend.put("game_gamesLobby", games(3, "棋牌"));
        // A pick in the header checks the same button in the pinned copy.
        header.findViewById(R.id.rbType5).performClick();
        waitFor(() -> texts(hall).contains("棋牌游戏1"));
        assertEquals("5", lobbyQuery("type"));
        assertTrue(((RadioButton) pinned.findViewById(R.id.rbType5)).isChecked());
        // rbAll sent no request; only the two type picks did.
        assertEquals(asked + 2, requestsFor("game_gamesLobby"));
    }

    @Test
    public void aHallTabPickedInTheHeaderCanBePickedBackInThePinnedCopy() {
        View hall = hallTab();
        View header = hall.findViewById(R.id.include_rg);
        header.findViewById(R.id.rbNew).performClick();
        // The news answer must land and the spinner stop, so the later pick of 推荐 is a real change
        // that sends a new request.
        waitFor(() -> "news".equals(lobbyQuery("type")) && !swipe(hall).isRefreshing());
        list(hall).scrollBy(0, header.getTop());
        list(hall).scrollBy(0, 1);
        hall.findViewById(R.id.includeTopMenu).findViewById(R.id.rbRecommend).performClick();
        waitFor(() -> "recommend".equals(lobbyQuery("type")));
    }

    @Test
    public void theListLoadsTenMoreAtItsEndUntilAShortPageAndRestartsOnPull() throws ReflectiveOperationException {
        // The first page is full, so reaching the end asks for page 2.
        backend.put("game_gamesLobby", games(10, "第一页"));
        View hall = hallTab();
        backend.put("game_gamesLobby", games(10, "第二页"));
        list(hall).scrollBy(0, 10000);
        // lobbySize counts games only, so the header and the footer do not change these numbers.
        waitFor(() -> lobbySize(hall) == 20);
        assertEquals("2", lobbyQuery("page"));
        backend.put("game_gamesLobby", games(3, "第三页"));
        list(hall).scrollBy(0, 10000);
        // A short third page ends the list.
        waitFor(() -> lobbySize(hall) == 23);
        assertEquals("3", lobbyQuery("page"));
        int asked = requestsFor("game_gamesLobby");
        list(hall).scrollBy(0, -100);
        list(hall).scrollBy(0, 10000);
        pass(500);
        // Leaving the end and reaching it again after the short page asks for nothing more.
        assertEquals(asked, requestsFor("game_gamesLobby"));

        backend.put("game_gamesLobby", games(10, "刷新"));
        list(hall).scrollBy(0, -100000);
        pull(swipe(hall));
        waitFor(() -> texts(hall).contains("刷新游戏1") && lobbySize(hall) == 10);
        assertEquals("1", lobbyQuery("page"));
        list(hall).scrollBy(0, 10000);
        // The pull resets paging: the full page 1 lets the end ask for page 2 again, and asked + 2
        // counts that page 1 and page 2.
        waitFor(() -> requestsFor("game_gamesLobby") == asked + 2);
        assertEquals("2", lobbyQuery("page"));
    }

    @Test
    public void playedGamesShowNewestFirstInTheHallAndReplay() {
        View hall = hallTab();
        row(hall, "水果连连看").findViewById(R.id.tvOpen).performClick();
        follow(main);
        row(hall, "天天消消乐").findViewById(R.id.tvOpen).performClick();
        // The url the second game was started with is kept, to compare it with the replay.
        String url = ((WebGameActivity) follow(main)).getIntent().getStringExtra("url");

        // hallTab starts a new main screen, whose hall reads the played games from the database.
        hall = hallTab();
        assertEquals(View.VISIBLE, hall.findViewById(R.id.llPlayed).getVisibility());
        RecyclerView played = (RecyclerView) hall.findViewById(R.id.rvPlayed);
        // Newest first: the game opened last leads, and each game shows its name and type.
        assertEquals(Arrays.asList("天天消消乐", "休闲", "水果连连看", "益智"), texts(played));
        played.getChildAt(0).performClick();
        Intent replay = next();
        assertEquals(WebGameActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(url, replay.getStringExtra("url"));
        assertEquals("天天消消乐", replay.getStringExtra("name"));
        assertEquals(ICON, replay.getStringExtra("icon"));
        assertEquals("休闲", replay.getStringExtra("type"));
    }

    @Test
    public void recentGamesKeepOneRowPerGameAndTheTenNewest() {
        hallTab();
        // Thirteen games are started, and play pauses briefly after each, so the starts are apart
        // in time.
        for (int i = 1; i <= 13; i++) {
            play("游戏" + i);
        }
        View hall = hallTab();
        RecyclerView played = (RecyclerView) hall.findViewById(R.id.rvPlayed);
        // Only the ten newest are shown, and 游戏13, the last one played, comes first.
        assertEquals(10, played.getAdapter().getItemCount());
        assertEquals("游戏13", ((TextView) played.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    /**
     * Logs in, waits for home data, checks the 大厅 tab as the user does and waits for its list,
     * banners and notices. The checked 推荐 tab asks page 1; the load the hall posts runs on its
     * first frame and is dropped while that request is out. On a device the first frame comes
     * long before the answer, but the stand-in answers within a frame, and a page answered before
     * the posted load makes it ask again (the next page after a full one). So the requests are
     * held back until the first frame has run, as on a device.
     */
    private View hallTab() {
        saveToken("t");
        main = start(MainActivity.class);
        // myData is set once the home data has arrived.
        waitFor(() -> ((BaseApplication) context()).myData != null);
        BaseApplication.requestQueue.stop();
        ((RadioButton) main.findViewById(R.id.radioButton1)).performClick();
        pass(100);
        BaseApplication.requestQueue.start();
        waitFor(() -> lobbySize(hallView()) > 0 && !swipe(hallView()).isRefreshing()
                && ((ViewFlipper) hallView().findViewById(R.id.flipper)).getChildCount() > 0);
        // This lets one more frame run before the view is handed back.
        pass(100);
        return hallView();
    }

    private View hallView() {
        // The fragment is looked up on each call, since each new main screen has its own
        // HallFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HallFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private static RecyclerView list(View hall) {
        return ((UltimateRecyclerView) hall.findViewById(R.id.urv)).mRecyclerView;
    }

    private static SwipeRefreshLayout swipe(View hall) {
        // The UltimateRecyclerView's first child is its SwipeRefreshLayout.
        return (SwipeRefreshLayout) ((ViewGroup) hall.findViewById(R.id.urv)).getChildAt(0);
    }

    /** The number of games in the lobby list, without the header and the load-more footer. */
    private static int lobbySize(View hall) {
        return ((com.marshalchen.ultimaterecyclerview.UltimateViewAdapter) list(hall).getAdapter()).getAdapterItemCount();
    }

    /** The lobby row showing the given game. */
    private static View row(View hall, String name) {
        RecyclerView list = list(hall);
        // Only laid-out children are searched, so the game must be on screen; otherwise the
        // AssertionError names the missing row.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tvName = (TextView) list.getChildAt(i).findViewById(R.id.tvName);
            if (tvName != null && name.equals(tvName.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String lobbyQuery(String name) {
        return backend.lastQuery("game_gamesLobby").get(name);
    }

    private static String games(int count, String prefix) {
        // Each game is named prefix + 游戏 + its number and has prefix as its type, so a text check
        // shows which answer the list holds.
        return "[" + joined(count, i -> "{\"id\":" + i + ",\"name\":\"" + prefix + "游戏" + i
                + "\",\"icon\":\"" + ICON + "\",\"type\":\"" + prefix + "\",\"num\":\"9\",\"link\":\"http://game.webgame.example/"
                + i + "/\",\"source\":\"online\"}") + "]";
    }

    /** Opens a game the way the lobby does. */
    private void play(String name) {
        // Starting WebGameActivity with these extras records a recent game, as an open from the
        // lobby does.
        start(WebGameActivity.class, new Intent().putExtra("url", "http://game.webgame.example/" + name + "/")
                .putExtra("name", name).putExtra("icon", ICON).putExtra("type", "益智"));
        sleep(2);
    }

    private Intent next() {
        // getNextStartedActivity removes the intent it returns, so each call sees only the newest
        // start.
        return shadowOf(main).getNextStartedActivity();
    }
}
