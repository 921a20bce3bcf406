/*
 * Links SuggestActivity's fields to views by id and sends clicks on the submit view to
 * onViewClicked through a debouncing listener. unbind clears those fields and removes the
 * listener. The findRequired helpers throw if a view is missing or has the wrong type, with a
 * message naming the field.
 */
package com.garreno.rsj.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.widget.UploadImageLayout;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  /**
   * Holds the submit view so unbind can detach its click listener.
   */
  private View view7f090369;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    target.desEt = Utils.findRequiredViewAsType(source, R.id.des_et, "field 'desEt'", EditText.class);
    target.upload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'upload'", UploadImageLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_complaint, "field 'submitComplaint' and method 'onViewClicked'");
    target.submitComplaint = Utils.castView(view, R.id.submit_complaint, "field 'submitComplaint'", TextView.class);
    view7f090369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    // target set to null marks the bindings as cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desEt = null;
    target.upload = null;
    target.submitComplaint = null;

    view7f090369.setOnClickListener(null);
    view7f090369 = null;
  }
}
