/*
 * Screen where the user enters a phone number, an SMS code and a password twice to complete an
 * account. onClick dispatches on the view id: the code button checks the phone, starts a 60-second
 * countdown on the button and requests an SMS, while the confirm button validates every field and
 * then calls completeInfo. On success a prompt dialog is shown, and tapping it closes the dialog
 * and finishes the activity 500 ms later. codeTimer is created in loadData, so sending a code
 * relies on loadData having run. The swipe-refresh layout serves as the busy indicator for both
 * requests.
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

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.zenvafen.colorfruit.ui.views.AnimationButton;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.StringUtils;
import com.zenvafen.colorfruit.util.ToastUtil;

import java.lang.ref.WeakReference;

public class PerfectUserDataActivity extends BaseActivity {

	@Bind(R.id.headbar)
	HeadBar headbar;
	@Bind(R.id.et_phone)
	EditText etPhone;
	@Bind(R.id.et_code)
	EditText etCode;
	@Bind(R.id.et_psw)
	EditText etPsw;
	@Bind(R.id.et_psw_again)
	EditText etPswAgain;
	@Bind(R.id.bt_code)
	AnimationButton btCode;
	@Bind(R.id.swiperefreshlayout)
	SwipeRefreshLayout swiperefreshlayout;

	/**
	 * Holds the button only through a weak reference and is built once, in loadData.
	 */
	private CodeCountDownTimer codeTimer;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_perfectuser);
	}

	@Override
	protected void loadData() {
		// 60000 ms in 1000 ms steps; the first tick comes almost at once, so the label starts at
		// 60000/1000 = 60 and counts down by integer division, e.g. 59400 ms shows 59.
		codeTimer = new CodeCountDownTimer(60*1000, 1000, btCode);
	}

	@Override
	protected void initHeader() {
		headbar.initLeftImage(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		headbar.initTitle("完善账号");
	}

	@Override
	@OnClick({R.id.bt_yes, R.id.bt_code})
	public void onClick(View view) {
		// These values go to register, while checkInput reads the same fields again for
		// validation.
		String phone = etPhone.getText().toString();
		String code = etCode.getText().toString();
		String password = etPsw.getText().toString();
		String passwordAgain = etPswAgain.getText().toString();

		// A fast click returns before either branch, so no toast, timer or request happens.
		if (isFastClick())
			return;

		switch (view.getId()) {
			case R.id.bt_yes:
				// checkInput shows its own toast on failure, so a false result only skips the
				// request.
				if (checkInput()) {
					register(phone, code, password, passwordAgain);
				}
				break;

			case R.id.bt_code:
				// Only the phone is validated before sending a code; the other fields may still be
				// empty.
				if (!StringUtils.isMobileNumber(phone)) {
					ToastUtil.showToast(this, "手机号码不正确");
					return;
				}
				sendVerifyCode(phone);
				break;
		}
	}


	/**
	 * Checks run in a fixed order and only the first failure is toasted, e.g. a valid phone with
	 * an empty code shows the code message and never checks the passwords. It returns true only
	 * when every check passes, including both passwords being equal.
	 */
	private boolean checkInput() {
		boolean isValid = false;
		String phone = etPhone.getText().toString();
		String code = etCode.getText().toString();
		String password = etPsw.getText().toString();
		String passwordAgain = etPswAgain.getText().toString();

		if (!StringUtils.isMobileNumber(phone)) {
			ToastUtil.showToast(this, "手机号码不正确");
		} else if (TextUtils.isEmpty(code)) {
			ToastUtil.showToast(this, "验证码不能为空");
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.showToast(this, "密码不能为空");
		} else if (TextUtils.isEmpty(passwordAgain)) {
			ToastUtil.showToast(this, "密码不能为空");
		} else if (!password.equals(passwordAgain)) {
			ToastUtil.showToast(this, "两次密码不一样");
		} else {
			isValid = true;
		}
		return isValid;
	}

	private void register(String phone, String code, String password, String passwordAgain) {
		// The indicator is switched on here, and the callback's onStart switches it off again.
		swiperefreshlayout.setRefreshing(true);
		ApiClient.getInstance().completeInfo(PerfectUserDataActivity.this, new EmptyCallback() {
			@Override
			public void onStart() {
				swiperefreshlayout.setRefreshing(false);
				super.onStart();
			}

			@Override
			public void onSuccess(String response) {
				final RecordDialog recordDialog = new RecordDialog(PerfectUserDataActivity.this);
				recordDialog.showPrompt("完善信息成功");
				recordDialog.setListener(new RecordDialog.ButtonClickListener() {
					@Override
					public void onButtonClick(Dialog dialog, int buttonId) {
						recordDialog.dismiss();
						// The dialog is dismissed first, and the activity finishes 500 ms
						// afterwards.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								PerfectUserDataActivity.this.finish();
							}
						}, 500);
					}
				});
			}
		}, phone, code, password, passwordAgain);
	}

	private void sendVerifyCode(String phone) {
		// The countdown starts before the request is sent, so the button is locked for the full 60
		// seconds whatever the request's result.
		codeTimer.start();
		swiperefreshlayout.setRefreshing(true);
		ApiClient.getInstance().sendSms(PerfectUserDataActivity.this, new EmptyCallback() {
			@Override
			public void onStart() {
				swiperefreshlayout.setRefreshing(false);
				super.onStart();
			}

			@Override
			public void onSuccess(String response) {
				JSONObject.parseObject(response.toString());
				ToastUtil.showToast(PerfectUserDataActivity.this, "验证码发送成功");
			}
		}, phone);
	}

	/**
	 * Static with a weak reference, so a running timer keeps no hold on the activity or the
	 * button; every callback checks for a cleared reference before touching the button.
	 */
	static class CodeCountDownTimer extends CountDownTimer {

		private final WeakReference<Button> buttonRef;

		public CodeCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
			super(millisInFuture, countDownInterval);
			buttonRef = new WeakReference<>(button);
		}

		@Override
		public void onFinish() {
			Button button = this.buttonRef.get();
			if (button != null) {
				button.setText("重发验证码");
				button.setBackgroundResource(R.drawable.rectangle_all_pink);
				button.setClickable(true);
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick disables the button and switches it to gray, then shows the whole seconds
			// left.
			Button button = this.buttonRef.get();
			if (button != null) {
				button.setClickable(false);
				button.setBackgroundResource(R.drawable.rectangle_all_gray);
				button.setText(millisUntilFinished / 1000 + "秒后重发");
			}

		}
	}
}
