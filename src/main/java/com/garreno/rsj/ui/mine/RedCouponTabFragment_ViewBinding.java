package com.garreno.rsj.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

/**
 * Binds the tab layout, divider and pager of RedCouponTabFragment. No click handlers are bound
 * here.
 */
public class RedCouponTabFragment_ViewBinding implements Unbinder {
  private RedCouponTabFragment target;

  /**
   * A fragment has no window to search, so the caller supplies the fragment's root view as source.
   */
  @UiThread
  public RedCouponTabFragment_ViewBinding(RedCouponTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id or type does not match the layout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.spiteView = Utils.findRequiredView(source, R.id.spite_view, "field 'spiteView'");
  }

  /**
   * RedCouponTabFragment calls this from onDestroyView. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RedCouponTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewpager = null;
    target.spiteView = null;
  }
}
