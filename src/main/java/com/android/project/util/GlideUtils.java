/*
 * Loads image URLs into ImageViews with Glide, either as given or cropped to a circle; each
 * request follows the lifecycle of the screen holding the view.
 */
package com.android.project.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用 Glide 加载网络图片
 */
public class GlideUtils {

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * 加载为圆形（头像）
     */
    public static void loadRoundedImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
