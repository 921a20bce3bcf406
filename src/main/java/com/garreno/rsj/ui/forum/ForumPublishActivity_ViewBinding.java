/*
 * Connects ForumPublishActivity's desEt and upload fields to the views with ids des_et and upload,
 * looked up under the window's decor view by default, and clears those fields again in unbind.
 */
package com.garreno.rsj.ui.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.widget.UploadImageLayout;

public class ForumPublishActivity_ViewBinding implements Unbinder {
  private ForumPublishActivity target;

  @UiThread
  public ForumPublishActivity_ViewBinding(ForumPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumPublishActivity_ViewBinding(ForumPublishActivity target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the view is missing or has another type.
    target.desEt = Utils.findRequiredViewAsType(source, R.id.des_et, "field 'desEt'", EditText.class);
    target.upload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'upload'", UploadImageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumPublishActivity target = this.target;
    // A second unbind throws, because target is set to null once the first call clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desEt = null;
    target.upload = null;
  }
}
