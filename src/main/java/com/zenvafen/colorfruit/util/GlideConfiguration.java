/*
 * Configures Glide at startup to keep its disk cache in an "image" folder chosen by CacheDirUtil
 * and to decode bitmaps as RGB_565.
 */
package com.zenvafen.colorfruit.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

public class GlideConfiguration implements GlideModule {
    @Override
    public void registerComponents(Context context, Glide glide) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        File cacheDir = CacheDirUtil.getDirectory(context, true, "image");
        if (cacheDir != null) {
            // 31457280 bytes is 30 × 1048576, a 30 MB cache limit.
            builder.setDiskCache(new DiskLruCacheFactory(cacheDir.getAbsolutePath(), 31457280));
        }
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
    }
}
