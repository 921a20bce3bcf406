/*
 * Stand-in for the com.youth.banner library (no registry serves it), written for this project from
 * the app's calls; only the members the app calls.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image into the page's ImageView. The app subclasses it with Glide.
 */
public abstract class ImageLoader {

    /**
     * @param path one element of the list given to Banner.setImages
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
