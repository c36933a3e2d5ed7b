/*
 * Shows a dialog with up to three text lines, optional icons and one or two buttons, and reports
 * which button was pressed. The constructor inflates the layout, binds the views and shows the
 * dialog at once, so callers configure it afterwards. The show methods set the text, and the set
 * methods set button labels, styles and the single ButtonClickListener. A click that passes the
 * rapid-click check goes to the listener with index 1 or 2, or closes the dialog if no listener is
 * set.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.AnimationButton;
import com.zenvafen.colorfruit.util.DensityUtils;

public class RecordDialog extends Dialog {

    /**
     * setListener, setYesButton, setButtons and setButtonStyles each replace this listener. A null
     * value makes both buttons simply dismiss.
     */
    private ButtonClickListener listener;

    @Bind(R.id.tv_msg1)
    TextView tvMsg1;
    @Bind(R.id.tv_msg2)
    TextView tvMsg2;

    @Bind(R.id.tv_msg3)
    TextView tvMsg3;
    @Bind(R.id.tv_prompt)
    TextView tv_prompt;

    @Bind(R.id.bt_yes)
    AnimationButton btYes;
    @Bind(R.id.bt_data)
    AnimationButton btData;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.layout_introduce)
    LinearLayout layout_introduce;
    @Bind(R.id.layout_msg1)
    LinearLayout layout_msg1;
    @Bind(R.id.layout_msg3)
    LinearLayout layout_msg3;
    @Bind(R.id.iv_msg1_icon)
    ImageView ivMsg1Icon;

    @Bind(R.id.iv_msg3_icon)
    ImageView ivMsg3Icon;

    /**
     * Hides the first message row and the second line so that only tv_prompt shows msg.
     */
    public void showPrompt(String msg) {
        layout_msg1.setVisibility(View.GONE);
        tvMsg2.setVisibility(View.GONE);
        tv_prompt.setVisibility(View.VISIBLE);
        tv_prompt.setText(msg);
    }


    public void showMessages(String msg1, String msg2) {
        tvMsg1.setText(msg1);
        tvMsg2.setText(msg2);

        // Both arguments must be non-null, since indexOf is called on them. The introduction block
        // is only ever made visible here and is never hidden again.
        if (msg1.indexOf("卡号") != -1) {
            layout_introduce.setVisibility(View.VISIBLE);
        }

        if (msg2.indexOf("QQ") != -1) {
            // When msg2 contains the marker, it must also contain a colon. For "A:B", titles is
            // ["A","B"], and the text becomes A plus ": " in the first font, then B in red.
            // Without a colon, titles[1] throws, and any text after a second colon is dropped.
            String[] titles = msg2.split(":");
            String str_c;
            str_c = "<font color=\"" + Color.BLACK + "\">" + titles[0].toString() + ": </font>";
            str_c += "<font color=\"" + Color.RED + "\">" + titles[1].toString() + "</font>";
            tvMsg2.setText(Html.fromHtml(str_c));
        }

    }

    public void showMessagesWithIcon(String msg1, String msg2, String msg3, int resId) {
        layout_msg3.setVisibility(View.VISIBLE);
        tvMsg1.setText(msg1);
        tvMsg2.setText(msg2);
        ivMsg3Icon.setImageResource(resId);
        // msg3 must contain a colon and is split as in showMessages. The part after the colon is
        // set in red.
        String[] titles = msg3.split(":");
        String str_c;
        str_c = "<font color=\"" + 0xff4e4e4e + "\">" + titles[0].toString() + ": </font>";
        str_c += "<font color=\"" + Color.RED + "\">" + titles[1].toString() + "</font>";
        tvMsg3.setText(Html.fromHtml(str_c));

    }


    public void showIconMessage(String msg1, int iconID, String msg2) {
        // msg1 needs a colon for the same reason as msg3 in showMessagesWithIcon.
        String[] titles = msg1.split(":");
        String str_c;
        str_c = "<font color=\"" + 0xff4e4e4e + "\">" + titles[0].toString() + ": </font>";
        str_c += "<font color=\"" + Color.RED + "\">" + titles[1].toString() + "</font>";
        tvMsg1.setText(Html.fromHtml(str_c));
        ivMsg1Icon.setImageResource(iconID);
        tvMsg2.setText(msg2);
    }


    public void centerMessageOne() {
        layout_msg1.setGravity(Gravity.CENTER_HORIZONTAL);
    }


    public RecordDialog(Context context) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_record_exchange);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // The window first fills the screen both ways, then setupWindow overrides the height. On a
        // 1920 px tall screen the final size is full width by 1536 px.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);
        setupWindow(context);
        show();
    }

    private void setupWindow(Context context) {
        // Binding must follow setContentView. Every view field stays null until this runs.
        ButterKnife.bind(this);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        int screenHeight = DensityUtils.getScreenHeight(context);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = (int) (screenHeight * 0.8);
        this.getWindow().setAttributes(lp);
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    public void setYesButton(String name, ButtonClickListener listener) {
        btYes.setText(name);
        this.listener = listener;
    }

    public void setButtons(String yes, String data, ButtonClickListener listener) {
        btYes.setText(yes);
        // Empty or null data leaves btData at the layout's visibility; this code only ever
        // switches it to visible.
        if (!TextUtils.isEmpty(data)) {
            btData.setVisibility(View.VISIBLE);
            btData.setText(data);
        }

        this.listener = listener;
    }



    public void setButtonStyles(String yes, int yesStyle, String data, int dataStyle, ButtonClickListener listener) {
        // Only yesStyle == 1 and dataStyle == 0 change a background; other values keep the layout's default
        // drawable.
        if (1==yesStyle)
            btYes.setBackgroundResource(R.drawable.rectangle_all_gray);
        if (dataStyle==0)
            btData.setBackgroundResource(R.drawable.rectangle_all_red);

        btYes.setText(yes);
        if (!TextUtils.isEmpty(data)) {
            btData.setVisibility(View.VISIBLE);
            btData.setText(data);
        }

        this.listener = listener;
    }



    public interface ButtonClickListener {
        void onButtonClick(Dialog dialog, int index);
    }

    @OnClick({R.id.bt_data, R.id.bt_yes})
    public void onClick(View view) {
        // Rapid clicks are dropped before the id check. When a listener is set, the dialog stays
        // open and the listener receives this dialog so it can close it.
        if (isRapidClick()) return;
        switch (view.getId()) {
            case R.id.bt_yes:
                if (listener != null) {
                    listener.onButtonClick(this, 1);
                } else {
                    this.dismiss();
                }
                break;
            case R.id.bt_data:
                if (listener != null) {
                    listener.onButtonClick(this, 2);
                } else {
                    this.dismiss();
                }
                break;
        }
    }


    @Override
    public void dismiss() {
        // Because of the isShowing guard, both a listener and this class can call dismiss without
        // dismissing twice.
        if (isShowing()) {
            super.dismiss();
        }
    }

    private long lastClickTime;

    /**
     * Treats a click as rapid when it comes more than 0 and less than 500 ms after the last
     * accepted click, and rapid clicks do not move lastClickTime. For example, after a click
     * accepted at 1000, a click at 1300 is rapid and one at 1600 is accepted.
     */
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
