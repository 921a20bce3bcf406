/*
 * Connects a LoginActivity to the views of its window. The constructor looks up each required view
 * by id and stores it in the activity's matching field. It also wires nine clickable views to the
 * activity's single onViewClicked method through debouncing listeners, so onViewClicked must tell
 * the nine sources apart by view id. unbind() reverses this work, nulling the activity's fields
 * and detaching the nine listeners, and may run only once per binder. The activity's fields are
 * usable only between construction and unbind().
 */
package com.garreno.rsj.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks the binder as already
   * unbound, which is what makes a second unbind() throw.
   */
  private LoginActivity target;

  /**
   * Clickable views are kept here even when the activity has its own field, because unbind() nulls
   * the activity's fields first and still needs these references to remove listeners; the last
   * five have no activity field at all.
   */
  private View userRegisterVerificaCodeGetPhoneView;
  private View userLoginRegisterView;
  private View userLoginBtnView;
  private View loginSpeechCodeView;
  private View dealDesView;
  private View dealDes2View;
  private View mineContactKefuView;
  private View usehelpView;
  private View userOnekeyLoginBtnView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the layout must already be set on the activity or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between its lookup and its listener wiring.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the quoted text names the field in that message.
    target.userLoginUsernameEmailPhone = Utils.findRequiredViewAsType(source, R.id.user_login_username_email_phone, "field 'userLoginUsernameEmailPhone'", ClearEditText.class);
    target.userRegisterVerificaCodePhone = Utils.findRequiredViewAsType(source, R.id.user_register_verifica_code_phone, "field 'userRegisterVerificaCodePhone'", ClearEditText.class);
    // Clickable views are fetched untyped first so the same object can be cast into the activity
    // field, kept for unbind(), and given a listener.
    view = Utils.findRequiredView(source, R.id.user_register_verifica_code_get_phone, "field 'userRegisterVerificaCodeGetPhone' and method 'onViewClicked'");
    target.userRegisterVerificaCodeGetPhone = Utils.castView(view, R.id.user_register_verifica_code_get_phone, "field 'userRegisterVerificaCodeGetPhone'", TextView.class);
    userRegisterVerificaCodeGetPhoneView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so repeated taps in that window do not reach onViewClicked again.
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
    view = Utils.findRequiredView(source, R.id.login_speech_code, "field 'login_speech_code' and method 'onViewClicked'");
    target.login_speech_code = Utils.castView(view, R.id.login_speech_code, "field 'login_speech_code'", LinearLayout.class);
    loginSpeechCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_appversion = Utils.findRequiredViewAsType(source, R.id.tv_appversion, "field 'tv_appversion'", TextView.class);
    target.iv_login_splash = Utils.findRequiredViewAsType(source, R.id.iv_login_splash, "field 'iv_login_splash'", LinearLayout.class);
    target.login_ln = Utils.findRequiredViewAsType(source, R.id.login_ln, "field 'login_ln'", LinearLayout.class);
    target.login_bot = Utils.findRequiredViewAsType(source, R.id.login_bot, "field 'login_bot'", LinearLayout.class);
    target.wwwdsa = Utils.findRequiredViewAsType(source, R.id.wwwdsa, "field 'wwwdsa'", EditText.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    // These five views only route clicks: the description names just the method, and no activity
    // field receives them.
    view = Utils.findRequiredView(source, R.id.deal_des, "method 'onViewClicked'");
    dealDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deal_des2, "method 'onViewClicked'");
    dealDes2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_contact_kefu, "method 'onViewClicked'");
    mineContactKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.usehelp, "method 'onViewClicked'");
    usehelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_onekey_login_btn, "method 'onViewClicked'");
    userOnekeyLoginBtnView = view;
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
    LoginActivity target = this.target;
    // Because target is cleared before the fields are reset, a repeated call fails here instead of
    // touching an activity that was already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views; any activity code that reads
    // them afterwards gets null.
    target.userLoginUsernameEmailPhone = null;
    target.userRegisterVerificaCodePhone = null;
    target.userRegisterVerificaCodeGetPhone = null;
    target.registerDes = null;
    target.userLoginRegister = null;
    target.userLoginBtn = null;
    target.login_speech_code = null;
    target.tv_appversion = null;
    target.iv_login_splash = null;
    target.login_ln = null;
    target.login_bot = null;
    target.wwwdsa = null;
    target.cb_agree = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture the
    // activity.
    userRegisterVerificaCodeGetPhoneView.setOnClickListener(null);
    userRegisterVerificaCodeGetPhoneView = null;
    userLoginRegisterView.setOnClickListener(null);
    userLoginRegisterView = null;
    userLoginBtnView.setOnClickListener(null);
    userLoginBtnView = null;
    loginSpeechCodeView.setOnClickListener(null);
    loginSpeechCodeView = null;
    dealDesView.setOnClickListener(null);
    dealDesView = null;
    dealDes2View.setOnClickListener(null);
    dealDes2View = null;
    mineContactKefuView.setOnClickListener(null);
    mineContactKefuView = null;
    usehelpView.setOnClickListener(null);
    usehelpView = null;
    userOnekeyLoginBtnView.setOnClickListener(null);
    userOnekeyLoginBtnView = null;
  }
}
