/*
 * Connects EvalueReplyActivity to its views. The constructor looks up the reply field and the
 * scroll area in the source view, failing if either is missing, and routes scroll-area clicks to
 * onViewClicked through a debouncing listener. unbind clears those references once and throws if
 * it is called again.
 */
package com.garreno.rsj.ui.taskorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class EvalueReplyActivity_ViewBinding implements Unbinder {
  private EvalueReplyActivity target;

  private View view2131297134;

  @UiThread
  public EvalueReplyActivity_ViewBinding(EvalueReplyActivity target) {
    // With no source view given, the views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvalueReplyActivity_ViewBinding(final EvalueReplyActivity target, View source) {
    this.target = target;

    View view;
    target.reply_et = Utils.findRequiredViewAsType(source, R.id.reply_et, "field 'reply_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sv_scoll, "method 'onViewClicked'");
    view2131297134 = view;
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
    EvalueReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reply_et = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
  }
}
