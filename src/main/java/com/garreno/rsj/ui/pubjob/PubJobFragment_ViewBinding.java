/*
 * Binds the two tab labels and the pager of a PubJobFragment layout to the fragment's fields, with
 * both labels sending taps to its onViewClicked through debounced listeners. unbind nulls the
 * three fields and removes both listeners, and it throws if called a second time.
 */
package com.garreno.rsj.ui.pubjob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.widget.MyViewPager;

public class PubJobFragment_ViewBinding implements Unbinder {
  private PubJobFragment target;

  private View tabTv1Click;

  private View tabTv2Click;

  @UiThread
  public PubJobFragment_ViewBinding(final PubJobFragment target, View source) {
    this.target = target;

    View view;
    // Each label is both a field and a click target, so it is found once, cast to TextView and
    // kept here for unbind. A missing id throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tab_tv1, "field 'tab_tv1' and method 'onViewClicked'");
    target.tab_tv1 = Utils.castView(view, R.id.tab_tv1, "field 'tab_tv1'", TextView.class);
    tabTv1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_tv2, "field 'tab_tv2' and method 'onViewClicked'");
    target.tab_tv2 = Utils.castView(view, R.id.tab_tv2, "field 'tab_tv2'", TextView.class);
    tabTv2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is a field only and gets no listener, so no reference to it is kept here.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubJobFragment target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_tv1 = null;
    target.tab_tv2 = null;
    target.viewpager = null;

    // Each listener captures the fragment, so removing it drops the label's reference back to the
    // fragment.
    tabTv1Click.setOnClickListener(null);
    tabTv1Click = null;
    tabTv2Click.setOnClickListener(null);
    tabTv2Click = null;
  }
}
