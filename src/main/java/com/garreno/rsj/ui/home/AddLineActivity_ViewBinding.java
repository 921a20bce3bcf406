/*
 * Connects AddLineActivity's annotated views and its onViewClicked handler to views found under a
 * root view. The one-argument constructor uses the activity window's decor view as that root.
 * Three containers forward clicks to onViewClicked through debouncing listeners: start_ll, end_ll
 * and sure_tv. Each of the three is kept in a field, so unbind can detach its listener. The plain
 * text views are only looked up and assigned. Every lookup is required, so a missing id or a wrong
 * type throws while binding. unbind releases every field and every listener, and a second call
 * throws instead of repeating that work.
 */
package com.garreno.rsj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class AddLineActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; it serves as the already-unbound marker.
   */
  private AddLineActivity target;

  /**
   * Raw views that received click listeners, held only so unbind can remove them.
   */
  private View startLlView;
  private View endLlView;
  private View sureTvView;

  @UiThread
  public AddLineActivity_ViewBinding(AddLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLineActivity_ViewBinding(final AddLineActivity target, View source) {
    this.target = target;

    View view;
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_ll, "field 'startLl' and method 'onViewClicked'");
    // The found view is cast to the field's type, and the same object is kept for unbind.
    target.startLl = Utils.castView(view, R.id.start_ll, "field 'startLl'", LinearLayout.class);
    startLlView = view;
    // All three listeners route to the one handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.endTv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'endTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_ll, "field 'endLl' and method 'onViewClicked'");
    target.endLl = Utils.castView(view, R.id.end_ll, "field 'endLl'", LinearLayout.class);
    endLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The limit labels are bound regardless of mode; the activity only changes their text in the
    // pubjob flow.
    target.start_max_tv = Utils.findRequiredViewAsType(source, R.id.start_max_tv, "field 'start_max_tv'", TextView.class);
    target.end_max_tv = Utils.findRequiredViewAsType(source, R.id.end_max_tv, "field 'end_max_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLineActivity target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTv = null;
    target.startLl = null;
    target.endTv = null;
    target.endLl = null;
    target.sureTv = null;
    target.start_max_tv = null;
    target.end_max_tv = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    startLlView.setOnClickListener(null);
    startLlView = null;
    endLlView.setOnClickListener(null);
    endLlView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
  }
}
