/*
 * Binds an order or task detail screen's views into TaskDetailHomeActivity fields and sends clicks
 * on four views to a single onViewClicked handler. The constructor looks up each id under a root
 * view, casts it to the declared widget class and assigns it to the activity. It keeps the
 * clickable views in private fields because one of them has no field on the activity. unbind()
 * clears the activity's fields and detaches those listeners. It may be called only once after
 * construction.
 */
package com.garreno.rsj.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;

/**
 * One instance per activity; it lives from the constructor call until unbind() nulls its
 * references.
 */
public class TaskDetailHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); that nullness is the guard against
   * unbinding twice.
   */
  private TaskDetailHomeActivity target;

  private View yuyinplayLtClickView;

  private View ivBannerClickView;

  /**
   * The juli_map_tv view, kept so its listener can be removed in unbind().
   */
  private View juliMapTvClickView;

  /**
   * The lt_person view has a listener but no field on the activity, so this reference is the only
   * way unbind() can reach it.
   */
  private View ltPersonClickView;

  @UiThread
  public TaskDetailHomeActivity_ViewBinding(TaskDetailHomeActivity target) {
    // Delegates with the window's decor view as root, so any id in the activity's layout can be
    // resolved.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailHomeActivity_ViewBinding(final TaskDetailHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, using the quoted description, if the id is missing
    // or the view is not of the given class; a layout without any one of these ids fails the whole
    // binding.
    target.carAvatarIv = Utils.findRequiredViewAsType(source, R.id.car_avatar_iv, "field 'carAvatarIv'", ImageView.class);
    target.car_name = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'car_name'", TextView.class);
    target.jyinum = Utils.findRequiredViewAsType(source, R.id.jyinum, "field 'jyinum'", TextView.class);
    target.haopinglv = Utils.findRequiredViewAsType(source, R.id.haopinglv, "field 'haopinglv'", TextView.class);
    target.startAddressTv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'startAddressTv'", TextView.class);
    target.endAddressTv = Utils.findRequiredViewAsType(source, R.id.end_address_tv, "field 'endAddressTv'", TextView.class);
    target.age_lt = Utils.findRequiredViewAsType(source, R.id.age_lt, "field 'age_lt'", LinearLayout.class);
    target.driverage_lt = Utils.findRequiredViewAsType(source, R.id.driverage_lt, "field 'driverage_lt'", LinearLayout.class);
    target.age_tv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'age_tv'", TextView.class);
    target.driverage_tv = Utils.findRequiredViewAsType(source, R.id.driverage_tv, "field 'driverage_tv'", TextView.class);
    target.info_lt3 = Utils.findRequiredViewAsType(source, R.id.info_lt3, "field 'info_lt3'", LinearLayout.class);
    target.moineyinfo_tv = Utils.findRequiredViewAsType(source, R.id.moineyinfo_tv, "field 'moineyinfo_tv'", TextView.class);
    target.moiney_tv = Utils.findRequiredViewAsType(source, R.id.moiney_tv, "field 'moiney_tv'", TextView.class);
    target.payType_tv = Utils.findRequiredViewAsType(source, R.id.payType_tv, "field 'payType_tv'", TextView.class);
    target.long_tv = Utils.findRequiredViewAsType(source, R.id.long_tv, "field 'long_tv'", TextView.class);
    target.info_titletv1 = Utils.findRequiredViewAsType(source, R.id.info_titletv1, "field 'info_titletv1'", TextView.class);
    target.info_titletv2 = Utils.findRequiredViewAsType(source, R.id.info_titletv2, "field 'info_titletv2'", TextView.class);
    target.info_titletv3 = Utils.findRequiredViewAsType(source, R.id.info_titletv3, "field 'info_titletv3'", TextView.class);
    target.info_tv1 = Utils.findRequiredViewAsType(source, R.id.info_tv1, "field 'info_tv1'", TextView.class);
    target.info_tv2 = Utils.findRequiredViewAsType(source, R.id.info_tv2, "field 'info_tv2'", TextView.class);
    target.info_tv3 = Utils.findRequiredViewAsType(source, R.id.info_tv3, "field 'info_tv3'", TextView.class);
    target.carNote = Utils.findRequiredViewAsType(source, R.id.car_note, "field 'carNote'", TextView.class);
    // The ids and field names differ here and below: create_time becomes orderCreateTime,
    // contact_tv becomes cancletv and button_right becomes sure_tv.
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'orderCreateTime'", TextView.class);
    // Found once with findRequiredView and then cast, so the stored field and the clickable view
    // are the same object.
    view = Utils.findRequiredView(source, R.id.yuyinplay_lt, "field 'yuyinplay_lt' and method 'onViewClicked'");
    target.yuyinplay_lt = Utils.castView(view, R.id.yuyinplay_lt, "field 'yuyinplay_lt'", LinearLayout.class);
    yuyinplayLtClickView = view;
    // The four listeners call the same target.onViewClicked and pass the clicked view, so the
    // activity distinguishes yuyinplay_lt, iv_banner, juli_map_tv and lt_person itself. The
    // debouncing listener ignores quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_sencond = Utils.findRequiredViewAsType(source, R.id.tv_sencond, "field 'tv_sencond'", TextView.class);
    target.cancletv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'cancletv'", TextView.class);
    target.sure_tv = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'sure_tv'", TextView.class);
    target.bottomTools = Utils.findRequiredViewAsType(source, R.id.bottom_tools, "field 'bottomTools'", FrameLayout.class);
    target.deposit_iv = Utils.findRequiredViewAsType(source, R.id.deposit_iv, "field 'deposit_iv'", ImageView.class);
    target.yijiedan_tv = Utils.findRequiredViewAsType(source, R.id.yijiedan_tv, "field 'yijiedan_tv'", TextView.class);
    target.chakan_tv = Utils.findRequiredViewAsType(source, R.id.chakan_tv, "field 'chakan_tv'", TextView.class);
    target.liaxi_tv = Utils.findRequiredViewAsType(source, R.id.liaxi_tv, "field 'liaxi_tv'", TextView.class);
    target.chakan_tv2 = Utils.findRequiredViewAsType(source, R.id.chakan_tv2, "field 'chakan_tv2'", TextView.class);
    target.liaxi_tv2 = Utils.findRequiredViewAsType(source, R.id.liaxi_tv2, "field 'liaxi_tv2'", TextView.class);
    target.lt_cklx_top = Utils.findRequiredViewAsType(source, R.id.lt_cklx_top, "field 'lt_cklx_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'iv_banner' and method 'onViewClicked'");
    target.iv_banner = Utils.castView(view, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    ivBannerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Stored as a RecyclerView; the lookup throws if the view under this id is of another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tuijian_lt = Utils.findRequiredViewAsType(source, R.id.tuijian_lt, "field 'tuijian_lt'", LinearLayout.class);
    target.juli_tv = Utils.findRequiredViewAsType(source, R.id.juli_tv, "field 'juli_tv'", TextView.class);
    // Like yuyinplay_lt and iv_banner, this view is both stored on the activity and made
    // clickable.
    view = Utils.findRequiredView(source, R.id.juli_map_tv, "field 'juli_map_tv' and method 'onViewClicked'");
    target.juli_map_tv = Utils.castView(view, R.id.juli_map_tv, "field 'juli_map_tv'", TextView.class);
    juliMapTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.juli_lt = Utils.findRequiredViewAsType(source, R.id.juli_lt, "field 'juli_lt'", LinearLayout.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.detail_tips_lt = Utils.findRequiredViewAsType(source, R.id.detail_tips_lt, "field 'detail_tips_lt'", LinearLayout.class);
    target.tips_title_tv = Utils.findRequiredViewAsType(source, R.id.tips_title_tv, "field 'tips_title_tv'", TextView.class);
    target.tips_content_tv = Utils.findRequiredViewAsType(source, R.id.tips_content_tv, "field 'tips_content_tv'", TextView.class);
    target.lt_note = Utils.findRequiredViewAsType(source, R.id.lt_note, "field 'lt_note'", LinearLayout.class);
    // NestFullGridView comes from the tools library; the only requirement here is that the view
    // under this id has that class.
    target.biaoqian_gridview = Utils.findRequiredViewAsType(source, R.id.biaoqian_gridview, "field 'biaoqian_gridview'", NestFullGridView.class);
    // Bound only to receive clicks, so unlike the other three clickable views it is not written to
    // any activity field.
    view = Utils.findRequiredView(source, R.id.lt_person, "method 'onViewClicked'");
    ltPersonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears what the constructor set; a second call throws instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskDetailHomeActivity target = this.target;
    // The guard comes before any field is touched, so a repeated call cannot reach the click-view
    // fields, which are already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the per-field clearing so the instance counts as unbound from this point on.
    this.target = null;

    target.carAvatarIv = null;
    target.car_name = null;
    target.jyinum = null;
    target.haopinglv = null;
    target.startAddressTv = null;
    target.endAddressTv = null;
    target.age_lt = null;
    target.driverage_lt = null;
    target.age_tv = null;
    target.driverage_tv = null;
    target.info_lt3 = null;
    target.moineyinfo_tv = null;
    target.moiney_tv = null;
    target.payType_tv = null;
    target.long_tv = null;
    target.info_titletv1 = null;
    target.info_titletv2 = null;
    target.info_titletv3 = null;
    target.info_tv1 = null;
    target.info_tv2 = null;
    target.info_tv3 = null;
    target.carNote = null;
    target.orderCreateTime = null;
    target.yuyinplay_lt = null;
    target.tv_sencond = null;
    target.cancletv = null;
    target.sure_tv = null;
    target.bottomTools = null;
    target.deposit_iv = null;
    target.yijiedan_tv = null;
    target.chakan_tv = null;
    target.liaxi_tv = null;
    target.chakan_tv2 = null;
    target.liaxi_tv2 = null;
    target.lt_cklx_top = null;
    target.iv_banner = null;
    target.recyclerView = null;
    target.tuijian_lt = null;
    target.juli_tv = null;
    target.juli_map_tv = null;
    target.juli_lt = null;
    target.iv_play = null;
    target.detail_tips_lt = null;
    target.tips_title_tv = null;
    target.tips_content_tv = null;
    target.lt_note = null;
    target.biaoqian_gridview = null;

    // Each anonymous listener holds the activity, so removing it from the view releases that
    // reference. Each click field is nulled only after its listener is detached, because it is
    // needed for that call.
    yuyinplayLtClickView.setOnClickListener(null);
    yuyinplayLtClickView = null;
    ivBannerClickView.setOnClickListener(null);
    ivBannerClickView = null;
    juliMapTvClickView.setOnClickListener(null);
    juliMapTvClickView = null;
    ltPersonClickView.setOnClickListener(null);
    ltPersonClickView = null;
  }
}
