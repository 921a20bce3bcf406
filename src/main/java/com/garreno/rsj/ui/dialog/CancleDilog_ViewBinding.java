/*
 * Binds the dialog's noTv field for ButterKnife: the constructor looks up no_tv in the source view
 * and assigns it to the target, and unbind clears the field again.
 */
package com.garreno.rsj.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class CancleDilog_ViewBinding implements Unbinder {
  private CancleDilog target;

  @UiThread
  public CancleDilog_ViewBinding(CancleDilog target, View source) {
    this.target = target;

    target.noTv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'noTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleDilog target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noTv = null;
  }
}
