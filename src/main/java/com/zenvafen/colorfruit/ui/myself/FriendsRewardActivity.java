/*
 * Shows reward details for friend invites. The screen has a web page in the WebView, two panels
 * that a radio group switches between, and share and QR actions. loadData loads the page and
 * attaches the panel listener. onClick handles the two action areas that the view binder wires up.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.dialog.QuickMarkDialog;
import com.zenvafen.colorfruit.ui.dialog.ShareDialog;
import com.zenvafen.colorfruit.ui.views.HeadBar;

/**
 * 好友奖励详情
 */
public class FriendsRewardActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.layout_data)
    LinearLayout layoutData;
    @Bind(R.id.layout_img)
    LinearLayout layoutImg;
    @Bind(R.id.webView)
    WebView webView;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_friends_reward);
    }

    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendsRewardActivity.this.finish();
            }
        });
        headbar.initTitle("奖励详情");
    }

    @Override
    protected void loadData() {
        // The reward page comes from a fixed remote address and is loaded once, when the screen
        // loads its data.
        webView.loadUrl("http://res2.rewards.example/apppages/friends_reward.html");
        radioGroup.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * The first button shows the data panel and hides the image panel; the second does the
     * reverse. Any other id changes nothing.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radioButton1:
                    layoutData.setVisibility(View.VISIBLE);
                    layoutImg.setVisibility(View.GONE);
                    break;
                case R.id.radioButton2:
                    layoutImg.setVisibility(View.VISIBLE);
                    layoutData.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @OnClick({R.id.layout_share, R.id.layout_quick_mark})
    @Override
    public void onClick(View v) {
        // Returns early when isFastClick is true, before any dialog is created. This check comes
        // on top of the binder's own debouncing.
        if (isFastClick()) return;
        switch (v.getId()) {
            case R.id.layout_share:
                new ShareDialog(this, null,ShareDialog.SHARE_TYPE_2);
                break;
            case R.id.layout_quick_mark:
                // The QR dialog needs the cached profile. Without app.myData the tap does nothing.
                MyData myData = app.myData;
                if (myData != null) {
                    new QuickMarkDialog(this, myData.getMember_createQrcode().getQrcode());
                }
                break;

        }
    }
}
