/*
 * Shows an image loaded from a URL in a window 80% of the screen height tall, and lets a long
 * press save it. The constructor binds the views, starts a Glide bitmap load whose callback stores
 * the bitmap and shows it in iv, adds the long-press save, then shows the dialog. The bitmap field
 * is the state shared between the load callback and the long-press listener. The close icon
 * dismisses after the 500 ms double-tap check.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.util.DensityUtils;
import com.zenvafen.colorfruit.util.ImageUtil;
import com.zenvafen.colorfruit.util.ToastUtil;

public class QuickMarkDialog extends Dialog {
    @Bind(R.id.iv)
    ImageView iv;
    Context context;
    String imageUrl;
    Bitmap bitmap;
    /**
     * 上一次按下的时间，
     */
    private long lastClickTime;

    public QuickMarkDialog(final Context context, String imageUrl) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.imageUrl = imageUrl;
        setContentView(R.layout.dialog_quick_mark);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // Binding must come before the Glide callback and the listener below, because both use iv.
        setupWindow(context);//设置窗口类

        // The load runs asynchronously, so show() below usually runs before the image arrives.
        // Glide calls onResourceReady only on success, so a failed load leaves bitmap null.
        Glide.with(context).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                if (!bitmap.isRecycled()) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // Only a bitmap that has not been recycled is kept and shown.
                        QuickMarkDialog.this.bitmap = bitmap;
                        iv.setImageBitmap(bitmap);
                    }
                }
            }
        });

        // bitmap stays null until the load completes, and until then a long press saves nothing.
        iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (bitmap == null) return true;
                // The toast is shown before saveBitmap runs, so it appears whatever saveBitmap
                // then does.
                ToastUtil.showToast(context, "保存成功,请进入相册查看");
                ImageUtil.saveBitmap(context, bitmap);
                return true;
            }
        });
        show();
    }

    /**
     * 设置页面样式
     */
    private void setupWindow(Context context) {
        ButterKnife.bind(this);
        getWindow().setWindowAnimations(R.style.dialog_anim);

        //设置窗口宽高
        int size = DensityUtils.getScreenHeight(context);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // The height is 80% of the screen height, cut to an int: a 1920 px screen gives 1536.
        lp.height = (int) (size * 0.8);
        this.getWindow().setAttributes(lp);

    }

    @OnClick({R.id.iv_close})
    public void onClick(View v) {
        if (isDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // The isShowing check lets dismiss be called twice without reaching super.dismiss again.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * 检查是否为快速点击
     */
    public boolean isDoubleClick() {
        // This uses the same 500 ms rule as the other dialogs: a gap of 1 to 499 ms since the last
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
