/*
 * Fills the activity's three annotated view fields by looking up their ids under a root view, and
 * sets them back to null on unbind. A lookup of a missing view or a view of the wrong type fails
 * at construction.
 */
package com.garreno.rsj.ui.pubjob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;

public class PubJobBuchongActivity_ViewBinding implements Unbinder {
  private PubJobBuchongActivity target;

  @UiThread
  public PubJobBuchongActivity_ViewBinding(PubJobBuchongActivity target) {
    // Without an explicit root, the search starts from the window's decor view, which covers the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PubJobBuchongActivity_ViewBinding(PubJobBuchongActivity target, View source) {
    this.target = target;

    target.buchong_et = Utils.findRequiredViewAsType(source, R.id.buchong_et, "field 'buchong_et'", EditText.class);
    target.nestview = Utils.findRequiredViewAsType(source, R.id.nestview, "field 'nestview'", NestFullGridView.class);
    target.sv_scoll = Utils.findRequiredViewAsType(source, R.id.sv_scoll, "field 'sv_scoll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubJobBuchongActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call reaches the check above.
    this.target = null;

    target.buchong_et = null;
    target.nestview = null;
    target.sv_scoll = null;
  }
}
