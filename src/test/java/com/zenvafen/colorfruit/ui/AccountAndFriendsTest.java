/*
 * Exercises the 我 tab's account, about, profile, invite, friend and reward screens, plus the
 * novice gift, against the backend. Each test sets any backend answers it needs with backend.put
 * before opening a screen. It then drives the UI with tap, press and typed text, and checks
 * toasts, dialogs, started intents and the query parameters the backend received. Screens open
 * from the logged-in main screen, so home data is loaded before each one starts.
 */
package com.zenvafen.colorfruit.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvafen.colorfruit.AppTest;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.RecentGameBean;
import com.zenvafen.colorfruit.databases.DatabaseHelper;
import com.zenvafen.colorfruit.databases.RecentGameBusiness;
import com.zenvafen.colorfruit.ui.activity.RookiePresentActivity;
import com.zenvafen.colorfruit.ui.activity.WebGameActivity;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.dialog.QuickMarkDialog;
import com.zenvafen.colorfruit.ui.dialog.ShareDialog;
import com.zenvafen.colorfruit.ui.fragment.MyselfFragment;
import com.zenvafen.colorfruit.ui.myself.FriendActivity;
import com.zenvafen.colorfruit.ui.myself.FriendDataActivity;
import com.zenvafen.colorfruit.ui.myself.FriendsRewardActivity;
import com.zenvafen.colorfruit.ui.myself.PerfectUserDataActivity;
import com.zenvafen.colorfruit.ui.myself.RetrievePasswordActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45 to J52: account, about, profile, friends and the novice gift. */
public class AccountAndFriendsTest extends AppTest {

    /** The start-up ad recycles the picture it shares with the QR code in Glide's cache. */
    @Before
    public void forgetPictures() {
        // Clearing the cache before each test means the QR code dialog loads its picture anew.
        Glide.get(context()).clearMemory();
    }

    @After
    public void settle() {
        // JUnit runs this before AppTest's closeScreens, so work posted by the last step finishes
        // before the screens are torn down.
        ShadowLooper.idleMainLooper();
    }

    /** Logs in, waits for home data, checks the 我 tab and taps one of its rows. */
    private Activity openFromMyself(int id) {
        // tap waits out the guards before clicking. follow(main) then starts the screen the row
        // opened, or returns null if none was started.
        tap(openTab(R.id.radioButton5, MyselfFragment.class).findViewById(id));
        return follow(main);
    }

    /**
     * Unlike tap, a press goes through touch events, which the animated buttons on these forms
     * need before they click.
     */
    private static void press(Activity screen, int id) {
        press(screen.findViewById(id));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void fill(Activity screen, String code, String password, String again) {
        type(screen, R.id.et_code, code);
        type(screen, R.id.et_psw, password);
        type(screen, R.id.et_psw_again, again);
    }

    private static boolean prompted(String prompt) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and it must still be showing, so an earlier dismissed
        // prompt cannot match.
        return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(prompt);
    }

    /** Confirms the "done" prompt and checks that the screen closes half a second later. */
    private static void confirmAndClose(Activity screen) {
        press(ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes));
        pass(500);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void newAccountIsCompletedWithACodeAndThePasswordTwice() {
        // A mobile of "false" marks the account as unfinished, which makes the row open the
        // completion form instead of the completed view.
        backend.put("member_isComplete", "{\"mobile\":\"false\"}");
        Activity form = openFromMyself(R.id.include_opt6);
        assertTrue(form instanceof PerfectUserDataActivity);
        type(form, R.id.et_phone, "13912345678");
        press(form, R.id.bt_code);
        // The send answer comes back from the backend thread, so the test waits for the toast in
        // real time.
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        assertEquals("13912345678", backend.lastQuery("sms_send").get("mobile"));
        // The completion form sends tpl 1 with the code request.
        assertEquals("1", backend.lastQuery("sms_send").get("tpl"));
        // One second into the countdown the label reads 5x seconds. The pattern accepts 50 to 59,
        // so small timing shifts still pass.
        pass(1000);
        assertTrue(text(form, R.id.bt_code).matches("5\\d秒后重发"));

        fill(form, "2468", "abc123", "abc123");
        press(form, R.id.bt_yes);
        waitFor(() -> prompted("完善信息成功"));
        // lastQuery gives the decoded parameters of the latest request of that name; the form
        // sends both password fields as typed.
        Map<String, String> sent = backend.lastQuery("member_completeInfo");
        assertEquals(Arrays.asList("13912345678", "2468", "abc123", "abc123"),
                Arrays.asList(sent.get("mobile"), sent.get("code"), sent.get("passwd"), sent.get("repeat_pwd")));
        confirmAndClose(form);
    }

    @Test
    public void badFormSendsNothingAndTheCodeButtonComesBackAfterAMinute() {
        backend.put("member_isComplete", "{\"mobile\":\"false\"}");
        Activity form = openFromMyself(R.id.include_opt6);
        // This number is rejected before anything is sent: the toast below comes from the form's
        // own check.
        type(form, R.id.et_phone, "12345678901");
        press(form, R.id.bt_code);
        assertEquals("手机号码不正确", lastToast());
        // Submitting checks the phone first, then the code, then that the two passwords match,
        // with one toast for the first check that fails.
        press(form, R.id.bt_yes);
        assertEquals("手机号码不正确", lastToast());
        type(form, R.id.et_phone, "13912345678");
        press(form, R.id.bt_yes);
        assertEquals("验证码不能为空", lastToast());
        fill(form, "2468", "abc123", "abc124");
        press(form, R.id.bt_yes);
        assertEquals("两次密码不一样", lastToast());
        // None of the rejected inputs produced a request to the backend.
        assertNull(backend.lastQuery("member_completeInfo"));
        assertNull(backend.lastQuery("sms_send"));

        // The phone is valid now, so the code request goes out and the countdown starts.
        press(form, R.id.bt_code);
        waitFor(() -> backend.lastQuery("sms_send") != null);
        // 61 s of looper time outlasts the resend countdown, after which the button offers a
        // resend.
        pass(61000);
        assertEquals("重发验证码", text(form, R.id.bt_code));
    }

    @Test
    public void completedAccountShowsItsIdAndResetsThePassword() {
        // Without an override the backend reports the account as complete, so the same row opens
        // the view that shows the member ID and phone as hints.
        Activity done = openFromMyself(R.id.include_opt6);
        assertEquals("彩果ID:10086", ((EditText) done.findViewById(R.id.et_id)).getHint().toString());
        assertEquals("手机号:13800138000", ((EditText) done.findViewById(R.id.et_phone)).getHint().toString());
        press(done, R.id.bt_yes);
        // bt_yes on the completed view starts the reset screen, which is followed here.
        Activity reset = follow(done);
        assertTrue(reset instanceof RetrievePasswordActivity);
        assertEquals("手机号:13800138000", ((TextView) reset.findViewById(R.id.et_phone)).getHint().toString());
        press(reset, R.id.bt_code);
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        // The code goes to the account's phone from the held user data, since this screen only
        // shows the phone as a hint.
        assertEquals("13800138000", backend.lastQuery("sms_send").get("mobile"));

        // The & and # in the password check that the query survives encoding and decoding intact.
        fill(reset, "1357", "new&45#6", "new&45#6");
        press(reset, R.id.bt_yes);
        waitFor(() -> prompted("设置信息成功"));
        Map<String, String> sent = backend.lastQuery("member_completeInfo");
        assertEquals(Arrays.asList("13800138000", "1357", "new&45#6", "new&45#6"),
                Arrays.asList(sent.get("mobile"), sent.get("code"), sent.get("passwd"), sent.get("repeat_pwd")));
        confirmAndClose(reset);
    }

    @Test
    public void aboutOpensTheRulesAndALongPressShowsTheBuild() {
        Activity about = openFromMyself(R.id.include_opt10);
        about.findViewById(R.id.tv_about).performClick();
        Intent rules = started(about);
        assertEquals(WebLinkActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("http://res.example/apppages/rule.html", rules.getStringExtra("url"));
        about.findViewById(R.id.iv_bg).performLongClick();
        // The long press shows three values joined by newlines.
        assertEquals("彩果\n1.0\nofficial", lastToast());
    }

    @Test
    public void profileShowsTheMemberHonoursAndRecentGames() throws Exception {
        // Emptying the recent-games table leaves the grid with only the game stored below.
        OpenHelperManager.getHelper(context(), DatabaseHelper.class).getDao(RecentGameBean.class).deleteBuilder().delete();
        RecentGameBean game = new RecentGameBean();
        // The user matches the member ID the profile shows, which the single-item grid check below
        // relies on.
        game.setUser("10086");
        game.setUrl("http://game.webgame.example/fruit/");
        game.setIcon("http://img.service.example/pic.png");
        game.setName("水果连连看");
        game.setType("1");
        game.setTimeMills(System.currentTimeMillis());
        RecentGameBusiness.getInstance(context()).createOrUpdate(game);

        Activity profile = openFromMyself(R.id.ly_myself_data);
        List<String> shown = texts(profile.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("小彩", "彩果号:10086", "2026-12-15 08:00", "广东 深圳")));
        // 100 ms of looper time lets the flow layout measure its tags and resize the honour area.
        pass(100);
        View flow = profile.findViewById(R.id.flowlayout);
        assertEquals(View.VISIBLE, flow.getVisibility());
        assertEquals(Arrays.asList("签到达人", "千元场冠军"), texts(flow));
        // both tags fit on one line, so the honour area is one 35 dp line high
        assertEquals(Math.round(35 * profile.getResources().getDisplayMetrics().density),
                profile.findViewById(R.id.layout_honor).getLayoutParams().height);

        GridView grid = (GridView) profile.findViewById(R.id.gridview_game);
        assertEquals(1, grid.getAdapter().getCount());
        // Clicking the icon of the only grid item starts the game screen with the stored URL and
        // name.
        grid.getChildAt(0).findViewById(R.id.iv_game).performClick();
        Intent play = started(profile);
        assertEquals(WebGameActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Arrays.asList("http://game.webgame.example/fruit/", "水果连连看"),
                Arrays.asList(play.getStringExtra("url"), play.getStringExtra("name")));
    }

    @Test
    public void inviteShowsIncomeAndFiveFriendsAndSavesTheQrCode() {
        Activity invite = openFromMyself(R.id.include_opt1);
        // The wait runs in real time until the list holds more than two items, meaning the friends
        // have loaded.
        waitFor(() -> list(invite).getAdapter().getItemCount() > 2);
        // The invite list asks for five friends on page 1.
        assertEquals(Arrays.asList("5", "1"), Arrays.asList(backend.lastQuery("relationship_friends").get("num"),
                backend.lastQuery("relationship_friends").get("page")));
        assertTrue(texts(list(invite)).containsAll(Arrays.asList("560", "8", "小彩", "星光ID:10086")));
        // Scrolling to item 5 binds the last friend rows, which lie below the first screenful.
        // Scrolling back restores the rows that the taps below look up by ID.
        list(invite).scrollToPosition(5);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(list(invite)).containsAll(Arrays.asList("石榴", "成为我的4级好友", "2026-11-28")));
        list(invite).scrollToPosition(0);
        ShadowLooper.idleMainLooper();

        // opens[i] is the screen expected from rows[i]. opened consumes each start, so the next
        // tap's screen is the one checked.
        String[] opens = {FriendActivity.class.getName(), FriendsRewardActivity.class.getName(), FriendDataActivity.class.getName()};
        int[] rows = {R.id.layout_friend_data, R.id.tv_award, R.id.layout_personal_data};
        for (int i = 0; i < rows.length; i++) {
            tap(list(invite).findViewById(rows[i]));
            assertEquals(opens[i], opened(invite));
        }

        tap(list(invite).findViewById(R.id.layout_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // Opening the share dialog sends weixin_share with type 2.
        waitFor(() -> backend.lastQuery("weixin_share") != null);
        assertEquals("2", backend.lastQuery("weixin_share").get("type"));
        ShadowDialog.getLatestDialog().dismiss();

        tap(list(invite).findViewById(R.id.layout_quick_mark));
        QuickMarkDialog qr = (QuickMarkDialog) ShadowDialog.getLatestDialog();
        ImageView picture = (ImageView) qr.findViewById(R.id.iv);
        // The QR picture loads asynchronously, so the long press waits until the view has a
        // drawable.
        waitFor(() -> picture.getDrawable() != null);
        picture.performLongClick();
        assertEquals("保存成功,请进入相册查看", lastToast());
        // Saving writes a PNG into the public Pictures directory; the first file there is checked.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved.length > 0 && saved[0].getName().endsWith(".png"));
    }

    @Test
    public void inviteListThatWasEmptyShowsTheFriendsAfterAPull() throws Exception {
        // An empty array makes the list show its invite prompt in place of friends.
        backend.put("relationship_friends", "[]");
        Activity invite = openFromMyself(R.id.include_opt1);
        waitFor(() -> texts(list(invite)).contains("邀请好友"));
        // The new answer is set before the pull, so the reload gets one friend, which replaces the
        // prompt.
        backend.put("relationship_friends", "[{\"nick_name\":\"石榴\",\"level\":4,\"date\":\"2026-11-28\",\"headimgurl\":\"\"}]");
        pull((SwipeRefreshLayout) list(invite).getParent());
        waitFor(() -> texts(list(invite)).contains("石榴"));
        assertFalse(texts(list(invite)).contains("邀请好友"));
    }

    @Test
    public void qrCodeLongPressWithoutItsPictureSavesNothing() {
        // The QR address here gives the image view no picture, so the long press has nothing to
        // save.
        backend.put("member_createQrcode", "{\"qrcode\":\"http://img.service.example/none.png\"}");
        Activity invite = openFromMyself(R.id.include_opt1);
        waitFor(() -> list(invite).getAdapter().getItemCount() > 2);
        tap(list(invite).findViewById(R.id.layout_quick_mark));
        shown(QuickMarkDialog.class).findViewById(R.id.iv).performLongClick();
        // No toast at all, not even a failure one, and the Pictures directory stays empty or
        // absent.
        assertNull(lastToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved == null || saved.length == 0);
    }

    @Test
    public void resetWithoutHeldUserDataSendsNothing() {
        // Starting the reset screen directly skips home(), so no user data is held and neither
        // button sends a request.
        saveToken("t");
        Activity reset = start(RetrievePasswordActivity.class);
        press(reset, R.id.bt_code);
        fill(reset, "1357", "new456", "new456");
        press(reset, R.id.bt_yes);
        assertNull(backend.lastQuery("sms_send"));
        assertNull(backend.lastQuery("member_completeInfo"));
    }

    @Test
    public void friendListPagesAndALevelOpensItsRewards() {
        // Ten friends on one page; i % 10 turns the tenth friend's day digit into 0.
        backend.put("relationship_friends", "[" + joined(10, i -> "{\"nick_name\":\"好友" + i + "\",\"level\":1,\"date\":\"2026-12-0"
                + i % 10 + "\",\"headimgurl\":\"\"}") + "]");
        Activity friends = openFromMyself(R.id.ly_myself_friend);
        waitFor(() -> texts(list(friends)).contains("好友1"));
        // The friend list pages by 10, starting at page 1.
        assertEquals(Arrays.asList("10", "1"), Arrays.asList(backend.lastQuery("relationship_friends").get("num"),
                backend.lastQuery("relationship_friends").get("page")));
        assertTrue(texts(list(friends)).containsAll(Arrays.asList("一级好友:6人", "二级好友:3人", "三级好友:2人", "四级好友:1人")));

        // Scrolling past item 10 reaches the end of the list and makes it request page 2.
        list(friends).scrollToPosition(11);
        waitFor(() -> "2".equals(backend.lastQuery("relationship_friends").get("page")));

        // Lets the guards pass, because the click below goes straight to performClick.
        nextTap();
        // The level rows sit at the top, so the list returns to position 0 before one is looked
        // up.
        list(friends).getLayoutManager().scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        list(friends).findViewById(R.id.include_friend_level_3).performClick();
        Intent level = started(friends);
        assertEquals(FriendDataActivity.class.getName(), level.getComponent().getClassName());
        // The level 3 row opens with current 2: level n gives n - 1.
        assertEquals(2, level.getIntExtra("current", -1));
    }

    @Test
    public void rewardsByLevelLoadEachTab() {
        Activity friends = openFromMyself(R.id.ly_myself_friend);
        waitFor(() -> texts(list(friends)).contains("阿果"));
        // The level 2 row opens the rewards screen with its second tab already checked.
        tap(list(friends).findViewById(R.id.include_friend_level_2));
        Activity rewards = follow(friends);
        assertTrue(((RadioButton) rewards.findViewById(R.id.radioButton2)).isChecked());
        waitFor(() -> texts(list(rewards)).contains("阿果"));
        // The first load asks for level 2, page 1.
        assertEquals(Arrays.asList("2", "1"), Arrays.asList(backend.lastQuery("relationship_friendReward").get("level"),
                backend.lastQuery("relationship_friendReward").get("page")));
        assertTrue(texts(list(rewards)).containsAll(Arrays.asList("二级好友:", "3人", "560", "8", "阿果", "2026-12-10", "120", "2")));

        // Set before switching, so the fourth tab's request gets a single friend.
        backend.put("relationship_friendReward", "[{\"nick_name\":\"石榴\",\"date\":\"2026-11-28\",\"credit\":\"30\",\"seed\":\"0\",\"headimgurl\":\"\"}]");
        ((RadioButton) rewards.findViewById(R.id.radioButton4)).performClick();
        waitFor(() -> texts(list(rewards)).contains("石榴"));
        assertEquals("4", backend.lastQuery("relationship_friendReward").get("level"));
        // The header shows the chosen level and its friend count.
        assertTrue(texts(list(rewards)).containsAll(Arrays.asList("四级好友:", "1人")));
    }

    @Test
    public void rewardDetailsSwitchPanesAndShare() {
        Activity details = openFromMyself(R.id.ly_myself_reward);
        // The details screen loads its page into the WebView as soon as it opens.
        assertEquals("http://res2.rewards.example/apppages/friends_reward.html",
                shadowOf((android.webkit.WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());
        ((RadioButton) details.findViewById(R.id.radioButton2)).performClick();
        // The second radio button swaps the data pane for the image pane.
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_img).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.layout_data).getVisibility());
        // The share and QR entries here open the same dialog classes as on the invite screen.
        tap(details.findViewById(R.id.layout_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss();
        tap(details.findViewById(R.id.layout_quick_mark));
        assertTrue(ShadowDialog.getLatestDialog() instanceof QuickMarkDialog);
    }

    @Test
    public void noviceGiftOptionJumpsToItsTabAndCloses() {
        // home() runs first, so the main screen exists for the gift option to switch.
        home();
        Activity gift = start(RookiePresentActivity.class);
        assertTrue(texts(gift.getWindow().getDecorView()).containsAll(Arrays.asList("完善个人资料", "立即完成", "完成一次兑换", "立即兑换")));
        // includeOpt6 checks the main screen's fourth tab and closes the gift screen.
        gift.findViewById(R.id.includeOpt6).performClick();
        assertTrue(((RadioButton) main.findViewById(R.id.radioButton4)).isChecked());
        assertTrue(gift.isFinishing());
    }
}
