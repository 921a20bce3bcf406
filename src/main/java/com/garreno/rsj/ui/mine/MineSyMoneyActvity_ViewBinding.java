/*
 * Binds MineSyMoneyActvity to its views: four amount TextViews become fields, and three clickable
 * views get debounced listeners that all call target.onViewClicked. The views are looked up by id,
 * and a missing or wrongly typed view throws at once. unbind clears the fields and listeners and
 * may be called only once.
 */
package com.garreno.rsj.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class MineSyMoneyActvity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value makes a second unbind throw.
   */
  private MineSyMoneyActvity target;

  /**
   * These three views have click handlers but no activity field, so they are kept here only so
   * unbind can detach them.
   */
  private View buttonRightView;

  private View buttonLeftView;

  private View ltBandcardView;

  @UiThread
  public MineSyMoneyActvity_ViewBinding(MineSyMoneyActvity target) {
    // For an activity the whole window is searched, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSyMoneyActvity_ViewBinding(MineSyMoneyActvity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is absent or is not a TextView.
    target.all_tv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'all_tv'", TextView.class);
    target.avilible_tv = Utils.findRequiredViewAsType(source, R.id.avilible_tv, "field 'avilible_tv'", TextView.class);
    target.red_tv = Utils.findRequiredViewAsType(source, R.id.red_tv, "field 'red_tv'", TextView.class);
    target.djie_tv = Utils.findRequiredViewAsType(source, R.id.djie_tv, "field 'djie_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_right, "method 'onViewClicked'");
    buttonRightView = view;
    // Debounced so a quick double tap on a button starts its screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    buttonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_bandcard, "method 'onViewClicked'");
    ltBandcardView = view;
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
    MineSyMoneyActvity target = this.target;
    // Guards against a double unbind; this.target is cleared first so a second call always reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all_tv = null;
    target.avilible_tv = null;
    target.red_tv = null;
    target.djie_tv = null;

    // Detaching the listeners drops their references to the activity, so the views cannot keep it
    // alive.
    buttonRightView.setOnClickListener(null);
    buttonRightView = null;
    buttonLeftView.setOnClickListener(null);
    buttonLeftView = null;
    ltBandcardView.setOnClickListener(null);
    ltBandcardView = null;
  }
}
