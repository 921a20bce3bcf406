/*
 * Connects GetMoneyActivity's annotated fields and click handler to its layout views. The
 * constructor looks up each required view under a root view and casts it into the activity's
 * field. It routes clicks from the two tabs, the bank row and the confirm button to onViewClicked
 * through debouncing listeners. unbind reverses this by clearing the fields and listeners, and a
 * second call fails.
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

public class GetMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GetMoneyActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners; the bank row and the
   * confirm button have no field on the activity.
   */
  private View yueTvView;

  private View redcardTvView;

  private View selectbankView;

  private View sureTvView;

  @UiThread
  public GetMoneyActivity_ViewBinding(GetMoneyActivity target) {
    // Uses the window's decor view as the root, so each id is searched for across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMoneyActivity_ViewBinding(final GetMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view is
    // of another type.
    target.bank_tv = Utils.findRequiredViewAsType(source, R.id.bank_tv, "field 'bank_tv'", TextView.class);
    target.tixianmount_et = Utils.findRequiredViewAsType(source, R.id.tixianmount_et, "field 'tixianmount_et'", EditText.class);
    target.djie_tv = Utils.findRequiredViewAsType(source, R.id.djie_tv, "field 'djie_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yue_tv, "field 'yue_tv' and method 'onViewClicked'");
    target.yue_tv = Utils.castView(view, R.id.yue_tv, "field 'yue_tv'", TextView.class);
    yueTvView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, then forwards the view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redcard_tv, "field 'redcard_tv' and method 'onViewClicked'");
    target.redcard_tv = Utils.castView(view, R.id.redcard_tv, "field 'redcard_tv'", TextView.class);
    redcardTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectbank_lt, "method 'onViewClicked'");
    selectbankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
    sureTvView = view;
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
    GetMoneyActivity target = this.target;
    // A second unbind throws instead of running on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank_tv = null;
    target.tixianmount_et = null;
    target.djie_tv = null;
    target.yue_tv = null;
    target.redcard_tv = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    yueTvView.setOnClickListener(null);
    yueTvView = null;
    redcardTvView.setOnClickListener(null);
    redcardTvView = null;
    selectbankView.setOnClickListener(null);
    selectbankView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
  }
}
