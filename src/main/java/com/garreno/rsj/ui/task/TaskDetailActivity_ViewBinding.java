/*
 * Binds a task detail screen's views into the matching TaskDetailActivity fields and sends clicks
 * on three views to one handler. The constructor looks up each view by id under a root view and
 * stores it on the activity. It also keeps the three clickable views here so that unbind() can
 * detach their listeners. unbind() then clears every stored reference. It must run at most once,
 * after construction.
 */
package com.garreno.rsj.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
 * Holds the activity and the clickable views between binding and unbinding; each instance serves
 * one activity.
 */
public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind(), so a null value marks an instance that
   * has already been unbound.
   */
  private TaskDetailActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on this view.
   */
  private View yuyinplayLtClickView;

  private View ivBannerClickView;

  /**
   * The driver_cal_phone view gets a listener but no field on the activity, so this is the only
   * reference through which its listener can be removed.
   */
  private View driverCalPhoneClickView;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, using the quoted description in its
    // message, when the id is absent under source or the view has the wrong class, so the layout
    // must contain every id bound here.
    target.statusName = Utils.findRequiredViewAsType(source, R.id.status_name, "field 'statusName'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.orderSeeMapTv = Utils.findRequiredViewAsType(source, R.id.order_see_map_tv, "field 'orderSeeMapTv'", TextView.class);
    target.orderTopLl = Utils.findRequiredViewAsType(source, R.id.order_top_ll, "field 'orderTopLl'", FrameLayout.class);
    target.carAvatarIv = Utils.findRequiredViewAsType(source, R.id.car_avatar_iv, "field 'carAvatarIv'", ImageView.class);
    target.car_name = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'car_name'", TextView.class);
    target.jyinum = Utils.findRequiredViewAsType(source, R.id.jyinum, "field 'jyinum'", TextView.class);
    target.haopinglv = Utils.findRequiredViewAsType(source, R.id.haopinglv, "field 'haopinglv'", TextView.class);
    target.startAddressTv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'startAddressTv'", TextView.class);
    target.endAddressTv = Utils.findRequiredViewAsType(source, R.id.end_address_tv, "field 'endAddressTv'", TextView.class);
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextView.class);
    target.jialing_tv = Utils.findRequiredViewAsType(source, R.id.jialing_tv, "field 'jialing_tv'", TextView.class);
    target.carStartTime = Utils.findRequiredViewAsType(source, R.id.car_start_time, "field 'carStartTime'", TextView.class);
    target.car_money = Utils.findRequiredViewAsType(source, R.id.car_money, "field 'car_money'", TextView.class);
    target.car_info = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'car_info'", TextView.class);
    target.other_info = Utils.findRequiredViewAsType(source, R.id.other_info, "field 'other_info'", TextView.class);
    target.carNote = Utils.findRequiredViewAsType(source, R.id.car_note, "field 'carNote'", TextView.class);
    // The field names do not always match the ids: create_time fills orderCreateTime here, and
    // contact_tv and button_right below fill cancletv and sure_tv, so follow the id when editing
    // the layout.
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'orderCreateTime'", TextView.class);
    target.jialing_lt = Utils.findRequiredViewAsType(source, R.id.jialing_lt, "field 'jialing_lt'", LinearLayout.class);
    target.chuche_lt = Utils.findRequiredViewAsType(source, R.id.chuche_lt, "field 'chuche_lt'", LinearLayout.class);
    target.create_lt = Utils.findRequiredViewAsType(source, R.id.create_lt, "field 'create_lt'", LinearLayout.class);
    target.yuyin_lt = Utils.findRequiredViewAsType(source, R.id.yuyin_lt, "field 'yuyin_lt'", LinearLayout.class);
    // The view is found once and used twice: it is cast into the activity field and also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.yuyinplay_lt, "field 'yuyinplay_lt' and method 'onViewClicked'");
    target.yuyinplay_lt = Utils.castView(view, R.id.yuyinplay_lt, "field 'yuyinplay_lt'", LinearLayout.class);
    yuyinplayLtClickView = view;
    // All three listeners call the same onViewClicked with the clicked view, so the activity has
    // to tell the sources apart, for example by id. The debouncing listener drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_sencond = Utils.findRequiredViewAsType(source, R.id.tv_sencond, "field 'tv_sencond'", TextView.class);
    target.orderBottomLl = Utils.findRequiredViewAsType(source, R.id.order_bottom_ll, "field 'orderBottomLl'", LinearLayout.class);
    target.cancletv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'cancletv'", TextView.class);
    target.sure_tv = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'sure_tv'", TextView.class);
    target.bottomTools = Utils.findRequiredViewAsType(source, R.id.bottom_tools, "field 'bottomTools'", FrameLayout.class);
    target.deposit_iv = Utils.findRequiredViewAsType(source, R.id.deposit_iv, "field 'deposit_iv'", ImageView.class);
    target.tv_liulan_top = Utils.findRequiredViewAsType(source, R.id.tv_liulan_top, "field 'tv_liulan_top'", TextView.class);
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
    target.biaoqian_gridview = Utils.findRequiredViewAsType(source, R.id.biaoqian_gridview, "field 'biaoqian_gridview'", NestFullGridView.class);
    // Bound only for its click, so the activity has no field for this id.
    view = Utils.findRequiredView(source, R.id.driver_cal_phone, "method 'onViewClicked'");
    driverCalPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Call once, when the activity's views are going away; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    // Reading target into a local and nulling the field first makes any later call fail here,
    // before it touches the null click-view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusName = null;
    target.orderNumberTv = null;
    target.orderSeeMapTv = null;
    target.orderTopLl = null;
    target.carAvatarIv = null;
    target.car_name = null;
    target.jyinum = null;
    target.haopinglv = null;
    target.startAddressTv = null;
    target.endAddressTv = null;
    target.carNumber = null;
    target.jialing_tv = null;
    target.carStartTime = null;
    target.car_money = null;
    target.car_info = null;
    target.other_info = null;
    target.carNote = null;
    target.orderCreateTime = null;
    target.jialing_lt = null;
    target.chuche_lt = null;
    target.create_lt = null;
    target.yuyin_lt = null;
    target.yuyinplay_lt = null;
    target.tv_sencond = null;
    target.orderBottomLl = null;
    target.cancletv = null;
    target.sure_tv = null;
    target.bottomTools = null;
    target.deposit_iv = null;
    target.tv_liulan_top = null;
    target.chakan_tv = null;
    target.liaxi_tv = null;
    target.chakan_tv2 = null;
    target.liaxi_tv2 = null;
    target.lt_cklx_top = null;
    target.iv_banner = null;
    target.biaoqian_gridview = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // it reachable after the bindings are cleared.
    yuyinplayLtClickView.setOnClickListener(null);
    yuyinplayLtClickView = null;
    ivBannerClickView.setOnClickListener(null);
    ivBannerClickView = null;
    driverCalPhoneClickView.setOnClickListener(null);
    driverCalPhoneClickView = null;
  }
}
