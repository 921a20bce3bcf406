/*
 * Connects UserDataActivity to its layout views. The constructor finds each required view in the
 * source hierarchy, casts it into the activity's field, and puts a debouncing click listener on
 * the eight clickable rows, each forwarding to onViewClicked. Three of those rows have no field on
 * the activity and are kept only here. unbind reverses the work by nulling the activity's fields
 * and detaching each listener, and it may run only once.
 */
package com.garreno.rsj.ui.user;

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

public class UserDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to refuse a second call.
   */
  private UserDataActivity target;

  /**
   * These references exist only so unbind can remove the listeners set in the constructor.
   */
  private View userAvatarLlView;
  private View userNameLayoutView;
  private View userAuthLlView;
  private View userPhoneLlView;
  private View loginOutView;
  private View jiashiLlView;
  private View jilingLlView;
  private View shixiLlView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  @UiThread
  public UserDataActivity_ViewBinding(UserDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or has the wrong type, naming the field in
    // the message.
    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatarIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_avatar_ll, "field 'userAvatarLl' and method 'onViewClicked'");
    target.userAvatarLl = Utils.castView(view, R.id.user_avatar_ll, "field 'userAvatarLl'", LinearLayout.class);
    userAvatarLlView = view;
    // The debouncing listener ignores a tap that comes too quickly after another, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_name_layout, "field 'userNameLayout' and method 'onViewClicked'");
    target.userNameLayout = Utils.castView(view, R.id.user_name_layout, "field 'userNameLayout'", LinearLayout.class);
    userNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userAuthTv = Utils.findRequiredViewAsType(source, R.id.user_auth_tv, "field 'userAuthTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_auth_ll, "field 'userAuthLl' and method 'onViewClicked'");
    target.userAuthLl = Utils.castView(view, R.id.user_auth_ll, "field 'userAuthLl'", LinearLayout.class);
    userAuthLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'userPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_phone_ll, "field 'userPhoneLl' and method 'onViewClicked'");
    target.userPhoneLl = Utils.castView(view, R.id.user_phone_ll, "field 'userPhoneLl'", LinearLayout.class);
    userPhoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "field 'exiangtuUserDataModify' and method 'onViewClicked'");
    target.exiangtuUserDataModify = Utils.castView(view, R.id.login_out, "field 'exiangtuUserDataModify'", TextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sfen_name = Utils.findRequiredViewAsType(source, R.id.sfen_name, "field 'sfen_name'", TextView.class);
    target.jishi_name = Utils.findRequiredViewAsType(source, R.id.jishi_name, "field 'jishi_name'", TextView.class);
    target.jiashi_tv = Utils.findRequiredViewAsType(source, R.id.jiashi_tv, "field 'jiashi_tv'", TextView.class);
    target.jialing_name = Utils.findRequiredViewAsType(source, R.id.jialing_name, "field 'jialing_name'", TextView.class);
    target.shixi_name = Utils.findRequiredViewAsType(source, R.id.shixi_name, "field 'shixi_name'", TextView.class);
    target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
    target.shenhe_tv = Utils.findRequiredViewAsType(source, R.id.shenhe_tv, "field 'shenhe_tv'", TextView.class);
    // These three rows have no field on the activity, so only the view holding the listener is
    // stored.
    view = Utils.findRequiredView(source, R.id.jiashi_ll, "method 'onViewClicked'");
    jiashiLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiling_ll, "method 'onViewClicked'");
    jilingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shixi_ll, "method 'onViewClicked'");
    shixiLlView = view;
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
    UserDataActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these views from the activity finds null.
    target.userAvatarIv = null;
    target.userAvatarLl = null;
    target.userNameTv = null;
    target.userNameLayout = null;
    target.userAuthTv = null;
    target.userAuthLl = null;
    target.userPhoneTv = null;
    target.userPhoneLl = null;
    target.exiangtuUserDataModify = null;
    target.sfen_name = null;
    target.jishi_name = null;
    target.jiashi_tv = null;
    target.jialing_name = null;
    target.shixi_name = null;
    target.tips_tv = null;
    target.shenhe_tv = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call back into the activity.
    userAvatarLlView.setOnClickListener(null);
    userAvatarLlView = null;
    userNameLayoutView.setOnClickListener(null);
    userNameLayoutView = null;
    userAuthLlView.setOnClickListener(null);
    userAuthLlView = null;
    userPhoneLlView.setOnClickListener(null);
    userPhoneLlView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    jiashiLlView.setOnClickListener(null);
    jiashiLlView = null;
    jilingLlView.setOnClickListener(null);
    jilingLlView = null;
    shixiLlView.setOnClickListener(null);
    shixiLlView = null;
  }
}
