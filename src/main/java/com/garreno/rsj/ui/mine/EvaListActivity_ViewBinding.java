/*
 * Finds EvaListActivity's three bound views under the decor view, or under a given root, and
 * assigns them to its fields. unbind nulls them and throws if it has already run once. spiteView
 * is fetched as a plain View, so only its presence is checked, not its type.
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

public class EvaListActivity_ViewBinding implements Unbinder {
  private EvaListActivity target;

  @UiThread
  public EvaListActivity_ViewBinding(EvaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaListActivity_ViewBinding(EvaListActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.spiteView = Utils.findRequiredView(source, R.id.spite_view, "field 'spiteView'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaListActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.spiteView = null;
    target.viewpager = null;
  }
}
