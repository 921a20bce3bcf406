/*
 * Binds PubjobActivity's view fields and sends each of its click views to the activity's single
 * onViewClicked(View), which must tell them apart by the view passed in. The constructor looks
 * views up in a fixed order and keeps every click view in a private field. unbind() reverses this:
 * it clears the activity's fields, then detaches each listener and drops each stored view. The two
 * methods must stay symmetric, so a click view added to the constructor also needs its field and
 * its detach step in unbind().
 */
package com.garreno.rsj.ui.pubjob;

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

/**
 * Binds PubjobActivity's views and the eleven click targets of its @OnClick list. The activity
 * lists them by number; the numbers are pinned to these id names in res/values/public.xml. All
 * lookups are required, so a missing id or mismatched type throws while binding.
 */
public class PubjobActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. null marks the binding as released.
   */
  private PubjobActivity target;

  /**
   * Click views are kept so unbind() can detach each listener. ltrouter, ltchkcl,
   * chose_biaoqian_ll, deal_des, xieyi2, ltzhjlxing, ltsctime and yuyin_ll have no field on the
   * activity, so these are their only references.
   */
  private View beizhuTvClick;

  /**
   * The same view as target.sure_tv is kept here as well, because unbind clears the activity's
   * field before it detaches the listener.
   */
  private View sureTvClick;

  private View xieyiTvClick;

  private View ltrouterClick;

  private View ltchkclClick;

  private View choseBiaoqianLlClick;

  private View dealDesClick;

  private View xieyi2Click;

  private View ltzhjlxingClick;

  private View ltsctimeClick;

  private View yuyinLlClick;

  /**
   * Suited to an activity whose content view is already set. The two-argument constructor does all
   * the work.
   */
  @UiThread
  public PubjobActivity_ViewBinding(PubjobActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners can capture it.
   */
  @UiThread
  public PubjobActivity_ViewBinding(final PubjobActivity target, View source) {
    this.target = target;

    // Reused for each click-bound lookup, which first finds the view and then casts it.
    View view;
    target.age_et = Utils.findRequiredViewAsType(source, R.id.age_et, "field 'age_et'", TextView.class);
    target.addr_et = Utils.findRequiredViewAsType(source, R.id.addr_et, "field 'addr_et'", TextView.class);
    target.start_address_tv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'start_address_tv'", TextView.class);
    target.end_address_tv = Utils.findRequiredViewAsType(source, R.id.end_address_tv, "field 'end_address_tv'", TextView.class);
    target.jialing_et = Utils.findRequiredViewAsType(source, R.id.jialing_et, "field 'jialing_et'", TextView.class);
    target.chuci_tv = Utils.findRequiredViewAsType(source, R.id.chuci_tv, "field 'chuci_tv'", TextView.class);
    target.zhunjia_tv = Utils.findRequiredViewAsType(source, R.id.zhunjia_tv, "field 'zhunjia_tv'", TextView.class);
    target.chkcl_tv = Utils.findRequiredViewAsType(source, R.id.chkcl_tv, "field 'chkcl_tv'", TextView.class);
    // The description names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.beizhu_tv, "field 'beizhu_tv' and method 'onViewClicked'");
    // castView fails at bind time if beizhu_tv is not a TextView.
    target.beizhu_tv = Utils.castView(view, R.id.beizhu_tv, "field 'beizhu_tv'", TextView.class);
    beizhuTvClick = view;
    // DebouncingOnClickListener is shared across all instances. After one tap, further taps on any
    // bound view are ignored until its re-enable runs on the main thread, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.zhjlxing_tv = Utils.findRequiredViewAsType(source, R.id.zhjlxing_tv, "field 'zhjlxing_tv'", TextView.class);
    // Bound the same way as beizhu_tv: a stored field, a cast check and a debounced click.
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sure_tv' and method 'onViewClicked'");
    target.sure_tv = Utils.castView(view, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    sureTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_tv, "field 'xieyi_tv' and method 'onViewClicked'");
    target.xieyi_tv = Utils.castView(view, R.id.xieyi_tv, "field 'xieyi_tv'", TextView.class);
    xieyiTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only stored. Tapping them calls nothing in this class.
    target.sctime_tv = Utils.findRequiredViewAsType(source, R.id.sctime_tv, "field 'sctime_tv'", TextView.class);
    target.yuyin_tv = Utils.findRequiredViewAsType(source, R.id.yuyin_tv, "field 'yuyin_tv'", TextView.class);
    target.yuyinplay_lt = Utils.findRequiredViewAsType(source, R.id.yuyinplay_lt, "field 'yuyinplay_lt'", LinearLayout.class);
    target.tv_sencond = Utils.findRequiredViewAsType(source, R.id.tv_sencond, "field 'tv_sencond'", TextView.class);
    target.ltbuchong = Utils.findRequiredViewAsType(source, R.id.ltbuchong, "field 'ltbuchong'", LinearLayout.class);
    target.address_iv = Utils.findRequiredViewAsType(source, R.id.address_iv, "field 'address_iv'", ImageView.class);
    target.yuyin_lt = Utils.findRequiredViewAsType(source, R.id.yuyin_lt, "field 'yuyin_lt'", LinearLayout.class);
    target.biaoqian_tv = Utils.findRequiredViewAsType(source, R.id.biaoqian_tv, "field 'biaoqian_tv'", TextView.class);
    // From here on the views are click-only and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ltrouter, "method 'onViewClicked'");
    // Only the private field keeps this view, and unbind needs it to detach the listener.
    ltrouterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ltchkcl, "method 'onViewClicked'");
    ltchkclClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chose_biaoqian_ll, "method 'onViewClicked'");
    choseBiaoqianLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deal_des, "method 'onViewClicked'");
    dealDesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi2, "method 'onViewClicked'");
    xieyi2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ltzhjlxing, "method 'onViewClicked'");
    ltzhjlxingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ltsctime, "method 'onViewClicked'");
    ltsctimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last click binding. unbind detaches the click views in the same order as they
    // are bound here.
    view = Utils.findRequiredView(source, R.id.yuyin_ll, "method 'onViewClicked'");
    yuyinLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May run only once: target is cleared first, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the activity's fields can still be cleared after this.target is set
    // to null.
    PubjobActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding its views after unbind.
    target.age_et = null;
    target.addr_et = null;
    target.start_address_tv = null;
    target.end_address_tv = null;
    target.jialing_et = null;
    target.chuci_tv = null;
    target.zhunjia_tv = null;
    target.chkcl_tv = null;
    target.beizhu_tv = null;
    target.zhjlxing_tv = null;
    target.sure_tv = null;
    target.xieyi_tv = null;
    target.sctime_tv = null;
    target.yuyin_tv = null;
    target.yuyinplay_lt = null;
    target.tv_sencond = null;
    target.ltbuchong = null;
    target.address_iv = null;
    target.yuyin_lt = null;
    target.biaoqian_tv = null;

    // Every stored view is non-null here, because the constructor either sets each one or throws
    // on a required lookup.
    beizhuTvClick.setOnClickListener(null);
    beizhuTvClick = null;
    sureTvClick.setOnClickListener(null);
    sureTvClick = null;
    xieyiTvClick.setOnClickListener(null);
    xieyiTvClick = null;
    ltrouterClick.setOnClickListener(null);
    ltrouterClick = null;
    ltchkclClick.setOnClickListener(null);
    ltchkclClick = null;
    choseBiaoqianLlClick.setOnClickListener(null);
    choseBiaoqianLlClick = null;
    dealDesClick.setOnClickListener(null);
    dealDesClick = null;
    xieyi2Click.setOnClickListener(null);
    xieyi2Click = null;
    ltzhjlxingClick.setOnClickListener(null);
    ltzhjlxingClick = null;
    ltsctimeClick.setOnClickListener(null);
    ltsctimeClick = null;
    yuyinLlClick.setOnClickListener(null);
    yuyinLlClick = null;
  }
}
