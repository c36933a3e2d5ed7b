/*
 * Loads an image from a URL or a resource ID into an ImageView with centre cropping, and can show
 * a placeholder while it loads.
 */
package com.zenvafen.colorfruit.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {
    public static void loadImage(Context context, String imgUrl, ImageView iv, int placeholderRes) {
        // 0 means no placeholder, since 0 is never a valid Android resource ID.
        if (placeholderRes != 0) {
            Glide.with(context).load(imgUrl).centerCrop().placeholder(placeholderRes).into(iv);
        } else {
            Glide.with(context).load(imgUrl).centerCrop().into(iv);
        }
    }

    public static void loadImageById(Context context, int imgRes, ImageView iv, int placeholderRes) {
        if (placeholderRes != 0) {
            Glide.with(context).load(imgRes).centerCrop().placeholder(placeholderRes).into(iv);
        } else {
            Glide.with(context).load(imgRes).centerCrop().into(iv);
        }

    }
}
