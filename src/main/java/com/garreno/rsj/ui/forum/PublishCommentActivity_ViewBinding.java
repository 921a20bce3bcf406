/*
 * Connects PublishCommentActivity's annotated fields and its onClick handler to views found under
 * a root view. The one-argument constructor uses the activity window's decor view as that root.
 * The two clickable views get debouncing listeners that forward to target.onClick. These views are
 * also kept in fields so unbind can later detach those listeners. Each lookup uses ButterKnife's
 * required-view helpers, which throw when an id is not found or has the wrong type.
 */
package com.garreno.rsj.ui.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class PublishCommentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings were already released.
   */
  private PublishCommentActivity target;

  private View simpleInputBkgView;
  private View sendTvView;

  @UiThread
  public PublishCommentActivity_ViewBinding(PublishCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCommentActivity_ViewBinding(final PublishCommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.simple_input_bkg, "field 'simpleInputBkg' and method 'onClick'");
    target.simpleInputBkg = view;
    simpleInputBkgView = view;
    // DebouncingOnClickListener drops a second click that arrives within its debounce window, so a
    // double tap on send calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.simpleInputEditor = Utils.findRequiredViewAsType(source, R.id.simple_input_editor, "field 'simpleInputEditor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onClick'");
    // The same view object serves as the typed field and as the listener holder, so unbind can
    // detach its listener later.
    target.sendTv = Utils.castView(view, R.id.send_tv, "field 'sendTv'", TextView.class);
    sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.simpleInputSelectorContainer = Utils.findRequiredViewAsType(source, R.id.simple_input_selector_container, "field 'simpleInputSelectorContainer'", FrameLayout.class);
    target.simpleInputRoot = Utils.findRequiredViewAsType(source, R.id.simple_input_root, "field 'simpleInputRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCommentActivity target = this.target;
    // A second unbind fails immediately instead of dereferencing the already-cleared listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleInputBkg = null;
    target.simpleInputEditor = null;
    target.sendTv = null;
    target.simpleInputSelectorContainer = null;
    target.simpleInputRoot = null;

    // Detaching the listeners drops the anonymous classes that hold a reference to the activity.
    simpleInputBkgView.setOnClickListener(null);
    simpleInputBkgView = null;
    sendTvView.setOnClickListener(null);
    sendTvView = null;
  }
}
