/*
 * Covers the web screens, the JS bridge and sharing. Each test opens WebGameActivity or
 * WebLinkActivity after home. pageCalls then calls the bridge's Java entry as page script would
 * and idles the main looper, so the handler's screens and reply script exist before the
 * assertions. Replies are read from the last JavaScript evaluated on the shadow web view. Share
 * tests tap a target in ShareDialog by its label, follow the WXEntryActivity start that results,
 * and check the numid reported in the credit_showCredit query.
 */
package com.zenvafen.colorfruit.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXApiStandIn;
import com.zenvafen.colorfruit.AppTest;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.activity.WebGameActivity;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.dialog.GameDialog;
import com.zenvafen.colorfruit.ui.dialog.PresentDialog;
import com.zenvafen.colorfruit.ui.dialog.ShareDialog;
import com.zenvafen.colorfruit.ui.myself.MyFruitActivity;
import com.zenvafen.colorfruit.ui.myself.PropsCardActivity;
import com.zenvafen.colorfruit.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import jsbridge.BridgeWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 to J16: web games, web pages, the JS bridge and sharing. */
public class WebAndShareTest extends AppTest {

    private static final String GAME_URL = "http://h5.app.example/games/fruit/index.html?app=android";

    /** Signs in, waits for the home data, and opens a game with the extras the game lobby puts. */
    private WebGameActivity openGame(String name) {
        // home() runs first so the user data and the main activity exist; the cookie check and the
        // tab-route check both rely on them.
        home();
        Intent intent = new Intent().putExtra("url", GAME_URL).putExtra("icon", "http://img.service.example/pic.png")
                .putExtra("type", "益智");
        // Without a name extra the header takes the page title instead, which
        // gameWithoutANameTakesThePageTitle checks.
        if (name != null) {
            intent.putExtra("name", name);
        }
        return start(WebGameActivity.class, intent);
    }

    private static BridgeWebView webView(Activity activity) {
        return (BridgeWebView) activity.findViewById(R.id.webView);
    }

    /** The page calls window.WebViewJavascriptBridge.callHandler("submitFromWeb", data, cb). */
    private static void pageCalls(Activity activity, String data) {
        ((BridgeWebView.JavaEntry) shadowOf(webView(activity)).getJavascriptInterface("BridgeJavaEntry"))
                .callHandler("submitFromWeb", data, "js_cb_1");
        // Idling the main looper runs whatever the handler posted, so screens and the reply script
        // exist when pageCalls returns. js_cb_1 is the callback id that every reply must name.
        ShadowLooper.idleMainLooper();
    }

    private static String lastScript(Activity activity) {
        // Only the latest evaluated script is kept, so each check must follow directly after the
        // call that produced it.
        return shadowOf(webView(activity)).getLastEvaluatedJavascript();
    }

    private static View dialogView(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Taps the share target with the given name in the share dialog that is showing. */
    private static void tapShareTarget(String name) {
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.vGridView);
        // The grid's children exist only after the looper idles, so idling comes before the scan.
        // A missing label fails the test rather than tapping nothing.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.items_tv)).getText().toString())) {
                press(item.findViewById(R.id.layout));
                return;
            }
        }
        throw new AssertionError("no share target " + name);
    }

    /** Waits for the WeChat stand-in to answer, and starts its answer as the system would. */
    private Activity wechatAnswers(Activity from) {
        // The share or login starts the WeChat entry later, so this polls for the start before
        // following it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    private static String gameResult(String buttons) {
        // A result message with score 1200, rank, credit 20, isbest true and numid n8. buttons is
        // spliced in unquoted, so callers must pass a JSON array.
        return "{\"param\":\"alert\",\"score\":\"1200\",\"rank\":\"第3名\",\"credit\":\"20\",\"isbest\":true,"
                + "\"numid\":\"n8\",\"buttons\":" + buttons + "}";
    }

    @Test
    public void gamePageOpensAScreenAndGetsItsAnswer() {
        WebGameActivity game = openGame("水果消消乐");
        BridgeWebView web = webView(game);
        assertEquals(GAME_URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(texts(game.findViewById(R.id.headbar)).contains("水果消消乐"));
        // The page's cookie carries the logged-in user's id as JSON under user, taken from the
        // home data.
        assertTrue(CookieManager.getInstance().getCookie(GAME_URL).contains("user={\"id\":\"10086\"}"));

        // A hash route opens the matching native screen, and the page's callback gets an answer
        // beginning with submitFromWeb exe.
        pageCalls(game, "{\"param\":\"#/account/myfruit\"}");
        assertEquals(MyFruitActivity.class.getName(), opened(game));
        assertTrue(lastScript(game).startsWith("WebViewJavascriptBridge._callback(\"js_cb_1\", \"submitFromWeb exe"));
    }

    @Test
    public void tabPagesSwitchTheMainTabAndCloseTheGame() {
        WebGameActivity game = openGame("水果消消乐");
        // #/mall is a tab route: the main screen checks its fourth tab and the game finishes
        // instead of opening a new screen.
        pageCalls(game, "{\"param\":\"#/mall\"}");
        assertTrue(((RadioButton) main.findViewById(R.id.radioButton4)).isChecked());
        assertTrue(game.isFinishing());
    }

    @Test
    public void gameWithoutANameTakesThePageTitle() {
        WebGameActivity game = openGame(null);
        // Calling the chrome client's onReceivedTitle directly, as the web view would, delivers
        // the page title.
        shadowOf(webView(game)).getWebChromeClient().onReceivedTitle(webView(game), "疯狂水果");
        assertTrue(texts(game.findViewById(R.id.headbar)).contains("疯狂水果"));
    }

    @Test
    public void resultDialogShowsTheScoreAndPlaysAgain() {
        WebGameActivity game = openGame("水果消消乐");
        pageCalls(game, gameResult("[{\"name\":\"分享\",\"url\":\"\",\"callback\":\"share\",\"title\":\"我得了1200分\","
                + "\"link\":\"http://h5.app.example/s\",\"icon\":\"\"},{\"name\":\"再玩一次\",\"url\":\"\",\"callback\":\"again\"}]"));
        // Because isbest is true, the result shows a GameDialog with the seal image, and the
        // page's callback is answered at once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GameDialog);
        List<String> shown = texts(dialogView(dialog));
        assertTrue(shown.containsAll(Arrays.asList("第3名", "1200", "20", "分享", "再玩一次")));
        ImageView seal = (ImageView) dialog.findViewById(R.id.iv_content1_icon);
        assertEquals(R.mipmap.dl_game_iv_seal, shadowOf(seal.getDrawable()).getCreatedFromResId());
        assertTrue(lastScript(game).startsWith("WebViewJavascriptBridge._callback(\"js_cb_1\""));

        // bt_3 holds the second button, 再玩一次. Its click sends the page a playagain message and
        // closes the dialog.
        dialog.findViewById(R.id.bt_3).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(lastScript(game).startsWith("WebViewJavascriptBridge._handleMessageFromJava(\"playagain\", \"playagain\""));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resultWithoutIsbestStillShowsTheScore() {
        WebGameActivity game = openGame("水果消消乐");
        // Without isbest, rank or credit the dialog still shows the score 900.
        pageCalls(game, "{\"param\":\"alert\",\"score\":\"900\",\"numid\":\"n9\",\"buttons\":[]}");
        assertTrue(texts(dialogView(ShadowDialog.getLatestDialog())).contains("900"));
    }

    @Test
    public void giftCodeShowsTheAreaAndALongPressCopiesTheCode() throws Exception {
        WebGameActivity game = openGame("水果消消乐");
        // The area is URL-encoded in the message and shown decoded, joined to the code by a
        // full-width colon.
        pageCalls(game, "{\"param\":\"alert\",\"codes\":[{\"code\":\"X8K2\",\"area\":\""
                + URLEncoder.encode("华南一区", "UTF-8") + "\"}]}");
        PresentDialog present = (PresentDialog) game.getSupportFragmentManager().findFragmentByTag("dialog");
        TextView code = (TextView) present.getView().findViewById(R.id.tvCode);
        assertEquals("华南一区：X8K2", code.getText().toString());

        // A long press copies only the code, without the area, and confirms with a toast.
        code.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("X8K2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已成功复制到剪贴板", lastToast());
    }

    @Test
    public void webLinkShowsProgressAndTitleAndRoutesPageCalls() {
        home();
        String url = "http://h5.app.example/notice.html?id=3";
        WebLinkActivity page = start(WebLinkActivity.class, new Intent().putExtra("url", url));
        BridgeWebView web = webView(page);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        ProgressBar progress = (ProgressBar) page.findViewById(R.id.progressBar);
        // At 40 the bar is visible and shows 40. After 100, the bar is checked as gone only once
        // 700 ms have passed.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "系统公告");
        pass(700);
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(texts(page.findViewById(R.id.headbar)).contains("系统公告"));

        // Web link pages route bridge calls the same way as games and answer the same callback.
        pageCalls(page, "{\"param\":\"#/account/privilege\"}");
        assertEquals(PropsCardActivity.class.getName(), opened(page));
        assertTrue(lastScript(page).startsWith("WebViewJavascriptBridge._callback(\"js_cb_1\", \"submitFromWeb exe"));
    }

    @Test
    public void sharedGameEarnsItsCredit() {
        WebGameActivity game = openGame("水果消消乐");
        // The title arrives percent-encoded, and the numid n7 is the id the credit report must
        // carry.
        pageCalls(game, "{\"param\":\"share\",\"numid\":\"n7\",\"title\":\"%E6%9D%A5%E6%8C%91%E6%88%98\","
                + "\"link\":\"http://h5.app.example/s\",\"icon\":\"http://img.service.example/pic.png\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(texts(dialogView(ShadowDialog.getLatestDialog())).containsAll(Arrays.asList("微信好友", "微信朋友圈")));

        // Sharing to a friend and receiving the WeChat answer must report the page's numid n7 to
        // credit_showCredit.
        tapShareTarget("微信好友");
        assertTrue(wechatAnswers(game) instanceof WXEntryActivity);
        waitFor(() -> "分享成功".equals(lastToast()));
        assertEquals("n7", backend.lastQuery("credit_showCredit").get("num_id"));
    }

    @Test
    public void shareFromTheResultDialogEarnsTheGameCredit() {
        WebGameActivity game = openGame("水果消消乐");
        pageCalls(game, gameResult("[{\"name\":\"分享\",\"url\":\"\",\"callback\":\"share\",\"title\":\"我得了1200分\","
                + "\"link\":\"http://h5.app.example/s\",\"icon\":\"\"}]"));
        // bt_2 holds the share button, and the credit goes to the result's numid n8.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_2).performClick();
        tapShareTarget("微信朋友圈");
        wechatAnswers(game);
        waitFor(() -> "分享成功".equals(lastToast()));
        assertEquals("n8", backend.lastQuery("credit_showCredit").get("num_id"));
    }

    @Test
    public void cancelledShareEarnsNothing() {
        WebGameActivity game = openGame("水果消消乐");
        pageCalls(game, "{\"param\":\"share\",\"numid\":\"n7\",\"title\":\"t\",\"link\":\"http://h5.app.example/s\",\"icon\":\"\"}");
        // The answer is started directly with type 2, error -2 and the game's toString as the
        // transaction, which ties it to this game. It must toast failure and never report the
        // credit.
        start(WXEntryActivity.class, new Intent().putExtra(WXApiStandIn.EXTRA_TYPE, 2)
                .putExtra(WXApiStandIn.EXTRA_ERR_CODE, -2).putExtra(WXApiStandIn.EXTRA_TRANSACTION, game.toString()));
        ShadowLooper.idleMainLooper();
        assertEquals("分享失败", lastToast());
        assertNull(backend.lastQuery("credit_showCredit"));
    }
}
