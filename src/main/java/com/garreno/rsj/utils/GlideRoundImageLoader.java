/*
 * Loads banner images with rounded corners through GlideUtils.loadRounImage, passing 10 as the
 * corner value; path must be a String, or the cast throws.
 */
package com.garreno.rsj.utils;

import android.content.Context;
import android.widget.ImageView;

import com.garreno.toolslibrary.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideRoundImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.loadRounImage(imageView, 10, (String) path);
    }
}
