/*
 * Connects VipActivity's @BindView fields and its @OnClick handler to views in its layout, and
 * detaches them again. ButterKnife.bind(this) uses the one-argument constructor, which takes the
 * window's decor view as the root. The two-argument constructor looks up each id, fills the
 * matching target field, and gives the five clickable views a debouncing listener that forwards to
 * onViewClicked. It keeps each of those views in a field so unbind can remove its listener. unbind
 * clears every field and listener and can run only once.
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

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View payWeixinLlView;
  private View payAlipayLlView;
  private View payTvView;
  private View backTvView;
  private View gotoPayView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing or the view
    // has the wrong type.
    target.viplist_ll = Utils.findRequiredViewAsType(source, R.id.viplist_ll, "field 'viplist_ll'", LinearLayout.class);
    target.payWeixinIv = Utils.findRequiredViewAsType(source, R.id.pay_weixin_iv, "field 'payWeixinIv'", ImageView.class);
    // Looked up once as a plain View, because the same view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.pay_weixin_ll, "field 'payWeixinLl' and method 'onViewClicked'");
    target.payWeixinLl = Utils.castView(view, R.id.pay_weixin_ll, "field 'payWeixinLl'", LinearLayout.class);
    // Kept here only so unbind can later remove this view's listener.
    payWeixinLlView = view;
    // The debouncing listener ignores repeated clicks until the main thread's next posted message
    // runs, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payAlipayIv = Utils.findRequiredViewAsType(source, R.id.pay_alipay_iv, "field 'payAlipayIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_alipay_ll, "field 'payAlipayLl' and method 'onViewClicked'");
    target.payAlipayLl = Utils.castView(view, R.id.pay_alipay_ll, "field 'payAlipayLl'", LinearLayout.class);
    payAlipayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_tv, "field 'payTv' and method 'onViewClicked'");
    target.payTv = Utils.castView(view, R.id.pay_tv, "field 'payTv'", TextView.class);
    payTvView = view;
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
    backTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paySuccessLl = Utils.findRequiredViewAsType(source, R.id.pay_success_ll, "field 'paySuccessLl'", LinearLayout.class);
    // goto_pay is wired to the same onViewClicked handler as the other four clickable views.
    view = Utils.findRequiredView(source, R.id.goto_pay, "field 'gotoPay' and method 'onViewClicked'");
    target.gotoPay = Utils.castView(view, R.id.goto_pay, "field 'gotoPay'", TextView.class);
    gotoPayView = view;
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
    VipActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the activity even if a later step throws.
    this.target = null;

    target.viplist_ll = null;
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

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    payWeixinLlView.setOnClickListener(null);
    payWeixinLlView = null;
    payAlipayLlView.setOnClickListener(null);
    payAlipayLlView = null;
    payTvView.setOnClickListener(null);
    payTvView = null;
    backTvView.setOnClickListener(null);
    backTvView = null;
    gotoPayView.setOnClickListener(null);
    gotoPayView = null;
  }
}
