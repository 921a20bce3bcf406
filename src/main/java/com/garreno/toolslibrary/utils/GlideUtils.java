/*
 * Wraps Glide requests that load a URL or file path into an ImageView, with centre-cropped rounded
 * corners, a circle crop, or no transformation, plus an optional placeholder used for both loading
 * and error states. Radii are given in dp and converted with SizeUtils.dp2px, because
 * RoundedCorners takes pixels. Each request starts from the ImageView's own Context, which ties it
 * to that Context's lifecycle.
 */
package com.garreno.toolslibrary.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    /**
     * loadRounImage 不指定圆角时的圆角大小 (dp)
     */
    private static final int DEFAULT_RADIUS = 5;

    /**
     * 普通加载（网络地址或本地文件路径）
     */
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * 圆角图片, 圆角 5dp
     */
    public static void loadRounImage(ImageView imageView, String url) {
        // Delegates to the (ImageView, int, String) overload, so no placeholder or error image is
        // set.
        loadRounImage(imageView, DEFAULT_RADIUS, url);
    }

    /**
     * 圆角图片, 圆角 5dp, 加载中和加载失败(或 url 为空)时显示 placeholderRes
     */
    public static void loadRounImage(ImageView imageView, String url, int placeholderRes) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap that
        // fills the view and stay visible at its edges.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(DEFAULT_RADIUS)))
                .placeholder(placeholderRes)
                .error(placeholderRes);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 圆角图片, 圆角 radius (dp)
     */
    public static void loadRounImage(ImageView imageView, int radius, String url) {
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radius)));
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 圆形图片, 加载中和加载失败(或 url 为空)时显示 placeholderRes
     */
    public static void loadCircleImage(ImageView imageView, String url, int placeholderRes) {
        // circleCrop crops to the largest centred circle of the image.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(placeholderRes)
                .error(placeholderRes);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 不做任何裁剪变换, 原样显示（按 ImageView 的 scaleType）, 加载中和加载失败时显示 placeholderRes
     */
    public static void loadCircleImageNOCrop(ImageView imageView, String url, int placeholderRes) {
        // dontTransform also drops the transformation Glide would otherwise add from the
        // ImageView's scaleType.
        RequestOptions options = new RequestOptions()
                .dontTransform()
                .placeholder(placeholderRes)
                .error(placeholderRes);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }
}
