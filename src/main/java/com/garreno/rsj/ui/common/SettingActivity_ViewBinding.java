/*
 * Connects SettingActivity to its layout. The constructor finds each required view, casts it into
 * the activity's fields, and attaches a debouncing click listener to each of the eight clickable
 * views that forwards to onViewClicked. The clickable views are also kept here so unbind can
 * detach their listeners. unbind clears the activity fields and these references, and it may be
 * called only once.
 */
package com.garreno.rsj.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only so unbind can remove the listeners; clear_cache is also stored in an activity field,
   * while the other seven are not.
   */
  private View clearCacheView;
  private View complainView;
  private View updateLtView;
  private View usehelpView;
  private View aboutEcxView;
  private View userExitBtnView;
  private View loginOutView;
  private View tvZhuxiaoView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, or the view has the wrong type, this throws an IllegalStateException
    // whose message contains the given description.
    target.settingCache = Utils.findRequiredViewAsType(source, R.id.setting_cache, "field 'settingCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onViewClicked'");
    target.clearCache = Utils.castView(view, R.id.clear_cache, "field 'clearCache'", RelativeLayout.class);
    clearCacheView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables clicks after the current one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'signLayout'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.updateName = Utils.findRequiredViewAsType(source, R.id.update_name, "field 'updateName'", TextView.class);
    target.helpName = Utils.findRequiredViewAsType(source, R.id.help_name, "field 'helpName'", TextView.class);
    target.updateTagIv = Utils.findRequiredViewAsType(source, R.id.update_tag_iv, "field 'updateTagIv'", ImageView.class);
    // The remaining clickable views have no activity field and are looked up only to receive the
    // click forwarder.
    view = Utils.findRequiredView(source, R.id.complain, "method 'onViewClicked'");
    complainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_lt, "method 'onViewClicked'");
    updateLtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usehelp, "method 'onViewClicked'");
    usehelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_ecx, "method 'onViewClicked'");
    aboutEcxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_exit_btn, "method 'onViewClicked'");
    userExitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "method 'onViewClicked'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuxiao, "method 'onViewClicked'");
    tvZhuxiaoView = view;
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
    SettingActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so it no longer references the views after unbinding.
    target.settingCache = null;
    target.clearCache = null;
    target.signLayout = null;
    target.textView = null;
    target.updateName = null;
    target.helpName = null;
    target.updateTagIv = null;

    // Removing each listener drops its captured reference to the activity; each stored view
    // reference is then cleared.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    complainView.setOnClickListener(null);
    complainView = null;
    updateLtView.setOnClickListener(null);
    updateLtView = null;
    usehelpView.setOnClickListener(null);
    usehelpView = null;
    aboutEcxView.setOnClickListener(null);
    aboutEcxView = null;
    userExitBtnView.setOnClickListener(null);
    userExitBtnView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    tvZhuxiaoView.setOnClickListener(null);
    tvZhuxiaoView = null;
  }
}
