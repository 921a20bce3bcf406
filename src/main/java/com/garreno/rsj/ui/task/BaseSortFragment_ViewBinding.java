/*
 * Binds the fragment's five sort buttons, two route text views and route frame from the inflated
 * view, and clears those fields again on unbind.
 */
package com.garreno.rsj.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.rsj.widgets.NativeSortButton;

public class BaseSortFragment_ViewBinding implements Unbinder {
  private BaseSortFragment target;

  @UiThread
  public BaseSortFragment_ViewBinding(BaseSortFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or of the wrong type, so the layout must
    // contain all eight views.
    target.sort1 = Utils.findRequiredViewAsType(source, R.id.sort_1, "field 'sort1'", NativeSortButton.class);
    target.sort2 = Utils.findRequiredViewAsType(source, R.id.sort_2, "field 'sort2'", NativeSortButton.class);
    target.sort3 = Utils.findRequiredViewAsType(source, R.id.sort_3, "field 'sort3'", NativeSortButton.class);
    target.sort4 = Utils.findRequiredViewAsType(source, R.id.sort_4, "field 'sort4'", NativeSortButton.class);
    target.sort5 = Utils.findRequiredViewAsType(source, R.id.sort_5, "field 'sort5'", NativeSortButton.class);
    target.lineStart = Utils.findRequiredViewAsType(source, R.id.line_start, "field 'lineStart'", TextView.class);
    target.endStart = Utils.findRequiredViewAsType(source, R.id.end_start, "field 'endStart'", TextView.class);
    target.lineFl = Utils.findRequiredViewAsType(source, R.id.line_fl, "field 'lineFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSortFragment target = this.target;
    // A second unbind fails fast because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be released once the fragment's view is destroyed.
    target.sort1 = null;
    target.sort2 = null;
    target.sort3 = null;
    target.sort4 = null;
    target.sort5 = null;
    target.lineStart = null;
    target.endStart = null;
    target.lineFl = null;
  }
}
