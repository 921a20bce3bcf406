/*
 * Connects PubFragment to its layout. The constructor finds tv_bage and stores it in the
 * fragment's field, then attaches a debounced click listener to four views, each forwarding to the
 * fragment's onClick. Those views are kept here so unbind can detach their listeners. unbind
 * clears the field, the listeners and the references, and throws if called again.
 */
package com.garreno.rsj.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class PubFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PubFragment target;

  private View tvAdd1View;

  private View tvAdd2View;

  private View ltMine1View;

  private View ltMine2View;

  /**
   * source must contain all five ids, or the lookup throws IllegalStateException naming the
   * missing field or method.
   */
  @UiThread
  public PubFragment_ViewBinding(final PubFragment target, View source) {
    this.target = target;

    View view;
    target.tv_bage = Utils.findRequiredViewAsType(source, R.id.tv_bage, "field 'tv_bage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_1, "method 'onClick'");
    tvAdd1View = view;
    // Each tap passes its own view to target.onClick, where the switch on the view id picks the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_2, "method 'onClick'");
    tvAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_mine_1, "method 'onClick'");
    ltMine1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_mine_2, "method 'onClick'");
    ltMine2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PubFragment target = this.target;
    // Nulling target before clearing anything makes a repeated unbind fail immediately rather than
    // touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bage = null;

    tvAdd1View.setOnClickListener(null);
    tvAdd1View = null;
    tvAdd2View.setOnClickListener(null);
    tvAdd2View = null;
    ltMine1View.setOnClickListener(null);
    ltMine1View = null;
    ltMine2View.setOnClickListener(null);
    ltMine2View = null;
  }
}
