/*
 * Binds SystemNotifyActivity's tab layout, separator view and view pager by resource id, and
 * clears them on unbind. Each binding can be unbound once.
 */
package com.garreno.rsj.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class SystemNotifyActivity_ViewBinding implements Unbinder {
  private SystemNotifyActivity target;

  @UiThread
  public SystemNotifyActivity_ViewBinding(SystemNotifyActivity target) {
    // The decor view is the root, so views anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNotifyActivity_ViewBinding(SystemNotifyActivity target, View source) {
    this.target = target;

    // Throws at bind time if R.id.mTabLayout is missing or is not a TabLayout; the field name only
    // feeds the error message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.spiteView = Utils.findRequiredView(source, R.id.spite_view, "field 'spiteView'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotifyActivity target = this.target;
    // target is cleared just below, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.spiteView = null;
    target.viewpager = null;
  }
}
