/*
 * Connects a MineFragment to the views of its layout and, later, releases them. The constructor
 * looks up each view in the fragment's root view and stores plain views in the fragment's fields.
 * For clickable views it also sets a debounced click listener that forwards to
 * target.onViewClicked, so that one method gets every click from this screen and must tell them
 * apart by view id. Each clickable view is also kept in a field of this class, so unbind can
 * remove its listener. unbind must be called once, after the constructor, and clears both the
 * fragment's fields and these listener references.
 */
package com.garreno.rsj.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

/**
 * Unbinder for MineFragment: the constructor fills the fragment's view fields and click listeners,
 * and unbind undoes both exactly once.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is non-null between construction and unbind, and unbind uses a null
   * value to detect a second call.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can detach the listener set in the constructor; the other *View fields
   * below serve the same purpose for their own views.
   */
  private View toauthTvView;

  private View exchangeTvView;

  private View signTvView;

  private View openVipLlView;

  private View promiseMoneyLlView;

  private View ivBannerView;

  private View xufeiTvView;

  /**
   * From here the views have a click handler but no matching fragment field, so this class holds
   * the only reference to them.
   */
  private View mineTaskOrderView;

  private View mineExchangeOrderView;

  private View mineEvaluteTvView;

  private View mineMoneyDetailView;

  private View mineLvshiTvView;

  private View mineComplaintDirverTvView;

  private View mineSuggestTvView;

  private View mineContactKefuView;

  private View mineAboutTvView;

  private View mineHelpTvView;

  private View mineXfjluTvView;

  private View mineMoreTvView;

  private View yueTvView;

  private View topIvRightView;

  /**
   * There is no single-argument form that uses the window's decor view here; the caller passes the
   * fragment's own root view as source. The lookups throw as soon as a required id is missing from
   * that layout, so the layout and these ids must stay in step.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Reused for every clickable view in turn; each value is copied into its own field before the
    // next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws with the quoted description if the id is absent or the view is
    // not an ImageView, so a layout mismatch fails here at bind time rather than later as a null
    // or cast error.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", TextView.class);
    target.authTv = Utils.findRequiredViewAsType(source, R.id.auth_tv, "field 'authTv'", TextView.class);
    // Views that are both a field and a click source are found first as a plain View, then cast
    // with castView, which throws if the type does not match; the uncast reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.toauth_tv, "field 'toauthTv' and method 'onViewClicked'");
    target.toauthTv = Utils.castView(view, R.id.toauth_tv, "field 'toauthTv'", TextView.class);
    toauthTvView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself on
    // the main thread. This prevents a fast double tap from opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onViewClicked, passing the clicked view, so
        // adding a clickable id also needs a matching case there.
        target.onViewClicked(p0);
      }
    });
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    target.pointTv = Utils.findRequiredViewAsType(source, R.id.point_tv, "field 'pointTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_tv, "field 'exchangeTv' and method 'onViewClicked'");
    target.exchangeTv = Utils.castView(view, R.id.exchange_tv, "field 'exchangeTv'", TextView.class);
    exchangeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_tv, "field 'signTv' and method 'onViewClicked'");
    target.signTv = Utils.castView(view, R.id.sign_tv, "field 'signTv'", TextView.class);
    signTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.openVipHasTv = Utils.findRequiredViewAsType(source, R.id.open_vip_has_tv, "field 'openVipHasTv'", TextView.class);
    target.openVipNoLl = Utils.findRequiredViewAsType(source, R.id.open_vip_no_ll, "field 'openVipNoLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.open_vip_ll, "field 'openVipLl' and method 'onViewClicked'");
    target.openVipLl = Utils.castView(view, R.id.open_vip_ll, "field 'openVipLl'", LinearLayout.class);
    openVipLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.promiseMoneyHasTv = Utils.findRequiredViewAsType(source, R.id.promise_money_has_tv, "field 'promiseMoneyHasTv'", TextView.class);
    target.promiseMoneyNoLl = Utils.findRequiredViewAsType(source, R.id.promise_money_no_ll, "field 'promiseMoneyNoLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.promise_money_ll, "field 'promiseMoneyLl' and method 'onViewClicked'");
    target.promiseMoneyLl = Utils.castView(view, R.id.promise_money_ll, "field 'promiseMoneyLl'", LinearLayout.class);
    promiseMoneyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'iv_banner' and method 'onViewClicked'");
    target.iv_banner = Utils.castView(view, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    target.hydqi_tv = Utils.findRequiredViewAsType(source, R.id.hydqi_tv, "field 'hydqi_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xufei_tv, "field 'xufei_tv' and method 'onViewClicked'");
    target.xufei_tv = Utils.castView(view, R.id.xufei_tv, "field 'xufei_tv'", TextView.class);
    xufeiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ft_bage = Utils.findRequiredViewAsType(source, R.id.ft_bage, "field 'ft_bage'", FrameLayout.class);
    // This view and the ones after it are looked up only to attach the click handler; the
    // description names just the method because no field receives them.
    view = Utils.findRequiredView(source, R.id.mine_task_order, "method 'onViewClicked'");
    mineTaskOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_exchange_order, "method 'onViewClicked'");
    mineExchangeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_evalute_tv, "method 'onViewClicked'");
    mineEvaluteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_money_detail, "method 'onViewClicked'");
    mineMoneyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_lvshi_tv, "method 'onViewClicked'");
    mineLvshiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_complaint_dirver_tv, "method 'onViewClicked'");
    mineComplaintDirverTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_suggest_tv, "method 'onViewClicked'");
    mineSuggestTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_contact_kefu, "method 'onViewClicked'");
    mineContactKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about_tv, "method 'onViewClicked'");
    mineAboutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_help_tv, "method 'onViewClicked'");
    mineHelpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_xfjlu_tv, "method 'onViewClicked'");
    mineXfjluTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_more_tv, "method 'onViewClicked'");
    mineMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yue_tv, "method 'onViewClicked'");
    yueTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_iv_right, "method 'onViewClicked'");
    topIvRightView = view;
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
    // The local copy is still needed after the field is cleared below, so the target's fields can
    // be nulled.
    MineFragment target = this.target;
    // A second unbind, or one after a failed constructor, finds target already null and throws
    // instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work means that even a call that fails midway
    // cannot run again.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be freed while the fragment object
    // lives on; any later use of these fields in the fragment will see null.
    target.avatarIv = null;
    target.usernameTv = null;
    target.authTv = null;
    target.toauthTv = null;
    target.descriptionTv = null;
    target.pointTv = null;
    target.exchangeTv = null;
    target.signTv = null;
    target.openVipHasTv = null;
    target.openVipNoLl = null;
    target.openVipLl = null;
    target.promiseMoneyHasTv = null;
    target.promiseMoneyNoLl = null;
    target.promiseMoneyLl = null;
    target.iv_banner = null;
    target.balance_tv = null;
    target.hydqi_tv = null;
    target.xufei_tv = null;
    target.ft_bage = null;

    // Removing each listener drops the anonymous inner class, which holds a reference to the
    // fragment, so the views no longer keep the fragment alive.
    toauthTvView.setOnClickListener(null);
    toauthTvView = null;
    exchangeTvView.setOnClickListener(null);
    exchangeTvView = null;
    signTvView.setOnClickListener(null);
    signTvView = null;
    openVipLlView.setOnClickListener(null);
    openVipLlView = null;
    promiseMoneyLlView.setOnClickListener(null);
    promiseMoneyLlView = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    xufeiTvView.setOnClickListener(null);
    xufeiTvView = null;
    mineTaskOrderView.setOnClickListener(null);
    mineTaskOrderView = null;
    mineExchangeOrderView.setOnClickListener(null);
    mineExchangeOrderView = null;
    mineEvaluteTvView.setOnClickListener(null);
    mineEvaluteTvView = null;
    mineMoneyDetailView.setOnClickListener(null);
    mineMoneyDetailView = null;
    mineLvshiTvView.setOnClickListener(null);
    mineLvshiTvView = null;
    mineComplaintDirverTvView.setOnClickListener(null);
    mineComplaintDirverTvView = null;
    mineSuggestTvView.setOnClickListener(null);
    mineSuggestTvView = null;
    mineContactKefuView.setOnClickListener(null);
    mineContactKefuView = null;
    mineAboutTvView.setOnClickListener(null);
    mineAboutTvView = null;
    mineHelpTvView.setOnClickListener(null);
    mineHelpTvView = null;
    mineXfjluTvView.setOnClickListener(null);
    mineXfjluTvView = null;
    mineMoreTvView.setOnClickListener(null);
    mineMoreTvView = null;
    yueTvView.setOnClickListener(null);
    yueTvView = null;
    topIvRightView.setOnClickListener(null);
    topIvRightView = null;
  }
}
