/*
 * Connects AreaPubActvity's annotated fields and click handler to views found in its layout, and
 * undoes this in unbind. Both buttons send their clicks to onViewClicked, which switches on the
 * view id.
 */
package com.garreno.rsj.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class AreaPubActvity_ViewBinding implements Unbinder {
  private AreaPubActvity target;

  /**
   * Kept so unbind can detach the click listeners after the target has been released.
   */
  private View cancelButtonView;
  private View sureButtonView;

  @UiThread
  public AreaPubActvity_ViewBinding(AreaPubActvity target) {
    // With no source view, the activity's window decor view is used as the root for every id
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaPubActvity_ViewBinding(final AreaPubActvity target, View source) {
    this.target = target;

    View view;
    target.rv_sheng = Utils.findRequiredViewAsType(source, R.id.rv_sheng, "field 'rv_sheng'", RecyclerView.class);
    target.rv_shi = Utils.findRequiredViewAsType(source, R.id.rv_shi, "field 'rv_shi'", RecyclerView.class);
    target.rv_qu = Utils.findRequiredViewAsType(source, R.id.rv_qu, "field 'rv_qu'", RecyclerView.class);
    // cancel_button is both stored in a field and given a click handler; sure_button only gets a
    // click handler.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancel_button' and method 'onViewClicked'");
    target.cancel_button = Utils.castView(view, R.id.cancel_button, "field 'cancel_button'", TextView.class);
    cancelButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a double tap does not call finish or setResult twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_button, "method 'onViewClicked'");
    sureButtonView = view;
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
    AreaPubActvity target = this.target;
    // A second unbind fails loudly instead of silently touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_sheng = null;
    target.rv_shi = null;
    target.rv_qu = null;
    target.cancel_button = null;

    // Removing the listeners releases the anonymous classes that hold the target activity.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
  }
}
