/*
 * Shows a notice for a claimed daily reward. The constructor picks the icon and text from the msg
 * code, 1 for fruit and 2 for seeds, puts countStr after a plus sign, and then shows the dialog.
 * The confirm button closes it once the 500 ms double-tap check passes. setupWindow replaces the
 * full-screen height with 80% of the screen height.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.AnimationButton;
import com.zenvafen.colorfruit.util.DensityUtils;

public class GetDialog extends Dialog {
    /**
     * 上一次按下的时间，
     */
    private long lastClickTime;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.bt_yes)
    AnimationButton btYes;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;

    /**
     * Any msg other than 1 or 2 leaves the layout's own icon and text. countStr is joined in as
     * given, so "5" reads "+5" followed by the unit.
     */
    public GetDialog(Context context,int msg,String countStr) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_get);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        //设置窗口宽高
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // The height set here is replaced in setupWindow. Only the MATCH_PARENT width is kept.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);

        // This must run before the switch, because it binds ivIcon, tvName and tvMsg.
        setupWindow(context);//设置窗口类
        switch (msg)
        {
            case 1:
                ivIcon.setImageResource(R.mipmap.icon_dialog_fruit);
                tvName.setText("成功领取今日果实奖励");
                tvMsg.setText("+"+countStr+"果实");
                break;
            case 2:
                ivIcon.setImageResource(R.mipmap.icon_dialog_seed);
                tvName.setText("成功领取今日种子奖励");
                tvMsg.setText("+"+countStr+"种子");
                break;
        }

        show();
    }


    /**
     * 设置页面样式
     */
    private void setupWindow(Context context) {
        ButterKnife.bind(this);
        getWindow().setWindowAnimations(R.style.dialog_anim);

        //设置窗口宽高
        int size=DensityUtils.getScreenHeight(context);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // The height is 80% of the screen height, cut to an int: a 1920 px screen gives 1536. The
        // width stays MATCH_PARENT from the constructor, because lp is read back from the window.
        lp.height = (int) (size*0.8);
        this.getWindow().setAttributes(lp);

    }

    /**
     * 点击事件
     */
    @OnClick({R.id.bt_yes})
    public void onClick(View v) {
        if (isDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.bt_yes:
                dismiss();
                break;
        }
    }

    /**
     * The isShowing check lets dismiss be called twice without reaching super.dismiss again.
     * Unlike GameDialog, this dismiss does not unbind.
     */
    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * 检查是否为快速点击
     */
    public boolean isDoubleClick() {
        // This uses the same 500 ms rule as GameDialog: a gap of 1 to 499 ms since the last
        // accepted click returns true and leaves lastClickTime unchanged.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }
}
