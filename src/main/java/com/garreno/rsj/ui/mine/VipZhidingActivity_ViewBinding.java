/*
 * Connects the activity's fields and clicks to its layout. The constructor finds each view by
 * resource id under a root view, stores it in the matching activity field, and gives five of them
 * a click listener that forwards to onViewClicked. unbind reverses this and may run only once.
 */
package com.garreno.rsj.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;

public class VipZhidingActivity_ViewBinding implements Unbinder {
  private VipZhidingActivity target;

  /**
   * Each clickable view is also kept here, so unbind can detach its listener after the activity's
   * fields are nulled.
   */
  private View view2131296947;

  private View view2131296938;

  private View view2131296945;

  private View view2131296332;

  private View view2131296580;

  @UiThread
  public VipZhidingActivity_ViewBinding(VipZhidingActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipZhidingActivity_ViewBinding(final VipZhidingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has another type; the quoted text names the field in that
    // error.
    target.vip_gridview = Utils.findRequiredViewAsType(source, R.id.vip_gridview, "field 'vip_gridview'", NestFullGridView.class);
    target.payWeixinIv = Utils.findRequiredViewAsType(source, R.id.pay_weixin_iv, "field 'payWeixinIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_weixin_ll, "field 'payWeixinLl' and method 'onViewClicked'");
    target.payWeixinLl = Utils.castView(view, R.id.pay_weixin_ll, "field 'payWeixinLl'", LinearLayout.class);
    view2131296947 = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap on pay calls requestpay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payAlipayIv = Utils.findRequiredViewAsType(source, R.id.pay_alipay_iv, "field 'payAlipayIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_alipay_ll, "field 'payAlipayLl' and method 'onViewClicked'");
    target.payAlipayLl = Utils.castView(view, R.id.pay_alipay_ll, "field 'payAlipayLl'", LinearLayout.class);
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_tv, "field 'payTv' and method 'onViewClicked'");
    target.payTv = Utils.castView(view, R.id.pay_tv, "field 'payTv'", TextView.class);
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paySuccessPrice = Utils.findRequiredViewAsType(source, R.id.pay_success_price, "field 'paySuccessPrice'", TextView.class);
    target.payOrderNum = Utils.findRequiredViewAsType(source, R.id.pay_order_num, "field 'payOrderNum'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = Utils.castView(view, R.id.back_tv, "field 'backTv'", TextView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paySuccessLl = Utils.findRequiredViewAsType(source, R.id.pay_success_ll, "field 'paySuccessLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goto_pay, "field 'gotoPay' and method 'onViewClicked'");
    target.gotoPay = Utils.castView(view, R.id.goto_pay, "field 'gotoPay'", TextView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payFaiedLl = Utils.findRequiredViewAsType(source, R.id.pay_faied_ll, "field 'payFaiedLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipZhidingActivity target = this.target;
    // A second call fails here, since target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views, so they can be released along with the layout.
    target.vip_gridview = null;
    target.payWeixinIv = null;
    target.payWeixinLl = null;
    target.payAlipayIv = null;
    target.payAlipayLl = null;
    target.payTv = null;
    target.paySuccessPrice = null;
    target.payOrderNum = null;
    target.payTime = null;
    target.backTv = null;
    target.paySuccessLl = null;
    target.gotoPay = null;
    target.payFaiedLl = null;

    // The listeners capture target, so they are removed to keep the views from holding on to the
    // activity.
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
  }
}
