package com.ixrolix.MU.util;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Glide 图片加载封装。
 */
public class ImageLoader {

    public static void loadImage(RequestManager loader, ImageView view, String path, int placeholderRes) {
        loadImage(loader, view, path, placeholderRes, placeholderRes, false);
    }

    /**
     * @param path url or local file path
     */
    public static void loadImage(RequestManager loader, ImageView view, String path, int placeholderRes,
                                 int errorRes, boolean isCenterCrop) {
        // no cross-fade: circle image views would keep the placeholder frame
        DrawableRequestBuilder<String> request = loader.load(path)
                .placeholder(placeholderRes)
                .error(errorRes)
                .dontAnimate();
        if (isCenterCrop) {
            request = request.centerCrop();
        }
        request.into(view);
    }
}
