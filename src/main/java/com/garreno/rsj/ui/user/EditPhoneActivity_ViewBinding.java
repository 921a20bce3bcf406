/*
 * Connects an EditPhoneActivity to its views. Three views are looked up by id into the activity's
 * ButterKnife fields. The code button and the submit button get debounced click listeners that
 * call onViewClicked, matching the two ids that method switches on. Those two clicked views are
 * also kept here so unbind can remove their listeners. unbind clears everything once and throws on
 * a second call.
 */
package com.garreno.rsj.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.widget.ClearEditText;

public class EditPhoneActivity_ViewBinding implements Unbinder {
  private EditPhoneActivity target;

  private View view2131297357;

  private View view2131297335;

  @UiThread
  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    // Searches the decor view, so the activity's layout must already be set for the required
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.userUsernameEmailPhone = Utils.findRequiredViewAsType(source, R.id.user_username_email_phone, "field 'userUsernameEmailPhone'", ClearEditText.class);
    target.userVerificaCodePhone = Utils.findRequiredViewAsType(source, R.id.user_verifica_code_phone, "field 'userVerificaCodePhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.user_verifica_code_get_phone, "field 'userVerificaCodeGetPhone' and method 'onViewClicked'");
    target.userVerificaCodeGetPhone = Utils.castView(view, R.id.user_verifica_code_get_phone, "field 'userVerificaCodeGetPhone'", TextView.class);
    view2131297357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // EditPhoneActivity has no field for user_login_btn, so this view is found only to attach its
    // listener.
    view = Utils.findRequiredView(source, R.id.user_login_btn, "method 'onViewClicked'");
    view2131297335 = view;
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
    EditPhoneActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userUsernameEmailPhone = null;
    target.userVerificaCodePhone = null;
    target.userVerificaCodeGetPhone = null;

    // Removing the listeners drops each view's link back to the activity through the captured
    // target.
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
  }
}
