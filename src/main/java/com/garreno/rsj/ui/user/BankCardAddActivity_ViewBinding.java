/*
 * Wires BankCardAddActivity's views to its fields and routes add_tv clicks to onViewClicked. The
 * constructor resolves every view from a source view and fails for any required id that is absent.
 * unbind reverses this by nulling the fields and removing the click listener. A second unbind
 * throws because target has already been cleared.
 */
package com.garreno.rsj.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.widget.ClearEditText;

public class BankCardAddActivity_ViewBinding implements Unbinder {
  private BankCardAddActivity target;

  private View addTvView;

  @UiThread
  public BankCardAddActivity_ViewBinding(BankCardAddActivity target) {
    // With no explicit source, views are looked up in the activity window's decor view, which
    // holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardAddActivity_ViewBinding(final BankCardAddActivity target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", ClearEditText.class);
    target.addAddressName = Utils.findRequiredViewAsType(source, R.id.add_address_name, "field 'addAddressName'", ClearEditText.class);
    target.bankNum = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'bankNum'", ClearEditText.class);
    target.bankAddress = Utils.findRequiredViewAsType(source, R.id.bank_address, "field 'bankAddress'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    // The view is kept here so that unbind can remove its listener after target.addTv has been
    // nulled.
    addTvView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has handled, so a
    // quick double tap calls onViewClicked once.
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
    BankCardAddActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.addAddressName = null;
    target.bankNum = null;
    target.bankAddress = null;
    target.addTv = null;

    addTvView.setOnClickListener(null);
    addTvView = null;
  }
}
