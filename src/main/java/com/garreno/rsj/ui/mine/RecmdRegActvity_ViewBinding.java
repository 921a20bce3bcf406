/*
 * Links RecmdRegActvity's QR image and invitation-code fields to their layout views, and clears
 * them again on unbind. A missing or mistyped view throws during construction, and calling unbind
 * twice throws IllegalStateException.
 */
package com.garreno.rsj.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class RecmdRegActvity_ViewBinding implements Unbinder {
  private RecmdRegActvity target;

  @UiThread
  public RecmdRegActvity_ViewBinding(RecmdRegActvity target) {
    // Searches from the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecmdRegActvity_ViewBinding(RecmdRegActvity target, View source) {
    this.target = target;

    target.qrcode_img = Utils.findRequiredViewAsType(source, R.id.qrcode_img, "field 'qrcode_img'", ImageView.class);
    target.tv_yaoqingcode = Utils.findRequiredViewAsType(source, R.id.tv_yaoqingcode, "field 'tv_yaoqingcode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecmdRegActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcode_img = null;
    target.tv_yaoqingcode = null;
  }
}
