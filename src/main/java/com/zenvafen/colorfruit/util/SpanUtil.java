/*
 * Restyles part of a TextView's text by rebuilding it as a spannable string and setting it back:
 * bold and resized, recoloured, clickable, or with fruit and seed icons. Each method starts from a
 * plain string copy of the view's text, so spans set earlier are lost when another method runs on
 * the same view. begin and end are indexes into that copy.
 */
package com.zenvafen.colorfruit.util;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.views.VerticalImageSpan;

/**
 * Description: 为textview赋不同颜色字体或其他
 */
public class SpanUtil {

    private static TypedValue typedValue = new TypedValue();

    /**
     * textview指定字体加粗、加大
     */
    public static void applyBoldSize(TextView textView, int begin, int end, int size) {
        // The text is trimmed first, so begin and end count from the first non-space character. An
        // out-of-range pair makes setSpan throw here, while applyColor catches it.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(textView.getText().toString().trim());
        spanBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体加粗
        // true means the size is in dip, e.g. 18 gives 18 dp text.
        spanBuilder.setSpan(new AbsoluteSizeSpan(size, true), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanBuilder);
    }

    /**
     * textview指定字体变色
     *
     */
    public static void applyColor(TextView textView, int begin, int end, int color) {
        try {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(textView.getText().toString().trim());
            spanBuilder.setSpan(new ForegroundColorSpan(color), begin,
                    end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置部分字体颜色；
            textView.setText(spanBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a blue ClickableSpan link between given start and end.
     *
     */
    public static void applyClickableSpan(TextView textView, int begin, int end, View.OnClickListener listener) {
        String txt = textView.getText().toString().trim();
        SpannableString spannableString = new SpannableString(txt);
        if (listener != null) {
            // Without a listener the range is still coloured blue but is not clickable.
            spannableString.setSpan(new ClickableLinkSpan(listener), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 点击
        }
        spannableString.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.blue)),
                begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // LinkMovementMethod lets the TextView pass touches to the ClickableLinkSpan; without it
        // the span never receives clicks.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public static void applyIconSpans(TextView textView) {
        // This text isn't trimmed, so indexes are found in the view's full text.
        String txt = textView.getText().toString();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(txt);

        Drawable fruitResource = textView.getResources().getDrawable(R.mipmap.icon_fruit_red);
        Drawable seedResource = textView.getResources().getDrawable(R.mipmap.icon_seed_red);
        // Bounds are set from the intrinsic size because an image span draws its drawable within
        // those bounds; with empty bounds nothing shows.
        fruitResource.setBounds(0, 0, fruitResource.getIntrinsicWidth(), fruitResource.getIntrinsicHeight());
        seedResource.setBounds(0, 0, seedResource.getIntrinsicWidth(), seedResource.getIntrinsicHeight());
        VerticalImageSpan fruitSpan = new VerticalImageSpan(fruitResource);
        VerticalImageSpan seedSpan = new VerticalImageSpan(seedResource);
        // The text must hold "：", "果", "实" and "种" in that order; a missing one gives -1 and an
        // invalid range. For "奖励：12果实5种子", fruitCountStart is 3 and fruitPos 5, so "12" turns
        // orange, and seedCountStart is 7 and seedPos 8, so "5" turns pink.
        int fruitPos = txt.lastIndexOf("果");
        int seedPos = txt.lastIndexOf("种");
        int fruitCountStart = txt.lastIndexOf("：") + 1;
        int seedCountStart = txt.lastIndexOf("实") + 1;
        stringBuilder.setSpan(new ForegroundColorSpan(0xfff66b21), fruitCountStart,
                fruitPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(0xfffc5994), seedCountStart,
                seedPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each icon covers two characters on screen; in that example "果实" at 5 to 7 and "种子" at 8
        // to 10.
        stringBuilder.setSpan(fruitSpan, fruitPos, fruitPos + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(seedSpan, seedPos, seedPos + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(stringBuilder);

    }

}
