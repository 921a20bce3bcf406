/*
 * Connects TaskOrderActivity to its tab layout, spite_view and pager. The constructor finds each
 * one by id in the source view, failing if any is absent. unbind clears those three fields once
 * and throws if it is called a second time.
 */
package com.garreno.rsj.ui.taskorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class TaskOrderActivity_ViewBinding implements Unbinder {
  private TaskOrderActivity target;

  @UiThread
  public TaskOrderActivity_ViewBinding(TaskOrderActivity target) {
    // Without an explicit source view, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskOrderActivity_ViewBinding(TaskOrderActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.spiteView = Utils.findRequiredView(source, R.id.spite_view, "field 'spiteView'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call hit the exception above.
    this.target = null;

    target.mTabLayout = null;
    target.spiteView = null;
    target.viewpager = null;
  }
}
