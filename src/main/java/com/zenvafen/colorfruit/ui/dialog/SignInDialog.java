/*
 * Shows a list of sign-in days and submits a sign-in. The constructor binds the views, shows the
 * dialog and posts loadSignInList. That method fetches the day list, marks each day against the
 * sign-in count in the application's MyData, sorts the days and hands them to a SignInAdapter. The
 * confirm button calls submitSignIn, which opens a SignInSucceedDialog with the returned credit
 * and seed, or toasts the server's message on failure. The SwipeRefreshLayout serves only as a
 * busy indicator.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.SignInAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.event.EmptyModel;
import com.zenvafen.colorfruit.ui.BaseApplication;
import com.zenvafen.colorfruit.util.DensityUtils;
import com.zenvafen.colorfruit.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class SignInDialog extends Dialog {
    Context context;

    @Bind(R.id.gridview)
    GridView gridview;

    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    /**
     * Only loadSignInList fills this list and it is never cleared, so a second load would append a
     * second copy of every day.
     */
    ArrayList<HashMap<String, String>> signInDays = new ArrayList<>();

    public SignInDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        setContentView(R.layout.dialog_signin);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setupWindow(context);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Posting defers the first load until after show() has returned, so setRefreshing is
        // applied to a layout that is already shown.
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {

                loadSignInList();
            }
        });
        // Disabling the layout turns off the pull gesture; only setRefreshing calls drive the
        // indicator.
        swiperefreshlayout.setEnabled(false);
        show();
    }


    //加载签到列表
    private void loadSignInList() {
        swiperefreshlayout.setRefreshing(true);
        ApiClient.getInstance().getCheckinList(context, new EmptyCallback() {
            @Override
            public void onSuccess(String content) {
                JSONObject json = JSONObject.parseObject(content.toString());
                JSONObject data = json.getJSONObject("item").getJSONObject("checkin_checkinlist");

                // The application object must be a BaseApplication, or this cast throws.
                MyData myData = ((BaseApplication) getContext().getApplicationContext()).myData;


                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    String key_day = entry.getKey();
                    JSONObject dateObject = data.getJSONObject(key_day);
                    HashMap<String, String> hashMap = new HashMap<>();
                    // checkin 0,可签 1，已签 2，未签
                    if (myData != null) {
                        // Each key must parse as an integer. With a sign-in count of 3, day 4 is
                        // marked "0", days 1 to 3 are "1", and day 5 onward is "2". When myData is
                        // null, no "checkin" entry is stored.
                        if (myData.getCheckin_ischeckin().getDays() + 1 == Integer.parseInt(key_day)) {
                            hashMap.put("checkin", "0");  //可签
                        } else if (myData.getCheckin_ischeckin().getDays() + 1 > Integer.parseInt(key_day)) {
                            hashMap.put("checkin", "1");  //已签
                        } else {
                            hashMap.put("checkin", "2");  //未签
                        }
                    }
                    hashMap.put("day", key_day);
                    hashMap.put("credit", dateObject.getString("credit"));
                    hashMap.put("seed", dateObject.getString("seed"));
                    signInDays.add(hashMap);
                }

                // The entry order of the parsed object is not the day order, so days are sorted by
                // integer value. Keys "10", "2" and "1" come out as 1, 2, 10.
                Comparator cmp = new Comparator() {
                    public int compare(Object o1, Object o2) {
                        HashMap hash1 = (HashMap) o1;
                        HashMap hash2 = (HashMap) o2;

                        return compareByDay(hash1, hash2);
                    }

                    public int compareByDay(HashMap o1, HashMap o2) {
                        String d1 = (String) o1.get("day");
                        String d2 = (String) o2.get("day");

                        if (Integer.parseInt(d1) != Integer.parseInt(d2)) {
                            return Integer.parseInt(d1) - Integer.parseInt(d2);
                        } else {
                            return 0;
                        }
                    }
                };

                Collections.sort(signInDays, cmp);

                // A transparent selector removes the grid's press highlight.
                gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
                gridview.setAdapter(new SignInAdapter(context, signInDays));
            }

            @Override
            public void onStart() {
                // Only this onStart hook stops the refresh indicator.
                swiperefreshlayout.setRefreshing(false);
            }
        });
    }


    //签到发布
    private void submitSignIn() {

        swiperefreshlayout.setRefreshing(true);
        ApiClient.getInstance().checkin(context, new EmptyCallback() {
            @Override
            public void onSuccess(String content) {
                JSONObject json = JSONObject.parseObject(content.toString());
                JSONObject data = json.getJSONObject("item").getJSONObject("checkin_checkin");
                // The new dialog is built on the stored context, so it does not need this dialog
                // to stay open.
                new SignInSucceedDialog(context, data.getString("credit"), data.getString("seed"));
            }
            @Override
            public void onFailure(String content) {
                // The failure content must itself be JSON with a msg field for the toast.
                JSONObject json = JSONObject.parseObject(content);
                String msg = json.getString("msg");
                ToastUtil.showToast(context, msg);
            }
            @Override
            public void onStart() {
                // This hook ends the indicator, closes this dialog, then posts an EmptyModel on
                // the default EventBus for other subscribers.
                swiperefreshlayout.setRefreshing(false);
                dismiss();
                EmptyModel emptyModel = new EmptyModel();
                de.greenrobot.event.EventBus.getDefault().post(emptyModel);
            }
        });
    }

    private void setupWindow(Context context) {
        ButterKnife.bind(this);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        int screenHeight = DensityUtils.getScreenHeight(context);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = (int) (screenHeight * 0.8);
        this.getWindow().setAttributes(lp);
    }

    @OnClick({R.id.bt_yes, R.id.iv_close})
    public void onClick(View view) {
        // Clicks within 500 ms of the last accepted one are ignored. The rule matches
        // RecordDialog's, except that lastClickTime is protected here.
        if (isRapidClick()) return;
        switch (view.getId()) {
            case R.id.bt_yes:
                submitSignIn();
                break;
            case R.id.iv_close:
                this.dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    protected long lastClickTime;

    public boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = (currentTime - lastClickTime);
        if (0 < timeInterval && timeInterval < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }


}
