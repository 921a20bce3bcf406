/*
 * Loads banner images as circles without cropping through GlideUtils, passing
 * default_image_360_360 as the default drawable.
 */
package com.garreno.rsj.utils;

import android.content.Context;
import android.widget.ImageView;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a String; any other object throws ClassCastException.
        GlideUtils.loadCircleImageNOCrop(imageView, (String) path, R.drawable.default_image_360_360);
    }
}
