/*
 * Stand-in for the com.youth.banner library (no registry serves it), written for this project from
 * the app's calls; only the members the app calls.
 */
package com.youth.banner.listener;

/**
 * Told which page of a {@link com.youth.banner.Banner} was tapped.
 */
public interface OnBannerListener {

    /**
     * @param position index of the tapped image in the list given to Banner.setImages
     */
    void OnBannerClick(int position);
}
