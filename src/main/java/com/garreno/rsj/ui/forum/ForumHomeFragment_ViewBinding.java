/*
 * Connects a ForumHomeFragment to its inflated view by looking up nine views by id, storing them
 * in the fragment's fields, and sending taps on the "new" row and the ad image to onViewClicked.
 * unbind undoes this once: it nulls the fields, detaches both listeners and clears its target, so
 * a second call throws IllegalStateException.
 */
package com.garreno.rsj.ui.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.garreno.toolslibrary.widget.MarqueeView;
import com.youth.banner.Banner;

public class ForumHomeFragment_ViewBinding implements Unbinder {
  private ForumHomeFragment target;

  private View newLlClick;
  private View ivBannerClick;

  /**
   * Every lookup is required, so the constructor throws if the passed source view lacks any of the
   * nine ids or holds one of another type.
   */
  @UiThread
  public ForumHomeFragment_ViewBinding(final ForumHomeFragment target, View source) {
    this.target = target;

    target.homeBannerLl = Utils.findRequiredViewAsType(source, R.id.home_banner_ll, "field 'homeBannerLl'", Banner.class);
    target.newTv1 = Utils.findRequiredViewAsType(source, R.id.new_tv_1, "field 'newTv1'", TextView.class);
    target.newTv2 = Utils.findRequiredViewAsType(source, R.id.new_tv_2, "field 'newTv2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.new_ll, "field 'newLl' and method 'onViewClicked'");
    target.newLl = Utils.castView(view, R.id.new_ll, "field 'newLl'", LinearLayout.class);
    newLlClick = view;
    // Both clickable views share onViewClicked, which tells them apart by view id; the debouncing
    // listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newLl1 = Utils.findRequiredViewAsType(source, R.id.new_ll_1, "field 'newLl1'", LinearLayout.class);
    target.newLl2 = Utils.findRequiredViewAsType(source, R.id.new_ll_2, "field 'newLl2'", LinearLayout.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.mMarqueeView, "field 'mMarqueeView'", MarqueeView.class);
    target.nestview = Utils.findRequiredViewAsType(source, R.id.nestview, "field 'nestview'", NestFullGridView.class);
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'iv_banner' and method 'onViewClicked'");
    target.iv_banner = Utils.castView(view, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    ivBannerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumHomeFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBannerLl = null;
    target.newTv1 = null;
    target.newTv2 = null;
    target.newLl = null;
    target.newLl1 = null;
    target.newLl2 = null;
    target.mMarqueeView = null;
    target.nestview = null;
    target.iv_banner = null;

    // The listeners are detached because each one captures the fragment and would keep it
    // reachable through the views.
    newLlClick.setOnClickListener(null);
    newLlClick = null;
    ivBannerClick.setOnClickListener(null);
    ivBannerClick = null;
  }
}
