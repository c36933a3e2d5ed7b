/*
 * Base for the app's screens. onCreate sets the subclass layout, then initActivity binds views and
 * takes one of two paths. If the activity was restored after the application lost its initialized
 * flag, it relaunches from the launcher activity. Otherwise it runs loadData and initHeader, tints
 * the status bar and registers in the activity stack. onDestroy cancels the Volley requests tagged
 * with the class's simple name and the OkHttp calls tagged with getHttpTaskKey, then unregisters
 * the activity. Resume and pause report page start and end for analytics.
 */
package com.zenvafen.colorfruit.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.okhttp.HttpCycleContext;
import com.zenvafen.colorfruit.okhttp.OkHttpManager;
import com.zenvafen.colorfruit.util.ActivityStackManager;
import com.zenvafen.colorfruit.util.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity implements
        View.OnClickListener, HttpCycleContext {

    protected BaseApplication app;
    private long lastClickTime;// 上次点击的时间

    @Override
    public String getHttpTaskKey() {
        // The key is this instance's hash code as a decimal string, so each live activity gets its
        // own OkHttp tag, and onDestroy cancels by the same key.
        return this.hashCode() + "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initActivity, because ButterKnife binds views from it.
        setContentLayout();
        initActivity(savedInstanceState);
    }

    protected void initActivity(Bundle savedInstanceState) {
        ButterKnife.bind(BaseActivity.this);
        app = (BaseApplication) this.getApplication();
        // restored without an initialized app: restart from the launcher activity
        if (savedInstanceState != null && !app.appInitialized) {
            // FLAG_ACTIVITY_CLEAR_TOP drops any activities above an existing launcher instance in
            // the task, and finish removes this half-restored screen so it never reaches loadData.
            Intent intent = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            loadData();
            initHeader();

            // Lollipop and later colour the status bar directly. KitKat only has a translucent
            // bar, so a tint view in the theme colour is drawn under it. Older versions keep the
            // default bar.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                setStatusBarColor();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                com.readystatesoftware.systembartint.SystemBarTintManager mTintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
                mTintManager.setStatusBarTintEnabled(true);
                mTintManager.setStatusBarTintColor(getResources().getColor(getThemeColor()));
            }

            // Only the normal path registers the activity, yet onDestroy always calls
            // removeActivity, including for a relaunched one.
            ActivityStackManager.getInstance().addActivity(this);
        }
    }

    /**
     * Returns a colour resource id, not a colour value. Both tinting paths resolve it through
     * getResources().getColor, so overrides must return an R.color id.
     */
    public int getThemeColor() {
        return R.color.colorPrimary;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setStatusBarColor() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(getThemeColor()));
    }

    protected abstract void setContentLayout();

    protected abstract void loadData();

    protected void initHeader() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance();
        // Volley's cancelAll only reaches requests whose tag equals this flag string.
        String requestFlag = ApiClient.simpleNameOf(this.getClass().getName());
        BaseApplication.requestQueue.cancelAll(requestFlag);
        OkHttpManager.getInstance().cancelCallByTag(getHttpTaskKey());
        ActivityStackManager.getInstance().removeActivity(this);
    }

    public void openActivityAndFinish(Class<?> cls) {
        openActivity(cls);
        finish();
    }

    public void openActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void openActivityWithExtras(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, cls);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
    }

    public void showToast(String str) {
        ToastUtil.showToast(this, str);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The full class name is the page name, and onPause ends the page with the same string.
        com.umeng.analytics.MobclickAgent.onPageStart(this.getClass().getName());
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(this.getClass().getName());
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * Returns true within 500 ms of the last accepted click, and a rejected click does not move
     * the timestamp. Example: clicks at 1000, 1300 and 1600 ms give false, true, false, since the
     * third is 600 ms after 1000. A gap of zero or less counts as accepted.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
