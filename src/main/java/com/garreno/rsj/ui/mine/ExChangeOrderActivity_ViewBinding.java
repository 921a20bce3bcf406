/*
 * Fills ExChangeOrderActivity's three view fields from its layout. No click handlers are set. Each
 * lookup throws, naming the field, if its view is missing or has the wrong type. unbind nulls the
 * fields and throws if called a second time.
 */
package com.garreno.rsj.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class ExChangeOrderActivity_ViewBinding implements Unbinder {
  private ExChangeOrderActivity target;

  @UiThread
  public ExChangeOrderActivity_ViewBinding(ExChangeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExChangeOrderActivity_ViewBinding(ExChangeOrderActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    // Kept as a plain View, so no type cast or type check is made.
    target.spiteView = Utils.findRequiredView(source, R.id.spite_view, "field 'spiteView'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExChangeOrderActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.spiteView = null;
    target.viewpager = null;
  }
}
