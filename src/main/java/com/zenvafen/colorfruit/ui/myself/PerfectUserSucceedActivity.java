/*
 * Confirms an account that is already complete, showing the member ID and mobile from the app's
 * cached user data as hints in two text fields. The confirm button opens RetrievePasswordActivity,
 * and this screen finishes 500 ms later.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.views.AnimationButton;
import com.zenvafen.colorfruit.ui.views.HeadBar;

public class PerfectUserSucceedActivity extends BaseActivity {

	@Bind(R.id.headbar)
	HeadBar headbar;
	@Bind(R.id.et_id)
	EditText etId;
	@Bind(R.id.et_phone)
	EditText etPhone;
	@Bind(R.id.bt_yes)
	AnimationButton btYes;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_perfectuser_succeed);
	}

	@Override
	protected void loadData() {
		MyData myData = app.myData;
		// Without cached user data both fields keep their layout hints.
		if (myData == null) {
			return;
		}
		// The values are set as hints, not text, so the fields stay empty for input.
		etId.setHint("彩果ID:" + myData.getMember_info().getMember_id());
		etPhone.setHint("手机号:" + myData.getMember_info().getMobile());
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
	@OnClick(R.id.bt_yes)
	public void onClick(View view) {
		// A fast click is dropped before the password screen can be opened a second time.
		if (isFastClick()) {
			return;
		}

		switch (view.getId()) {
			case R.id.bt_yes:
				startActivity(new Intent(PerfectUserSucceedActivity.this, RetrievePasswordActivity.class));
				// The new screen is started first, and this one finishes half a second later.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 500);

				break;
		}

	}
}
