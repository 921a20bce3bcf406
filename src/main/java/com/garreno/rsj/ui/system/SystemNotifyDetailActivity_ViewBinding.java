/*
 * Binds the title, time and content TextViews of SystemNotifyDetailActivity by resource id and
 * releases them on unbind. Each binding can be unbound once.
 */
package com.garreno.rsj.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class SystemNotifyDetailActivity_ViewBinding implements Unbinder {
  private SystemNotifyDetailActivity target;

  @UiThread
  public SystemNotifyDetailActivity_ViewBinding(SystemNotifyDetailActivity target) {
    // Starts the lookups from the window's decor view, which covers all of the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNotifyDetailActivity_ViewBinding(SystemNotifyDetailActivity target, View source) {
    this.target = target;

    // Throws at once if the id is missing or the view is not a TextView, rather than failing later
    // when the field is used.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotifyDetailActivity target = this.target;
    // target is nulled just after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.content = null;
  }
}
