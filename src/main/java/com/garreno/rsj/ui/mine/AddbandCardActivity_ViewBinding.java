/*
 * Binds the activity's four input views and sends clicks on ltselect and sure_tv to onViewClicked
 * through debouncing listeners. unbind clears the fields and both listeners, and throws if it is
 * called a second time.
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

public class AddbandCardActivity_ViewBinding implements Unbinder {
  private AddbandCardActivity target;

  private View view2131296822;

  private View view2131297133;

  @UiThread
  public AddbandCardActivity_ViewBinding(AddbandCardActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddbandCardActivity_ViewBinding(final AddbandCardActivity target, View source) {
    this.target = target;

    View view;
    target.bank_tv = Utils.findRequiredViewAsType(source, R.id.bank_tv, "field 'bank_tv'", TextView.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.card_et = Utils.findRequiredViewAsType(source, R.id.card_et, "field 'card_et'", EditText.class);
    target.khhang_et = Utils.findRequiredViewAsType(source, R.id.khhang_et, "field 'khhang_et'", EditText.class);
    // ltselect and sure_tv have no field in the activity; the references kept here are what let
    // unbind detach their listeners.
    view = Utils.findRequiredView(source, R.id.ltselect, "method 'onViewClicked'");
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
    view2131297133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddbandCardActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank_tv = null;
    target.name_et = null;
    target.card_et = null;
    target.khhang_et = null;

    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131297133.setOnClickListener(null);
    view2131297133 = null;
  }
}
