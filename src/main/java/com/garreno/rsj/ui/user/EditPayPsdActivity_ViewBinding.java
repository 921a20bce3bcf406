/*
 * Connects an EditPayPsdActivity to its layout. The constructor looks up seven views by id and
 * stores them in the activity's fields. It also gives four views debounced click listeners that
 * all forward to the activity's onViewClicked. Those four clicked views are kept in this object's
 * own fields so unbind can detach their listeners later. unbind may run once only: it clears
 * target, so a second call throws IllegalStateException.
 */
package com.garreno.rsj.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.widget.ClearEditText;

public class EditPayPsdActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private EditPayPsdActivity target;

  private View view2131297357;

  private View view2131297347;

  private View view2131297348;

  /**
   * Holds the user_login_btn view. The activity has no field for that button, so this reference is
   * the only way unbind can reach it to remove its listener.
   */
  private View view2131297335;

  @UiThread
  public EditPayPsdActivity_ViewBinding(EditPayPsdActivity target) {
    // Searches the window's decor view, so ids are found anywhere in the activity's content. The
    // layout must already be set, because a required view that isn't found makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPayPsdActivity_ViewBinding(final EditPayPsdActivity target, View source) {
    this.target = target;

    View view;
    target.userUsernameEmailPhone = Utils.findRequiredViewAsType(source, R.id.user_username_email_phone, "field 'userUsernameEmailPhone'", ClearEditText.class);
    target.userVerificaCodePhone = Utils.findRequiredViewAsType(source, R.id.user_verifica_code_phone, "field 'userVerificaCodePhone'", ClearEditText.class);
    // One lookup serves both the field and the click listener: the view is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.user_verifica_code_get_phone, "field 'userVerificaCodeGetPhone' and method 'onViewClicked'");
    target.userVerificaCodeGetPhone = Utils.castView(view, R.id.user_verifica_code_get_phone, "field 'userVerificaCodeGetPhone'", TextView.class);
    view2131297357 = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userPassword = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'userPassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.user_psd_see_iv, "field 'userPsdSeeIv' and method 'onViewClicked'");
    target.userPsdSeeIv = Utils.castView(view, R.id.user_psd_see_iv, "field 'userPsdSeeIv'", ImageView.class);
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userPasswordSure = Utils.findRequiredViewAsType(source, R.id.user_password_sure, "field 'userPasswordSure'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.user_psd_sure_see_iv, "field 'userPsdSureSeeIv' and method 'onViewClicked'");
    target.userPsdSureSeeIv = Utils.castView(view, R.id.user_psd_sure_see_iv, "field 'userPsdSureSeeIv'", ImageView.class);
    view2131297348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is found only to attach a listener; no activity field receives it.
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
    EditPayPsdActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of the layout.
    target.userUsernameEmailPhone = null;
    target.userVerificaCodePhone = null;
    target.userVerificaCodeGetPhone = null;
    target.userPassword = null;
    target.userPsdSeeIv = null;
    target.userPasswordSure = null;
    target.userPsdSureSeeIv = null;

    // Each anonymous listener captured target, so removing the listeners breaks the link from
    // these views back to the activity.
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131297348.setOnClickListener(null);
    view2131297348 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
  }
}
