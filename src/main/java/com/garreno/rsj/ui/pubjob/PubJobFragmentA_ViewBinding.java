/*
 * Binds the views of a PubJobFragmentA layout to the fragment's fields with Butter Knife and sends
 * taps on ten views to the fragment's onViewClicked. The constructor takes the fragment and the
 * root view to search, finds every view by id, casts it to its field type and installs debounced
 * listeners, storing each tapped view here. unbind, called once on the UI thread, nulls the
 * fragment's view fields and removes all ten listeners, and a second call throws.
 */
package com.garreno.rsj.ui.pubjob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.library.refresh.PtrClassicFrameLayout;

public class PubJobFragmentA_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings are already released.
   */
  private PubJobFragmentA target;

  /**
   * Each click target is kept here for unbind. Seven of them (flesh_tv, ltrouter, ltchkcl,
   * chose_biaoqian_ll, ltzhjlxing, ltsctime, yuyin_ll) have no field on the fragment, so this is
   * the only reference unbind has to them.
   */
  private View beizhuTvClick;

  private View yuyinplayLtClick;

  private View reLoadClick;

  private View fleshTvClick;

  private View ltrouterClick;

  private View ltchkclClick;

  private View choseBiaoqianLlClick;

  private View ltzhjlxingClick;

  private View ltsctimeClick;

  private View yuyinLlClick;

  /**
   * source must be the fragment's inflated root, since every lookup searches only that subtree.
   * Call this only after the layout has been inflated.
   */
  @UiThread
  public PubJobFragmentA_ViewBinding(final PubJobFragmentA target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong class, throws IllegalStateException here with the
    // quoted field name in the message, so layout mismatches fail at binding rather than later as
    // nulls.
    target.lt_tmp = Utils.findRequiredViewAsType(source, R.id.lt_tmp, "field 'lt_tmp'", LinearLayout.class);
    target.nv_info = Utils.findRequiredViewAsType(source, R.id.nv_info, "field 'nv_info'", NestedScrollView.class);
    target.sw_status = Utils.findRequiredViewAsType(source, R.id.sw_status, "field 'sw_status'", Switch.class);
    target.address_iv = Utils.findRequiredViewAsType(source, R.id.address_iv, "field 'address_iv'", ImageView.class);
    target.start_address_tv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'start_address_tv'", TextView.class);
    target.end_address_tv = Utils.findRequiredViewAsType(source, R.id.end_address_tv, "field 'end_address_tv'", TextView.class);
    // age_et, addr_et and jialing_et are bound as TextView, so any TextView subclass in the
    // layout, EditText included, passes the cast.
    target.age_et = Utils.findRequiredViewAsType(source, R.id.age_et, "field 'age_et'", TextView.class);
    target.addr_et = Utils.findRequiredViewAsType(source, R.id.addr_et, "field 'addr_et'", TextView.class);
    target.jialing_et = Utils.findRequiredViewAsType(source, R.id.jialing_et, "field 'jialing_et'", TextView.class);
    target.zhunjia_tv = Utils.findRequiredViewAsType(source, R.id.zhunjia_tv, "field 'zhunjia_tv'", TextView.class);
    target.sctime_tv = Utils.findRequiredViewAsType(source, R.id.sctime_tv, "field 'sctime_tv'", TextView.class);
    target.chuci_tv = Utils.findRequiredViewAsType(source, R.id.chuci_tv, "field 'chuci_tv'", TextView.class);
    target.chkcl_tv = Utils.findRequiredViewAsType(source, R.id.chkcl_tv, "field 'chkcl_tv'", TextView.class);
    target.zhjlxing_tv = Utils.findRequiredViewAsType(source, R.id.zhjlxing_tv, "field 'zhjlxing_tv'", TextView.class);
    target.biaoqian_tv = Utils.findRequiredViewAsType(source, R.id.biaoqian_tv, "field 'biaoqian_tv'", TextView.class);
    // For a view that is both a field and a click target, one lookup serves both: the raw view is
    // cast for the field and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.beizhu_tv, "field 'beizhu_tv' and method 'onViewClicked'");
    target.beizhu_tv = Utils.castView(view, R.id.beizhu_tv, "field 'beizhu_tv'", TextView.class);
    beizhuTvClick = view;
    // The debouncing listener swallows a click that arrives while a previous one is still being
    // handled, so rapid double taps reach onViewClicked once. Every target shares that handler and
    // is passed in as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ltbuchong = Utils.findRequiredViewAsType(source, R.id.ltbuchong, "field 'ltbuchong'", LinearLayout.class);
    target.tv_sencond = Utils.findRequiredViewAsType(source, R.id.tv_sencond, "field 'tv_sencond'", TextView.class);
    target.yuyin_tv = Utils.findRequiredViewAsType(source, R.id.yuyin_tv, "field 'yuyin_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yuyinplay_lt, "field 'yuyinplay_lt' and method 'onViewClicked'");
    target.yuyinplay_lt = Utils.castView(view, R.id.yuyinplay_lt, "field 'yuyinplay_lt'", LinearLayout.class);
    yuyinplayLtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yuyin_lt = Utils.findRequiredViewAsType(source, R.id.yuyin_lt, "field 'yuyin_lt'", LinearLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_load, "field 're_load' and method 'onViewClicked'");
    target.re_load = Utils.castView(view, R.id.re_load, "field 're_load'", TextView.class);
    reLoadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.ptrlayout = Utils.findRequiredViewAsType(source, R.id.ptrlayout, "field 'ptrlayout'", PtrClassicFrameLayout.class);
    // From here on the views are click targets only, so findRequiredView is used without a cast
    // and the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.flesh_tv, "method 'onViewClicked'");
    fleshTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ltrouter, "method 'onViewClicked'");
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
    view = Utils.findRequiredView(source, R.id.yuyin_ll, "method 'onViewClicked'");
    yuyinLlClick = view;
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
    // Taking and clearing target first makes a repeated unbind throw instead of silently running
    // again.
    PubJobFragmentA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to the destroyed
    // view tree.
    target.lt_tmp = null;
    target.nv_info = null;
    target.sw_status = null;
    target.address_iv = null;
    target.start_address_tv = null;
    target.end_address_tv = null;
    target.age_et = null;
    target.addr_et = null;
    target.jialing_et = null;
    target.zhunjia_tv = null;
    target.sctime_tv = null;
    target.chuci_tv = null;
    target.chkcl_tv = null;
    target.zhjlxing_tv = null;
    target.biaoqian_tv = null;
    target.beizhu_tv = null;
    target.ltbuchong = null;
    target.tv_sencond = null;
    target.yuyin_tv = null;
    target.yuyinplay_lt = null;
    target.yuyin_lt = null;
    target.iv_empty = null;
    target.re_load = null;
    target.iv_play = null;
    target.ptrlayout = null;

    // Each anonymous listener captures the fragment, so clearing it removes that reference from
    // the view. These click fields are non-null here because the constructor set every one of
    // them.
    beizhuTvClick.setOnClickListener(null);
    beizhuTvClick = null;
    yuyinplayLtClick.setOnClickListener(null);
    yuyinplayLtClick = null;
    reLoadClick.setOnClickListener(null);
    reLoadClick = null;
    fleshTvClick.setOnClickListener(null);
    fleshTvClick = null;
    ltrouterClick.setOnClickListener(null);
    ltrouterClick = null;
    ltchkclClick.setOnClickListener(null);
    ltchkclClick = null;
    choseBiaoqianLlClick.setOnClickListener(null);
    choseBiaoqianLlClick = null;
    ltzhjlxingClick.setOnClickListener(null);
    ltzhjlxingClick = null;
    ltsctimeClick.setOnClickListener(null);
    ltsctimeClick = null;
    yuyinLlClick.setOnClickListener(null);
    yuyinLlClick = null;
  }
}
