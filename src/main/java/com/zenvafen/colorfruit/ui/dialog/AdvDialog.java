/*
 * Shows a full-screen, title-less dialog with one image; tapping the image hands the stored url to
 * PageJumper and closes the dialog. The caller must call setBitmap and setUrl before showing it,
 * because onAttachedToWindow reads them, scale-animates the container in and installs the tap
 * handler. Every close goes through the overridden dismiss, which fades the container and only
 * then calls the real Dialog dismissal through dismissNow, which also recycles the bitmap.
 * Detaching unbinds the views.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.dialog.anim.DialogAnimator;
import com.zenvafen.colorfruit.ui.dialog.anim.FadeAnimator;
import com.zenvafen.colorfruit.ui.dialog.anim.ScaleAnimator;
import com.zenvafen.colorfruit.util.PageJumper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 广告弹窗
 */
public class AdvDialog extends Dialog {

    private Bitmap bitmap;
    private String url;
    @Bind(R.id.rlBg)RelativeLayout rlBg;
    @Bind(R.id.imageView)ImageView imageView;
    /**
     * Both animators are created once per dialog, and dismiss sets a fresh listener on
     * hideAnimator each time it runs.
     */
    private DialogAnimator showAnimator=new ScaleAnimator();
    private DialogAnimator hideAnimator=new FadeAnimator();
    /**
     * Kept for PageJumper in the image tap handler.
     */
    Context context;

    public AdvDialog(Context context) {
        super(context);
        // Must run before setContentView, because Android requires requestWindowFeature to be
        // called before content is added.
        initWindow();
        setContentView(R.layout.dialog_adv);
        // Binding after setContentView means rlBg and imageView can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        // Zero decor padding plus MATCH_PARENT width and height make the window cover the whole
        // screen, so rlBg can act as a full-screen backdrop.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams windowParams=getWindow().getAttributes();
        windowParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height=ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(windowParams);
        this.context=context;
    }

    public void setUrl(String url){
        this.url=url;
    }

    public void setBitmap(Bitmap bitmap){
        this.bitmap=bitmap;
    }
    
    private void initWindow(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        
    }
    
    
    @OnClick({R.id.ivCancel})
    public void onClick(View view){
        dismiss();
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        showAnimator.animate(rlBg);
        // A recycled bitmap cannot be drawn, so it is skipped and the image view keeps what the
        // layout gives it.
        if(bitmap!=null && !bitmap.isRecycled()){
            imageView.setImageBitmap(bitmap);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is passed through as set, and it is still null if setUrl was never
                // called.
                PageJumper.jumpByUrl(context, url);
                dismiss();
            }
        });
    }
    
    @Override
    public void dismiss() {
        // the fade still draws the bitmap, so dismissNow recycles it once the fade has ended
        hideAnimator.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both end and cancel lead to dismissNow, so an interrupted fade still closes the
                // dialog.
                dismissNow();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                dismissNow();
            }
        }).animate(rlBg);
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding here, after dismissNow has finished the fade, keeps rlBg non-null for as long
        // as the animation uses it.
        ButterKnife.unbind(this);
    }
    
    private void dismissNow() {
        // Calls the superclass directly; calling the overridden dismiss here would start the fade
        // again.
        super.dismiss();

        // The guard keeps a second call, or a bitmap recycled elsewhere, from recycling twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
