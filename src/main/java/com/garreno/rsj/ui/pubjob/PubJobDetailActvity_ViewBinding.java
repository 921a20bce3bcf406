/*
 * Binds the views of a PubJobDetailActvity layout to the activity's fields with Butter Knife and
 * sends taps on four views to the activity's single onViewClicked handler. Construction finds each
 * view by resource id, casts it to the field's type and installs debounced click listeners,
 * keeping the four tapped views in fields of this object. unbind must run once on the UI thread.
 * Afterwards the activity's view fields are null and the four listeners are removed, and a second
 * call throws.
 */
package com.garreno.rsj.ui.pubjob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;

public class PubJobDetailActvity_ViewBinding implements Unbinder {
  private PubJobDetailActvity target;

  /**
   * The tapped views are held here rather than read back from the activity because button_tv and
   * ltpingaji have no activity field, and unbind still needs each one to clear its listener.
   */
  private View yuyinplayLtClick;

  private View ivBannerClick;

  private View buttonTvClick;

  private View ltpingajiClick;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found. Call it only after the content view is set, or every required lookup fails.
   */
  @UiThread
  public PubJobDetailActvity_ViewBinding(PubJobDetailActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PubJobDetailActvity_ViewBinding(final PubJobDetailActvity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field in the message,
    // when the id is absent from source. The typed variant also throws when the view is not of the
    // expected class, so a layout mismatch shows up at bind time rather than as a later null.
    target.start_address_tv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'start_address_tv'", TextView.class);
    target.end_address_tv = Utils.findRequiredViewAsType(source, R.id.end_address_tv, "field 'end_address_tv'", TextView.class);
    target.car_avatar_iv = Utils.findRequiredViewAsType(source, R.id.car_avatar_iv, "field 'car_avatar_iv'", ImageView.class);
    target.car_name = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'car_name'", TextView.class);
    target.deposit_iv = Utils.findRequiredViewAsType(source, R.id.deposit_iv, "field 'deposit_iv'", ImageView.class);
    target.deposit_tv = Utils.findRequiredViewAsType(source, R.id.deposit_tv, "field 'deposit_tv'", TextView.class);
    target.reg_time = Utils.findRequiredViewAsType(source, R.id.reg_time, "field 'reg_time'", TextView.class);
    target.age_tv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'age_tv'", TextView.class);
    target.addr_tv = Utils.findRequiredViewAsType(source, R.id.addr_tv, "field 'addr_tv'", TextView.class);
    target.changkai_tv = Utils.findRequiredViewAsType(source, R.id.changkai_tv, "field 'changkai_tv'", TextView.class);
    target.zjlxing_tv = Utils.findRequiredViewAsType(source, R.id.zjlxing_tv, "field 'zjlxing_tv'", TextView.class);
    target.ccilzheng_tv = Utils.findRequiredViewAsType(source, R.id.ccilzheng_tv, "field 'ccilzheng_tv'", TextView.class);
    target.jialing_tv = Utils.findRequiredViewAsType(source, R.id.jialing_tv, "field 'jialing_tv'", TextView.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
    target.document_tv = Utils.findRequiredViewAsType(source, R.id.document_tv, "field 'document_tv'", TextView.class);
    target.sctime_tv = Utils.findRequiredViewAsType(source, R.id.sctime_tv, "field 'sctime_tv'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field and
    // reused for the listener. Its description names both uses, so a missing-view error points at
    // each.
    view = Utils.findRequiredView(source, R.id.yuyinplay_lt, "field 'yuyinplay_lt' and method 'onViewClicked'");
    target.yuyinplay_lt = Utils.castView(view, R.id.yuyinplay_lt, "field 'yuyinplay_lt'", LinearLayout.class);
    yuyinplayLtClick = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap calls onViewClicked once. All four targets share that
    // handler, which gets the tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_sencond = Utils.findRequiredViewAsType(source, R.id.tv_sencond, "field 'tv_sencond'", TextView.class);
    target.tv_jynum = Utils.findRequiredViewAsType(source, R.id.tv_jynum, "field 'tv_jynum'", TextView.class);
    target.tv_hplv = Utils.findRequiredViewAsType(source, R.id.tv_hplv, "field 'tv_hplv'", TextView.class);
    target.tv_cplv = Utils.findRequiredViewAsType(source, R.id.tv_cplv, "field 'tv_cplv'", TextView.class);
    target.nestview = Utils.findRequiredViewAsType(source, R.id.nestview, "field 'nestview'", NestFullGridView.class);
    target.lt_tuijian = Utils.findRequiredViewAsType(source, R.id.lt_tuijian, "field 'lt_tuijian'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.lt_note = Utils.findRequiredViewAsType(source, R.id.lt_note, "field 'lt_note'", LinearLayout.class);
    target.biaoqian_gridview = Utils.findRequiredViewAsType(source, R.id.biaoqian_gridview, "field 'biaoqian_gridview'", NestFullGridView.class);
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'iv_banner' and method 'onViewClicked'");
    target.iv_banner = Utils.castView(view, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    ivBannerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // button_tv and ltpingaji only need a listener, so no cast is done and the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.button_tv, "method 'onViewClicked'");
    buttonTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ltpingaji, "method 'onViewClicked'");
    ltpingajiClick = view;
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
    // target is read and cleared before anything else, so a second unbind finds null and throws
    // instead of running again.
    PubJobDetailActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from keeping views of a layout that is being torn
    // down.
    target.start_address_tv = null;
    target.end_address_tv = null;
    target.car_avatar_iv = null;
    target.car_name = null;
    target.deposit_iv = null;
    target.deposit_tv = null;
    target.reg_time = null;
    target.age_tv = null;
    target.addr_tv = null;
    target.changkai_tv = null;
    target.zjlxing_tv = null;
    target.ccilzheng_tv = null;
    target.jialing_tv = null;
    target.remark_tv = null;
    target.document_tv = null;
    target.sctime_tv = null;
    target.yuyinplay_lt = null;
    target.tv_sencond = null;
    target.tv_jynum = null;
    target.tv_hplv = null;
    target.tv_cplv = null;
    target.nestview = null;
    target.lt_tuijian = null;
    target.recyclerView = null;
    target.iv_play = null;
    target.lt_note = null;
    target.biaoqian_gridview = null;
    target.iv_banner = null;

    // Each anonymous listener captures the activity as target, so removing it cuts the link from
    // the view back to the activity.
    yuyinplayLtClick.setOnClickListener(null);
    yuyinplayLtClick = null;
    ivBannerClick.setOnClickListener(null);
    ivBannerClick = null;
    buttonTvClick.setOnClickListener(null);
    buttonTvClick = null;
    ltpingajiClick.setOnClickListener(null);
    ltpingajiClick = null;
  }
}
