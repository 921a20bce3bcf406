/*
 * Binds a UserAuthActivity to its window's views. For each of four numbered image slots (2 to 5)
 * it stores a clickable default image, a plain image and a clickable delete image. It then binds a
 * clickable check image, text and submit button, and finally a scroll view, three layouts and two
 * edit fields. All eleven click listeners call the activity's one onViewClicked, which must branch
 * on view id. unbind() nulls all 21 activity fields, removes the eleven listeners, and may run
 * only once.
 */
package com.garreno.rsj.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.widget.ClearEditText;

public class UserAuthActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which checks it to refuse a second run.
   */
  private UserAuthActivity target;

  /**
   * Each clickable view is kept here as well, because unbind() nulls the activity's fields before
   * removing listeners and needs these references to reach the views.
   */
  private View ivDefalut2View;
  private View delIv2View;
  private View ivDefalut3View;
  private View delIv3View;
  private View ivDefalut4View;
  private View delIv4View;
  private View ivDefalut5View;
  private View delIv5View;
  private View checkIvView;
  private View dealDesView;
  private View submitTvView;

  @UiThread
  public UserAuthActivity_ViewBinding(UserAuthActivity target) {
    // Searches from the decor view, so the activity's content layout must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthActivity_ViewBinding(final UserAuthActivity target, View source) {
    this.target = target;

    View view;
    // Each slot follows the same steps. The default image is fetched untyped, cast into its field,
    // saved and given a listener. The plain image is only typed and stored, and the delete image
    // is wired like the default one.
    view = Utils.findRequiredView(source, R.id.iv_defalut_2, "field 'ivDefalut2' and method 'onViewClicked'");
    target.ivDefalut2 = Utils.castView(view, R.id.iv_defalut_2, "field 'ivDefalut2'", ImageView.class);
    ivDefalut2View = view;
    // Debouncing drops further clicks until the listener re-enables itself on the next main-thread
    // pass, so taps in that window do not reach onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv2 gets no listener from this binder, so it is not a click source for onViewClicked.
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.del_iv_2, "field 'delIv2' and method 'onViewClicked'");
    target.delIv2 = Utils.castView(view, R.id.del_iv_2, "field 'delIv2'", ImageView.class);
    delIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_defalut_3, "field 'ivDefalut3' and method 'onViewClicked'");
    target.ivDefalut3 = Utils.castView(view, R.id.iv_defalut_3, "field 'ivDefalut3'", ImageView.class);
    ivDefalut3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.del_iv_3, "field 'delIv3' and method 'onViewClicked'");
    target.delIv3 = Utils.castView(view, R.id.del_iv_3, "field 'delIv3'", ImageView.class);
    delIv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_defalut_4, "field 'ivDefalut4' and method 'onViewClicked'");
    target.ivDefalut4 = Utils.castView(view, R.id.iv_defalut_4, "field 'ivDefalut4'", ImageView.class);
    ivDefalut4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.del_iv_4, "field 'delIv4' and method 'onViewClicked'");
    target.delIv4 = Utils.castView(view, R.id.del_iv_4, "field 'delIv4'", ImageView.class);
    delIv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_defalut_5, "field 'ivDefalut5' and method 'onViewClicked'");
    target.ivDefalut5 = Utils.castView(view, R.id.iv_defalut_5, "field 'ivDefalut5'", ImageView.class);
    ivDefalut5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.del_iv_5, "field 'delIv5' and method 'onViewClicked'");
    target.delIv5 = Utils.castView(view, R.id.del_iv_5, "field 'delIv5'", ImageView.class);
    delIv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining clickable views follow the same steps as the slot images; because all of them
    // share one handler, adding a view here also means handling its id in onViewClicked.
    view = Utils.findRequiredView(source, R.id.check_iv, "field 'checkIv' and method 'onViewClicked'");
    target.checkIv = Utils.castView(view, R.id.check_iv, "field 'checkIv'", ImageView.class);
    checkIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deal_des, "field 'dealDes' and method 'onViewClicked'");
    target.dealDes = Utils.castView(view, R.id.deal_des, "field 'dealDes'", TextView.class);
    dealDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last six are typed lookups only. If any of them is missing from the layout, construction
    // throws IllegalStateException after the listeners above are already attached.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.lt_step1 = Utils.findRequiredViewAsType(source, R.id.lt_step1, "field 'lt_step1'", LinearLayout.class);
    target.lt_step2 = Utils.findRequiredViewAsType(source, R.id.lt_step2, "field 'lt_step2'", LinearLayout.class);
    target.lt_xieyi = Utils.findRequiredViewAsType(source, R.id.lt_xieyi, "field 'lt_xieyi'", LinearLayout.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", ClearEditText.class);
    target.id_num_et = Utils.findRequiredViewAsType(source, R.id.id_num_et, "field 'id_num_et'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAuthActivity target = this.target;
    // A second unbind() throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads any of these fields gets null.
    target.ivDefalut2 = null;
    target.iv2 = null;
    target.delIv2 = null;
    target.ivDefalut3 = null;
    target.iv3 = null;
    target.delIv3 = null;
    target.ivDefalut4 = null;
    target.iv4 = null;
    target.delIv4 = null;
    target.ivDefalut5 = null;
    target.iv5 = null;
    target.delIv5 = null;
    target.checkIv = null;
    target.dealDes = null;
    target.submitTv = null;
    target.scrollView = null;
    target.lt_step1 = null;
    target.lt_step2 = null;
    target.lt_xieyi = null;
    target.name_et = null;
    target.id_num_et = null;

    // Removing the eleven listeners breaks the link from each view back to the activity that its
    // listener captures.
    ivDefalut2View.setOnClickListener(null);
    ivDefalut2View = null;
    delIv2View.setOnClickListener(null);
    delIv2View = null;
    ivDefalut3View.setOnClickListener(null);
    ivDefalut3View = null;
    delIv3View.setOnClickListener(null);
    delIv3View = null;
    ivDefalut4View.setOnClickListener(null);
    ivDefalut4View = null;
    delIv4View.setOnClickListener(null);
    delIv4View = null;
    ivDefalut5View.setOnClickListener(null);
    ivDefalut5View = null;
    delIv5View.setOnClickListener(null);
    delIv5View = null;
    checkIvView.setOnClickListener(null);
    checkIvView = null;
    dealDesView.setOnClickListener(null);
    dealDesView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
