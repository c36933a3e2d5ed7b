/*
 * Drives the app's first screens under Robolectric. Each test starts an activity, then either
 * moves simulated time on with pass or polls with waitFor. It then checks which activity the
 * shadow recorded as started, what the backend received, and what token is stored in the "config"
 * preferences. A saved token decides whether the splash goes to login or runs the version check.
 * The update tests share the splash field that updatePrompt sets. The login tests share the login,
 * phone and codeButton fields that openLogin sets, so openLogin must run before tap. Download
 * events reach Events through the default EventBus, which must be unregistered afterwards.
 */
package com.zenvafen.colorfruit.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.IBinder;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvafen.colorfruit.AppTest;
import com.zenvafen.colorfruit.IDownloadAidlInterface;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.okhttp.DownloadModel;
import com.zenvafen.colorfruit.service.DownloadService;
import com.zenvafen.colorfruit.ui.activity.LoginActivity;
import com.zenvafen.colorfruit.ui.activity.MainActivity;
import com.zenvafen.colorfruit.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import com.tencent.mm.sdk.openapi.WXApiStandIn;
import com.zenvafen.colorfruit.wxapi.WXEntryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01 to J05: the start, the version check, the update and login. */
public class StartAndAccountTest extends AppTest {

    @Test
    public void newUserSeesLoginAfterTheSplash() {
        // With no saved token, the splash has started nothing at 1400 ms but has started its next
        // screen by 1600 ms. Its delay must therefore fall between the two, and any change to that
        // delay has to stay in this window.
        SplashActivity splash = start(SplashActivity.class);
        pass(1400);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        pass(200);
        Activity login = follow(splash);
        assertTrue(login instanceof LoginActivity);
        assertTrue(texts(login.getWindow().getDecorView()).contains("微信登录"));
        // No request reached the backend, so a new user skips the version check that a saved token
        // triggers.
        assertEquals(0, backend.requests().size());
        assertTrue(login.findViewById(R.id.etPhone) instanceof EditText);
    }

    @Test
    public void savedTokenWithoutUpdateOpensTheMainScreen() {
        saveToken("t1");
        SplashActivity splash = start(SplashActivity.class);
        // The version check carries the saved token as its token query parameter, which the next
        // line compares with t1.
        waitFor(() -> backend.lastQuery("version_update") != null);
        assertEquals("t1", backend.lastQuery("version_update").get("token"));
        assertEquals(MainActivity.class.getName(), openedAfterTheSplash(splash));
    }

    /** A version answer without its object, or a check that fails, goes on to the main screen as no update does. */
    @Test
    public void versionCheckWithoutAnAnswerOpensTheMainScreen() {
        saveToken("t1");
        // Status 1 with only a message has no update object, so the splash must fall through to
        // the main screen.
        backend.put("version_update", "{\"status\":1,\"msg\":\"busy\"}");
        assertEquals(MainActivity.class.getName(), openedAfterTheSplash(start(SplashActivity.class)));
        // Once the backend is stopped the request fails instead of answering, and the splash must
        // treat that the same as no update.
        backend.stop();
        assertEquals(MainActivity.class.getName(), openedAfterTheSplash(start(SplashActivity.class)));
    }

    /** The screen the splash opens once its delay has passed. */
    private static String openedAfterTheSplash(SplashActivity splash) {
        // Each poll moves the clock on by 100 ms so the splash's delay can pass while the check
        // answers. peek is used inside the loop so that getNextStartedActivity consumes the intent
        // only once it exists.
        waitFor(() -> {
            pass(100);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Set by updatePrompt so each update test can check the same splash after the prompt has been
     * answered.
     */
    private SplashActivity splash;

    private AlertDialog updatePrompt(String url) {
        saveToken("t1");
        // An answer holding update_url is what makes the splash show the prompt, and the url
        // chooses whether the later download succeeds.
        backend.put("version_update", "{\"update_url\":\"" + url + "\"}");
        splash = start(SplashActivity.class);
        // The prompt appears only after the version check returns, so this polls until Robolectric
        // has recorded an alert dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本更新啦", shadowOf(prompt).getMessage().toString());
        return prompt;
    }

    @Test
    public void declinedUpdateClosesTheApp() {
        // The negative button finishes the splash without opening any other screen, which the next
        // two lines check.
        updatePrompt("http://api2.service.example/caiguo-update.apk").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void acceptedUpdateDownloadsIntoTheCacheAndInstalls() {
        updatePrompt("http://api2.service.example/caiguo-update.apk").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The install intent is started only after the download completes, so this polls for it
        // before reading it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        // The intent must carry the package-archive MIME type and a file path ending in
        // caiguo.apk. The file's bytes must equal the body served for the update url.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("caiguo.apk", apk.getName());
        assertEquals("stand-in update package\n", new String(readAll(apk)));
    }

    @Test
    public void failedDownloadShowsAToast() {
        // This url makes the download fail, so the splash shows the network toast and starts no
        // install screen.
        updatePrompt("http://api2.service.example/missing.apk").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "下载失败,请检查网络是否正常".equals(lastToast()));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Receives the download's events, as the dialog does. */
    public static class Events {
        /**
         * Every posted DownloadModel in arrival order, so the last entry is the latest state of
         * the download.
         */
        final List<DownloadModel> models = new ArrayList<>();

        /**
         * EventBus finds subscribers by public onEvent methods and their parameter type, so this
         * name and signature are what make registration deliver DownloadModel posts here.
         */
        public void onEvent(DownloadModel model) {
            models.add(model);
        }
    }

    @Test
    public void boundDownloadServiceRunsADownload() throws Exception {
        // The binder comes straight from onBind on a created service. The test therefore calls
        // through the AIDL proxy as a bound client would, without a real connection.
        IBinder binder = Robolectric.buildService(DownloadService.class).create().get().onBind(new Intent());
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            DownloadModel model = new DownloadModel();
            model.setUrl("http://api2.service.example/caiguo-update.apk");
            File target = new File(context().getCacheDir(), "service.apk");
            model.setPath(target.getPath());
            IDownloadAidlInterface.Stub.asInterface(binder).startDownload(model);
            // Status 1 on the last event marks the download finished. At that point progress must
            // be 100 and the target file must not be empty.
            waitFor(() -> !events.models.isEmpty() && events.models.get(events.models.size() - 1).getStatus() == 1);
            assertEquals(100, events.models.get(events.models.size() - 1).getProgress());
            assertTrue(target.length() > 0);
        } finally {
            // Unregistering in finally keeps this receiver off the shared default bus even when an
            // assertion fails, so later tests see no extra subscriber.
            EventBus.getDefault().unregister(events);
        }
    }

    private LoginActivity login;
    private EditText phone;
    private TextView codeButton;

    /**
     * Starts the login screen and caches the phone field and code button that the tests and tap
     * rely on.
     */
    private void openLogin() {
        login = start(LoginActivity.class);
        phone = (EditText) login.findViewById(R.id.etPhone);
        codeButton = (TextView) login.findViewById(R.id.tvCode);
    }

    private void tap(int id) {
        // Every tap therefore waits 510 ms first, so consecutive taps in one test are never
        // dropped. login must already be set by openLogin.
        sleep(510); // the screen drops taps closer than 500 ms
        login.findViewById(id).performClick();
    }

    @Test
    public void phoneLoginSavesTheTokenAndOpensTheMainScreen() {
        openLogin();
        // The code button stays disabled until a phone number is entered; typing 13800138000
        // enables it.
        assertFalse(codeButton.isEnabled());
        phone.setText("13800138000");
        assertTrue(codeButton.isEnabled());
        tap(R.id.tvCode);
        waitFor(() -> backend.lastQuery("sms_send") != null);
        assertEquals("13800138000", backend.lastQuery("sms_send").get("mobile"));
        pass(1000);
        // One second after sending, the label must be a countdown between 50S and 59S.
        assertTrue(codeButton.getText().toString().matches("5\\dS"));
        ((EditText) login.findViewById(R.id.etCode)).setText("2468");
        tap(R.id.llLogin);
        // A loading dialog shows while the login request is in flight. The last assertion checks
        // that it is closed once the main screen opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2468", backend.lastQuery("app_accountLogin").get("code"));
        // The token the backend returns for this phone is stored under token in the config
        // preferences, where savedToken reads it.
        assertEquals("token-phone-13800138000", savedToken());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void badPhoneOrEmptyCodeSendsNothingAndACorrectedPhoneCanAsk() {
        openLogin();
        // 12345678901 fails the phone check, so both the code button and the login button only
        // show the phone toast.
        phone.setText("12345678901");
        tap(R.id.tvCode);
        assertEquals("请输入正确的手机号码", lastToast());
        tap(R.id.llLogin);
        assertEquals("请输入正确的手机号码", lastToast());
        phone.setText("13800138000");
        // With a valid phone and an empty code, login asks for the code instead. Across all three
        // refusals no request has gone out, and only the corrected phone then sends sms_send.
        tap(R.id.llLogin);
        assertEquals("请输入验证码", lastToast());
        assertEquals(0, backend.requests().size());
        tap(R.id.tvCode);
        waitFor(() -> backend.lastQuery("sms_send") != null);
    }

    @Test
    public void weChatLoginExchangesTheCodeForAToken() {
        openLogin();
        // The WeChat tap shows a loading dialog and starts WXEntryActivity, which is already
        // finishing after it hands on its answer.
        tap(R.id.llLoginWx);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Activity entry = follow(login);
        assertTrue(entry instanceof WXEntryActivity);
        assertTrue(entry.isFinishing());
        pass(1000);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Only the presence of the code sent to app_login is checked, not its value.
        assertTrue(backend.lastQuery("app_login").get("code").length() > 0);
        assertEquals("token-wechat", savedToken());
    }

    @Test
    public void cancelledWeChatAuthClosesTheLoadingDialog() {
        openLogin();
        tap(R.id.llLoginWx);
        // The intent the tap started is reused as the answer: error code -2 is added and it is
        // started on WXEntryActivity as the system would deliver it.
        Intent answer = shadowOf(login).getNextStartedActivity();
        answer.putExtra(WXApiStandIn.EXTRA_ERR_CODE, -2);
        start(WXEntryActivity.class, answer);
        // A -2 answer must close the loading dialog, and even a second later no login request has
        // been sent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pass(1000);
        assertEquals(0, backend.requests().size());
    }

    /**
     * Reads the token from the private config preferences, giving null when none has been saved.
     */
    private static String savedToken() {
        return context().getSharedPreferences("config", android.content.Context.MODE_PRIVATE).getString("token", null);
    }

    /**
     * Rethrows the checked IOException as an AssertionError, so a missing or unreadable file fails
     * the test directly.
     */
    private static byte[] readAll(File file) {
        try {
            return java.nio.file.Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
