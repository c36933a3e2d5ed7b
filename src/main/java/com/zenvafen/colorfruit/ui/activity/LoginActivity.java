/*
 * Signs the user in either with a phone number and an SMS code, or through WeChat authorization.
 * Either way the server's token is saved under "token" in the "config" preferences and
 * MainActivity replaces this screen. The WeChat result comes back as a UserInfo event on the main
 * thread, so the activity registers with EventBus when it sets its layout and unregisters in
 * onDestroy. The loading dialog opened by the WeChat click is shared by the click, the event
 * handler and the code exchange, and each of these may close it.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.listener.SimpleTextWatcher;
import com.zenvafen.colorfruit.event.UserInfo;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.dialog.LoadingDialog;
import com.zenvafen.colorfruit.util.DelayedTaskHandler;
import com.zenvafen.colorfruit.util.PreferenceUtils;
import com.zenvafen.colorfruit.util.StringUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.tvCode)
    TextView tvCode;
    @Bind(R.id.llLogin)
    LinearLayout llLogin;
    @Bind(R.id.llLoginWx)
    LinearLayout llLoginWx;

    private IWXAPI wxApi;
    String token;
    /**
     * Created on the first code request and reused; it counts down on tvCode.
     */
    private CountDownButtonTimer countDownTimer;
    private DelayedTaskHandler handler = new DelayedTaskHandler();
    LoadingDialog loadingDialog = null;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_login);
        // Registered here so WeChat results delivered as events reach onEventMainThread; onDestroy
        // undoes this.
        EventBus.getDefault().register(this);
    }

//状态栏透明
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setStatusBarColor() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Sets the status bar to the color from getThemeColor, which is transparent here.
        window.setStatusBarColor(getResources().getColor(getThemeColor()));
    }

    @Override
    public int getThemeColor() {
        return R.color.transparent;
    }

    @Override
    protected void loadData() {
        // The code button stays disabled until the phone field holds exactly 11 characters.
        tvCode.setEnabled(false);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
//输入框监听
        etPhone.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 11) {
                    tvCode.setEnabled(true);
                } else {
                    tvCode.setEnabled(false);
                }
            }
        });
        llLoginWx.setOnClickListener(this);
        llLogin.setOnClickListener(this);
        tvCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Quick repeat taps are ignored, so one tap can't send two requests or open two dialogs.
        if (isFastClick()) return;
        switch (v.getId()) {
            case R.id.llLoginWx:
                loadingDialog = new LoadingDialog(this, "正在加载...");
                loadingDialog.show();
                // A saved token skips authorization and goes straight to MainActivity; without one
                // the dialog stays open until a WeChat result or the code exchange closes it.
                token = PreferenceUtils.getString(this, "config", "token");
                if (StringUtils.isEmpty(token)) {
                    sendWxAuth();

                } else {
                    loadingDialog.dismiss();
                    openActivityAndFinish(MainActivity.class);
                }
                break;
            case R.id.llLogin:
                loginWithPhone();
                break;
            case R.id.tvCode:
                sendVerifyCode();
                break;
        }
    }


    private void sendVerifyCode() {
        if (!StringUtils.isPhoneNumber(etPhone.getText().toString())) {
            showToast("请输入正确的手机号码");
        } else {
            // The watcher in loadData controls enabled and the timer controls clickable, so a
            // countdown blocks new requests even while the number is valid.
            tvCode.setClickable(false);
            String phone = etPhone.getText().toString();
            ApiClient.getInstance().sendSmsLogin(this, new EmptyCallback() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onFinish() {
                }
            }, phone);
            if (countDownTimer == null) {
                // 60000 ms in 1000 ms ticks, so the label counts down in seconds for one minute.
                countDownTimer = new CountDownButtonTimer(60000, 1000, tvCode);
            } else {
                // A running countdown is stopped before the restart below.
                countDownTimer.cancel();
            }
            countDownTimer.start();
        }
    }


    private void sendWxAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "test";
        wxApi.sendReq(req);
    }

//手机号和验证码
    private void loginWithPhone() {
        if (!StringUtils.isPhoneNumber(etPhone.getText().toString())) {
            showToast("请输入正确的手机号码");
        } else if (StringUtils.isEmptyInput(etCode)) {
            showToast("请输入验证码");
        } else {
            String phone = etPhone.getText().toString();
            String vcode = etCode.getText().toString();
            final LoadingDialog dialog = new LoadingDialog(this, "登录中");
            ApiClient.getInstance().accountLogin(this, new EmptyCallback() {
                @Override
                public void onSuccess(String data) {
                    // For phone login the token sits inside a "data" object, while the WeChat
                    // exchange reads it from the top level.
                    String token = JSONObject.parseObject(data).getJSONObject("data").getString("token");
                    PreferenceUtils.putString(LoginActivity.this, "config", "token", token);
                    openActivityAndFinish(MainActivity.class);
                }

                @Override
                public void onFinish() {
                    dialog.dismiss();
                }
            }, phone, vcode);
            // Shown after the request is queued; onFinish dismisses it.
            dialog.show();
        }
    }



    /**
     * errCode 0 carries the auth code in code, which is exchanged after a one-second delay. Every
     * other value, -2 included, only closes the loading dialog.
     */
    public void onEventMainThread(final UserInfo info) {
        switch (info.errCode) {
            case 0:
                // A code is exchanged for a token one second after the event arrives.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginWithWxCode(info.code);
                    }
                }, 1000);
                break;
            case -2:
                loadingDialog.dismiss();
                break;
            default:
                loadingDialog.dismiss();
                break;
        }
    }

    private void loginWithWxCode(String code) {
        ApiClient.getInstance().loginByCode(this, new EmptyCallback() {
            @Override
            public void onSuccess(String data) {
                // Unlike the phone login reply, the token is read straight from the top-level
                // object.
                String token = JSONObject.parseObject(data).getString("token");
                PreferenceUtils.putString(LoginActivity.this, "config", "token", token);
                openActivityAndFinish(MainActivity.class);
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened by the WeChat click, whether the exchange worked or
                // failed.
                loadingDialog.dismiss();
                super.onFinish();
            }
        }, code);
    }

    /**
     * Static, so it holds no hidden reference to the activity; the button is held only through a
     * weak reference.
     */
    static class CountDownButtonTimer extends CountDownTimer {
        private WeakReference<TextView> viewRef;

        public CountDownButtonTimer(long millisInFuture, long countDownInterval, TextView view) {
            super(millisInFuture, countDownInterval);
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            TextView view = viewRef.get();
            if (view != null) {
                // Integer division turns the time left into whole seconds: 45500 ms shows "45S".
                view.setText(millisUntilFinished / 1000 + "S");
            }
        }

        @Override
        public void onFinish() {
            TextView view = viewRef.get();
            if (view != null) {
                // Makes the button clickable again when the countdown ends.
                view.setClickable(true);
                view.setText("重新获取");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in setContentLayout, so no more events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        // Stops the ticks so no countdown keeps running after the screen is gone.
        if (countDownTimer != null) countDownTimer.cancel();

    }
}
