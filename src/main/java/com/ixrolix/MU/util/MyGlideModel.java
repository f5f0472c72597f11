/*
 * Glide module that puts Glide's disk cache in the app's internal cache directory, capped at 100
 * MB (104,857,600 bytes), and registers no extra components.
 */
package com.ixrolix.MU.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class MyGlideModel implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 将磁盘缓存放在应用内部缓存目录
        int diskCacheSize = 100 * 1024 * 1024;// 100MB

        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
