/*
 * Binds a RegisterActivity to its window's views. Six ids are looked up and stored in the
 * activity's fields, and three of those views also get debouncing click listeners that call the
 * activity's onViewClicked. unbind() clears all six fields and the three listeners, and throws if
 * it runs a second time.
 */
package com.garreno.rsj.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.widget.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The binder keeps its own references to the three clickable views, which unbind() needs after
   * the activity's fields have been nulled.
   */
  private View userRegisterVerificaCodeGetPhoneView;
  private View userLoginRegisterView;
  private View userLoginBtnView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looks up ids from the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws IllegalStateException naming the quoted
    // field.
    target.userLoginUsernameEmailPhone = Utils.findRequiredViewAsType(source, R.id.user_login_username_email_phone, "field 'userLoginUsernameEmailPhone'", ClearEditText.class);
    target.userRegisterVerificaCodePhone = Utils.findRequiredViewAsType(source, R.id.user_register_verifica_code_phone, "field 'userRegisterVerificaCodePhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.user_register_verifica_code_get_phone, "field 'userRegisterVerificaCodeGetPhone' and method 'onViewClicked'");
    target.userRegisterVerificaCodeGetPhone = Utils.castView(view, R.id.user_register_verifica_code_get_phone, "field 'userRegisterVerificaCodeGetPhone'", TextView.class);
    userRegisterVerificaCodeGetPhoneView = view;
    // Clicks that arrive before the listener re-enables itself on the next main-thread pass are
    // dropped instead of reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.registerDes = Utils.findRequiredViewAsType(source, R.id.register_des, "field 'registerDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_login_register, "field 'userLoginRegister' and method 'onViewClicked'");
    target.userLoginRegister = Utils.castView(view, R.id.user_login_register, "field 'userLoginRegister'", LinearLayout.class);
    userLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_login_btn, "field 'userLoginBtn' and method 'onViewClicked'");
    target.userLoginBtn = Utils.castView(view, R.id.user_login_btn, "field 'userLoginBtn'", TextView.class);
    userLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target doubles as the bound flag: it is nulled before anything else, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLoginUsernameEmailPhone = null;
    target.userRegisterVerificaCodePhone = null;
    target.userRegisterVerificaCodeGetPhone = null;
    target.registerDes = null;
    target.userLoginRegister = null;
    target.userLoginBtn = null;

    // The listeners capture the activity, so removing them stops these views from keeping it
    // reachable.
    userRegisterVerificaCodeGetPhoneView.setOnClickListener(null);
    userRegisterVerificaCodeGetPhoneView = null;
    userLoginRegisterView.setOnClickListener(null);
    userLoginRegisterView = null;
    userLoginBtnView.setOnClickListener(null);
    userLoginBtnView = null;
  }
}
