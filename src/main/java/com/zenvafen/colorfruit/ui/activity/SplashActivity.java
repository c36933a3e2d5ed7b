/*
 * Runs the launch screen and picks the next screen. If the activity is not the root of its task it
 * finishes at once. Otherwise it shows a fullscreen layout, marks the app as initialized and
 * registers the WeChat API. With no saved token it opens login after 1.5 s. With a token it asks
 * the server for a version check: a non-empty update URL brings up a dialog whose buttons download
 * the update or finish this screen, and any other result opens the main screen after 1.5 s.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.okhttp.OkHttpCallback;
import com.zenvafen.colorfruit.okhttp.OkHttpService;
import com.zenvafen.colorfruit.okhttp.ResponseData;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.dialog.DownloadProgessDialog;
import com.zenvafen.colorfruit.util.DelayedTaskHandler;
import com.zenvafen.colorfruit.util.PreferenceUtils;
import com.zenvafen.colorfruit.util.StringUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class SplashActivity extends BaseActivity implements ISimpleDialogListener {
    /**
     * Delays every timed navigation in this screen by 1500 ms, so the splash layout stays visible
     * before the next activity opens.
     */
    private DelayedTaskHandler delayHandler = new DelayedTaskHandler();
    private IWXAPI wxApi;
    /**
     * Written only by a successful version check and read by the positive dialog button, which can
     * only be pressed after that write.
     */
    private String updateUrl;

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        // When another activity already sits below this one in the task, the splash finishes
        // without the base initialization.
        if (!isTaskRoot()) {
            finish();
        } else {
            super.initActivity(savedInstanceState);
        }
    }

    @Override
    protected void setContentLayout() {
        // Fullscreen is set on the window before the content view, so the splash layout is drawn
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void loadData() {
        app.appInitialized = true;
        // The same app id is passed to both creation and registration; the registered object is
        // kept in wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // The token is read from the "config" preferences. A missing or empty token sends the user
        // to login and skips the version check.
        String token = PreferenceUtils.getString(this, "config", "token");
        if (StringUtils.isEmpty(token)) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openActivity(LoginActivity.class);
                }
            }, 1500);
        } else {
            checkVersion();
        }
    }

    private void checkVersion() {
        // Only a signed-in user reaches this check. Each outcome ends in one of three places: the
        // update dialog, a delayed main screen or, on failure, the same delayed main screen.
        OkHttpService.getInstance().checkVersion(this, new OkHttpCallback(this) {
            @Override
            public void onPost() {

            }

            @Override
            public void onFailure(ResponseData params) {
                super.onFailure(params);
                // A failed check goes on as no update does.
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(MainActivity.class);
                    }
                }, 1500);
            }

            @Override
            public void onSuccess(String json) {
                JSONObject item = JSONObject.parseObject(json).getJSONObject("item");
                // If "item" or "version_update" is absent, there is no update URL, so the main
                // screen opens as with an empty one.
                if(item == null) item = new JSONObject();

                JSONObject update = item.getJSONObject("version_update");
                if(update == null) update = new JSONObject();

                // A present, non-empty "update_url" is kept for the download dialog and decides
                // that the update prompt is shown instead of the main screen.
                updateUrl = update.getString("update_url");
                if(!StringUtils.isEmpty(updateUrl)) {
                    showUpdateDialog();
                } else {
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openActivity(MainActivity.class);
                        }
                    }, 1500);
                }
            }
        });
    }

    /**
     * No request code is set. The button presses come back through this activity's
     * ISimpleDialogListener methods below.
     */
    private void showUpdateDialog() {
        SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setMessage("有新版本更新啦")
                .setTitle("有新版本更新啦")
                .setPositiveButtonText("下载")
                .setNegativeButtonText("取消")
                .show();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void setStatusBarColor() {
        Window window = getWindow();
        // Translucent status plus a transparent color lets the splash content show through the
        // status bar area.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor needs API 21, which the TargetApi annotation marks. The color comes
        // from getThemeColor, overridden below.
        window.setStatusBarColor(getResources().getColor(getThemeColor()));
    }

    @Override
    public int getThemeColor() {
        return R.color.transparent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delayHandler.removeCallbacks(null);
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Downloads from the URL saved by the last successful version check, in a dialog tagged
        // "download".
        DownloadProgessDialog.newInstance(updateUrl)
                .show(getSupportFragmentManager(), "download");
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        // Cancelling finishes the splash without opening the main screen.
        finish();
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }
}
