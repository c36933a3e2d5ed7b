/*
 * Shows a grid of share targets in a dialog that opens as soon as it is constructed. The caller's
 * share type decides where the list comes from. A preset list passed in is shown directly, while
 * types 1 to 3 request share data from ApiClient with the type as the mode string and build a
 * one-entry list from the reply. In both cases showShareGrid hands the current shareBeans to a
 * ShareAdapter and fades the grid in.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.ShareAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.ShareBean;
import com.zenvafen.colorfruit.bean.ShareEnum;
import com.zenvafen.colorfruit.ui.views.MaterialProgressDrawable;
import com.zenvafen.colorfruit.util.AnimationHelper;
import com.zenvafen.colorfruit.util.DensityUtils;

import java.util.ArrayList;

public class ShareDialog extends Dialog {
    /**
     * Type codes for the constructor's shareType. Types 1 to 3 are also sent as the mode strings
     * "1" to "3".
     */
    public static int SHARE_TYPE_1 = 1;
    public static int SHARE_TYPE_2 = 2;

    public static int SHARE_TYPE_3 = 3;
    /**
     * The task list's share: mode 1, the one whose friend link TaskFragment credits (type=1).
     */
    public static int SHARE_TYPE_TASK = SHARE_TYPE_1;
    public static int SHARE_TYPE_PRESET = 4;//提前设置好的shareBeans，列表显示

    /**
     * The constructor replaces this empty list with its argument, which may be null, and
     * loadShareInfo replaces it again on success.
     */
    private ArrayList<ShareBean> shareBeans = new ArrayList<>();

    @Bind(R.id.vGridView)
    GridView vGridView;

    @Bind(R.id.progressWheel)
    ProgressBar progressWheel;

    Context context;

    int shareType;

    public ShareDialog(Context context, ArrayList<ShareBean> shareBeans, int shareType) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.shareBeans = shareBeans;
        this.shareType = shareType;
        setContentView(R.layout.dialog_share);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setupWindow(context);
        show();

    }

    private long lastClickTime;

    public boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = (currentTime - lastClickTime);
        if (0 < timeInterval && timeInterval < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }


    private void setupWindow(Context context) {
        ButterKnife.bind(this);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        int screenHeight = DensityUtils.getScreenHeight(context);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = (int) (screenHeight * 0.8);
        this.getWindow().setAttributes(lp);

        MaterialProgressDrawable indeterminateDrawable = new MaterialProgressDrawable(context, progressWheel);
        indeterminateDrawable.setAlpha(255);
        indeterminateDrawable.updateSizes(0);
        progressWheel.setIndeterminateDrawable(indeterminateDrawable);

        // A null list with the preset type, or any type outside 1 to 4, loads nothing and leaves
        // the grid without an adapter.
        if (shareBeans != null && shareType == SHARE_TYPE_PRESET) {
            showShareGrid();
        } else if (shareType == SHARE_TYPE_1) {
            loadShareInfo("1");
        } else if (shareType == SHARE_TYPE_2) {
            loadShareInfo("2");
        }else if (shareType == SHARE_TYPE_3) {
            loadShareInfo("3");
        }
    }


    private void loadShareInfo(String mode) {
        // Only the callback's onStart hook hides the wheel again; onSuccess does not.
        progressWheel.setVisibility(View.VISIBLE);
        ApiClient.getInstance().shareWeixin(context, new EmptyCallback() {
            @Override
            public void onSuccess(String content) {
                JSONObject json = JSONObject.parseObject(content.toString());
                // Reads icon, link, title and desc from the share object nested under item.
                // fastjson returns null for a missing object, so a reply without it throws on the
                // chained call.
                JSONObject weixinShare = json.getJSONObject("item").getJSONObject("weixin_share");
                String icon = weixinShare.getString("icon");
                String link = weixinShare.getString("link");
                String title = weixinShare.getString("title");
                String desc = weixinShare.getString("desc");
                // The one-entry list replaces whatever list the dialog held before.
                shareBeans = new ArrayList<ShareBean>();
                ShareBean wx = new ShareBean(ShareEnum.WX, "微信好友", title, desc, link, R.mipmap.dl_wx,icon);
                shareBeans.add(wx);
                showShareGrid();
            }

            @Override
            public void onStart() {
                progressWheel.setVisibility(View.GONE);
                super.onStart();
            }
        }, mode);

    }

    @OnClick({R.id.btn_cancel})
    public void onClick(View view) {
        // Repeat taps within 500 ms are ignored by isRapidClick, which follows the same rule as
        // RecordDialog's.
        if (isRapidClick()) return;
        switch (view.getId()) {
            case R.id.btn_cancel:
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

    private void showShareGrid() {
        // showShareGrid reads shareBeans when it is called, so the list must already be set.
        vGridView.setVerticalScrollBarEnabled(false);
        vGridView.setAdapter(new ShareAdapter(context, shareBeans));
        AnimationHelper.fadeIn(vGridView);
    }

}
