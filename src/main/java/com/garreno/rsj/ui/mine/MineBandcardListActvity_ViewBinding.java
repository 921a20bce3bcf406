/*
 * Routes clicks on the view with id ltadd under a given root to
 * MineBandcardListActvity.onViewClicked and detaches that listener on unbind. When the footer is
 * the root, as the activity binds it, the id is looked up only inside the footer.
 */
package com.garreno.rsj.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class MineBandcardListActvity_ViewBinding implements Unbinder {
  private MineBandcardListActvity target;

  private View ltaddView;

  @UiThread
  public MineBandcardListActvity_ViewBinding(MineBandcardListActvity target) {
    // Uses the decor view as the root, for binding the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineBandcardListActvity_ViewBinding(final MineBandcardListActvity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ltadd, "method 'onViewClicked'");
    ltaddView = view;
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
    MineBandcardListActvity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ltaddView.setOnClickListener(null);
    ltaddView = null;
  }
}
