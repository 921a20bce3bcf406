/*
 * Connects ComplainActivity's bound fields and click handlers to views in its layout. The
 * one-argument constructor searches from the window's decor view. Each lookup is required, so a
 * missing id or a view of the wrong type throws with the field name in the message. The submit and
 * select-order views get debouncing listeners that forward to onViewClicked and onSelectClicked.
 * They are kept in two fields so that unbind can detach those listeners after clearing every bound
 * field.
 */
package com.garreno.rsj.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.library.flowlayout.TagFlowLayout;

public class ComplainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and then used as the already-cleared marker.
   */
  private ComplainActivity target;

  /**
   * Submit view, kept so unbind can remove its click listener.
   */
  private View view2131297129;

  /**
   * Select-order view; the activity has no field for it, only the onSelectClicked handler.
   */
  private View view2131297068;

  @UiThread
  public ComplainActivity_ViewBinding(ComplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainActivity_ViewBinding(final ComplainActivity target, View source) {
    this.target = target;

    View view;
    target.desEt = Utils.findRequiredViewAsType(source, R.id.des_et, "field 'desEt'", EditText.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    // Looked up once as a plain View because it serves both a field and a click method, then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.submit_complaint, "field 'submitComplaint' and method 'onViewClicked'");
    target.submitComplaint = Utils.castView(view, R.id.submit_complaint, "field 'submitComplaint'", TextView.class);
    view2131297129 = view;
    // The debouncing listener drops rapid repeated taps, so one quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lt_select_order = Utils.findRequiredViewAsType(source, R.id.lt_select_order, "field 'lt_select_order'", LinearLayout.class);
    target.order_number_tv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'order_number_tv'", TextView.class);
    target.orderstatus = Utils.findRequiredViewAsType(source, R.id.orderstatus, "field 'orderstatus'", TextView.class);
    target.start_address_tv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'start_address_tv'", TextView.class);
    target.end_address_tv = Utils.findRequiredViewAsType(source, R.id.end_address_tv, "field 'end_address_tv'", TextView.class);
    target.tv_timr = Utils.findRequiredViewAsType(source, R.id.tv_timr, "field 'tv_timr'", TextView.class);
    target.lt_bottom = Utils.findRequiredViewAsType(source, R.id.lt_bottom, "field 'lt_bottom'", LinearLayout.class);
    target.lt_sub = Utils.findRequiredViewAsType(source, R.id.lt_sub, "field 'lt_sub'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.selectorder, "method 'onSelectClicked'");
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of running again.
    this.target = null;

    target.desEt = null;
    target.flowlayout = null;
    target.phoneEt = null;
    target.submitComplaint = null;
    target.lt_select_order = null;
    target.order_number_tv = null;
    target.orderstatus = null;
    target.start_address_tv = null;
    target.end_address_tv = null;
    target.tv_timr = null;
    target.lt_bottom = null;
    target.lt_sub = null;

    // Removing the listeners stops the views from holding references back into the activity
    // through the anonymous listeners.
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
  }
}
