/*
 * Custom header bar that inflates its own row layout, then exposes setters for a left back button,
 * a right action icon, a title and a progress wheel that takes the right icon's place while shown.
 * Every constructor funnels into init, so the bound fields are ready as soon as construction ends.
 * showProgress and cancelProgress swap visibility between the right icon and the wheel.
 */
package com.zenvafen.colorfruit.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.util.AnimationHelper;

public class HeadBar extends LinearLayout {

    @Bind(R.id.ivLeft)
    ImageButton ivLeft;
    @Bind(R.id.llLeft)
    LinearLayout llLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivRight)
    ImageButton ivRight;
    @Bind(R.id.progressbar)
    ProgressWheel progressbar;

    public HeadBar(Context context) {
        super(context);
        init(context);
    }

    public HeadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated with attachToRoot false and added explicitly. Binding must follow
        // addView because the ids are looked up among this view's children.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_head_bar, this, false);
        addView(view);
        ButterKnife.bind(this);
    }

    public void initLeftImage(View.OnClickListener listener, int imgRes) {
        if (listener != null) {
            llLeft.setOnClickListener(listener);
            ivLeft.setVisibility(View.VISIBLE);
        } else {
            // A null listener only hides the icon, and a listener set on llLeft by an earlier call
            // stays in place.
            ivLeft.setVisibility(View.INVISIBLE);
        }

        // Zero means keep the current drawable.
        if (imgRes != 0) {
            ivLeft.setImageResource(imgRes);
        }
    }

    public void initLeftImage(View.OnClickListener listener) {
        initLeftImage(listener, R.mipmap.icon_back);
    }

    public void initRightImage(View.OnClickListener listener, int imgRes) {
        if (listener != null) {
            ivRight.setOnClickListener(listener);
        }
        if (imgRes != 0) {
            ivRight.setImageResource(imgRes);
        }
    }

    public void initRightImage(View.OnClickListener listener) {
        // Passes 0, so the right image is left as it is.
        initRightImage(listener, 0);
    }

    public void initTitle(String title){
        tvTitle.setText(title);
    }
    public void initTitle(String title,int gravity){
        tvTitle.setText(title);
        tvTitle.setGravity(gravity);
    }

    public void showProgress() {
        ivRight.setVisibility(View.INVISIBLE);
        progressbar.setVisibility(View.VISIBLE);
    }


    public void cancelProgress() {
        // Hands the wheel to AnimationHelper.fadeOut, while the right icon is made visible
        // immediately.
        AnimationHelper.fadeOut(progressbar);
        ivRight.setVisibility(View.VISIBLE);
    }
}
