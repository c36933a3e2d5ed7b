/*
 * Lets a logged-in user set a new password with an SMS code. loadData takes the user's data from
 * the app and shows their ID and mobile number as hints. The code button starts a 60-second
 * lockout timer and requests an SMS for the stored mobile. The confirm button checks the form,
 * then submits the code and both passwords for that same mobile. Both requests show the refresh
 * layout's spinner until the callback's onStart clears it, and a successful reset shows a dialog
 * whose button closes the screen.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.zenvafen.colorfruit.ui.views.AnimationButton;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * 找回密码
 */

public class RetrievePasswordActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.et_userid)
    EditText etUserid;
    @Bind(R.id.et_phone)
    TextView etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_code)
    AnimationButton btCode;
    @Bind(R.id.et_psw)
    EditText etPsw;
    @Bind(R.id.et_psw_again)
    EditText etPswAgain;
    @Bind(R.id.bt_yes)
    AnimationButton btYes;
    /**
     * Created in loadData, so sendVerifyCode depends on loadData having run first.
     */
    private CodeTimer codeTimer;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    /**
     * Copied from app.myData in loadData. Both buttons read the mobile number from it, and do
     * nothing while it is null.
     */
    MyData userData;


    //初始化View
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_retrieve_password);
    }

    //加载数据
    @Override
    protected void loadData() {
        // 60,000 ms in 1,000 ms steps, which drives the button's countdown text.
        codeTimer = new CodeTimer(1000 * 60, 1000, btCode);
        userData = app.myData;
        if (userData != null) {

            // Only hints are set; the fields stay empty, and the mobile that is sent comes from
            // userData, not from anything typed.
            etUserid.setHint("彩果ID:"+userData.getMember_info().getMember_id());
            etPhone.setHint("手机号:"+userData.getMember_info().getMobile());

        }

    }

    /**
     * 调用标题
     */
    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headbar.initTitle("找回密码");
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    @OnClick({R.id.bt_yes, R.id.bt_code})
    public void onClick(View v) {
        // isFastClick filters rapid repeats on top of the binder's debouncing.
        if (!isFastClick() && userData != null) {
            switch (v.getId()) {
                case R.id.bt_yes:
                    if(validateInput()) {
                        // The typed ID and phone fields are not read here; the "" prefix turns the
                        // mobile into a String whatever its type.
                        resetPassword("" + userData.getMember_info().getMobile(), etCode.getText().toString(), etPsw.getText().toString(), etPswAgain.getText().toString());
                    }
                    break;
                case R.id.bt_code:
                    sendVerifyCode("" + userData.getMember_info().getMobile());
                    break;

            }
        }
    }

    /**
     * 输入验证
     */
    private boolean validateInput() {
        // Checks stop at the first problem and toast it: with code "1234" and passwords "abc" and
        // "abd", the input passes the empty checks and fails only on the match.
        boolean flag = false;
        String smsCode = etCode.getText().toString();
        String passWord = etPsw.getText().toString();
        String newPassWord = etPswAgain.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showToast(this, "验证码不能为空");
        } else if (TextUtils.isEmpty(passWord)) {
            ToastUtil.showToast(this, "密码不能为空");
        } else if (TextUtils.isEmpty(newPassWord)) {
            ToastUtil.showToast(this, "密码不能为空");
        } else if (!passWord.equals(newPassWord)) {
            ToastUtil.showToast(this, "两次密码不一样");
        } else {
            flag = true;
        }
        return flag;
    }


    /**
     * Sends the mobile, the code and both passwords in one completeInfo call; by this point
     * validateInput has confirmed the two passwords match.
     */
    private void resetPassword(String num, String smsCode, String passWord, String newPassWord) {
        swiperefreshlayout.setRefreshing(true);

        ApiClient.getInstance().completeInfo(this, new EmptyCallback() {
            @Override
            public void onSuccess(String response) {
                // Success is shown in a dialog, and the screen closes only after its button is
                // pressed.
                final RecordDialog recordDialog = new RecordDialog(RetrievePasswordActivity.this);
                recordDialog.showPrompt("设置信息成功");
                recordDialog.setListener(new RecordDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int position) {
                        recordDialog.dismiss();
                        // Closing waits 500 ms after the dialog is dismissed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }
                });
            }

            @Override
            public void onStart() {
                // Ends the busy spinner before handing on to the base callback.
                swiperefreshlayout.setRefreshing(false);
                super.onStart();
            }
        }, num, smsCode, passWord, newPassWord);
    }


    //获取验证码
    private void sendVerifyCode(String num) {
        // The timer starts before the request, so the button stays locked for the full minute even
        // if sending fails.
        codeTimer.start();
        swiperefreshlayout.setRefreshing(true);
        ApiClient.getInstance().sendSms(this, new EmptyCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject.parseObject(response.toString());
                ToastUtil.showToast(RetrievePasswordActivity.this, "验证码发送成功");
            }

            @Override
            public void onStart() {
                swiperefreshlayout.setRefreshing(false);
                super.onStart();
            }
        }, num);
    }


    /**
     * 倒计时
     */
    static class CodeTimer extends CountDownTimer {

        /**
         * A weak reference, so the timer does not keep the button, and with it the screen, alive
         * once the screen is gone.
         */
        private final WeakReference<Button> buttonRef;

        public CodeTimer(long millisInFuture, long countDownInterval, Button button) {
            super(millisInFuture, countDownInterval);
            buttonRef = new WeakReference<Button>(button);
        }

        @Override
        public void onFinish() {
            // By the time the countdown ends the button may be gone, and then this does nothing.
            Button button = buttonRef.get();
            if (button != null) {
                button.setText("重发验证码");
                button.setBackgroundResource(R.drawable.rectangle_all_pink);
                // Makes the button usable again after the lockout.
                button.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Button button = buttonRef.get();
            if (button != null) {
                // Each tick re-applies the locked state; integer division floors the seconds, so
                // 42,700 ms left shows 42.
                button.setClickable(false);
                button.setBackgroundResource(R.drawable.rectangle_all_gray);
                button.setText(millisUntilFinished / 1000 + "秒后重发");
            }
        }
    }
}
