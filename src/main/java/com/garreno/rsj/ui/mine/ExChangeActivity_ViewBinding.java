/*
 * Connects ExChangeActivity's annotated fields to the views in its layout, and sends clicks on
 * five views to onViewClicked. Each lookup throws, naming the field, if the view is missing or has
 * the wrong type. Every click goes through a DebouncingOnClickListener, which drops taps that
 * arrive in quick succession. unbind undoes all of this: it nulls the activity's view fields,
 * removes the stored listeners, and throws if called a second time.
 */
package com.garreno.rsj.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.garreno.toolslibrary.widget.ClearEditText;

public class ExChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the check that stops a second unbind.
   */
  private ExChangeActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View view2131297206;

  private View view2131296542;

  private View view2131296544;

  private View view2131297057;

  private View view2131296575;

  @UiThread
  public ExChangeActivity_ViewBinding(ExChangeActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExChangeActivity_ViewBinding(final ExChangeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", ImageView.class);
    view2131297206 = view;
    // Every click goes back to the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", ClearEditText.class);
    target.verificaCodePhone = Utils.findRequiredViewAsType(source, R.id.verifica_code_phone, "field 'verificaCodePhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.get_phone, "field 'getPhone' and method 'onViewClicked'");
    target.getPhone = Utils.castView(view, R.id.get_phone, "field 'getPhone'", TextView.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestgridview = Utils.findRequiredViewAsType(source, R.id.nestgridview, "field 'nestgridview'", NestFullGridView.class);
    view = Utils.findRequiredView(source, R.id.exchange_now, "field 'exchangeNow' and method 'onViewClicked'");
    target.exchangeNow = Utils.castView(view, R.id.exchange_now, "field 'exchangeNow'", TextView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_detail_tv, "field 'seeDetailTv' and method 'onViewClicked'");
    target.seeDetailTv = Utils.castView(view, R.id.see_detail_tv, "field 'seeDetailTv'", TextView.class);
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", LinearLayout.class);
    // This view gets only a click handler and no activity field.
    view = Utils.findRequiredView(source, R.id.exchangorder, "method 'onViewClicked'");
    view2131296544 = view;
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
    ExChangeActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeft = null;
    target.phoneEt = null;
    target.verificaCodePhone = null;
    target.getPhone = null;
    target.nestgridview = null;
    target.exchangeNow = null;
    target.seeDetailTv = null;
    target.topview = null;

    // Removing the listeners ends their references to the activity through target.
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
  }
}
