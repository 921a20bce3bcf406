/*
 * Connects TaskOrderEvaActivity's annotated fields to views in its layout and sends five views'
 * clicks to its onViewClicked. The constructor looks up each view under a root view and assigns it
 * to the matching field on the target. It keeps the five clickable views so unbind can detach
 * their listeners. unbind nulls every field and listener, and a second call throws.
 */
package com.garreno.rsj.ui.taskorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.library.flowlayout.TagFlowLayout;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;

public class TaskOrderEvaActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeat unbind is detected.
   */
  private TaskOrderEvaActivity target;

  /**
   * The five views given click listeners. They are held here only so unbind can remove those
   * listeners.
   */
  private View yuyinplayLtViewClickView;
  private View rateGradeGoodClickView;
  private View rateGradeMidClickView;
  private View rateGradeBadClickView;
  private View buttonTvClickView;

  @UiThread
  public TaskOrderEvaActivity_ViewBinding(TaskOrderEvaActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskOrderEvaActivity_ViewBinding(final TaskOrderEvaActivity target, View source) {
    // The target is stored first so unbind can later reach the same activity.
    this.target = target;

    // Reused holder for each view that is both a field and a click source.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted string names the field in that error.
    target.topLeft = Utils.findRequiredViewAsType(source, R.id.top_left, "field 'topLeft'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topIvRight = Utils.findRequiredViewAsType(source, R.id.top_iv_right, "field 'topIvRight'", ImageView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", FrameLayout.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.orderTopLl = Utils.findRequiredViewAsType(source, R.id.order_top_ll, "field 'orderTopLl'", LinearLayout.class);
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
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'orderCreateTime'", TextView.class);
    target.jialing_lt = Utils.findRequiredViewAsType(source, R.id.jialing_lt, "field 'jialing_lt'", LinearLayout.class);
    target.chuche_lt = Utils.findRequiredViewAsType(source, R.id.chuche_lt, "field 'chuche_lt'", LinearLayout.class);
    target.create_lt = Utils.findRequiredViewAsType(source, R.id.create_lt, "field 'create_lt'", LinearLayout.class);
    target.yuyin_lt = Utils.findRequiredViewAsType(source, R.id.yuyin_lt, "field 'yuyin_lt'", LinearLayout.class);
    // For a view that is both a field and a click source, it is found once, cast into the field,
    // and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.yuyinplay_lt, "field 'yuyinplay_lt' and method 'onViewClicked'");
    target.yuyinplay_lt = Utils.castView(view, R.id.yuyinplay_lt, "field 'yuyinplay_lt'", LinearLayout.class);
    yuyinplayLtViewClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being handled, then passes accepted clicks to doClick.
    yuyinplayLtViewClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares the single onViewClicked handler, which tells the views
        // apart by id.
        target.onViewClicked(v);
      }
    });
    target.tv_sencond = Utils.findRequiredViewAsType(source, R.id.tv_sencond, "field 'tv_sencond'", TextView.class);
    target.driver_cal_phone = Utils.findRequiredViewAsType(source, R.id.driver_cal_phone, "field 'driver_cal_phone'", ImageView.class);
    target.rateGradeHaoIcon = Utils.findRequiredViewAsType(source, R.id.rate_grade_hao_icon, "field 'rateGradeHaoIcon'", ImageView.class);
    // The good, mid and bad grade rows each get the same listener setup. Their icons are bound
    // separately as plain fields.
    view = Utils.findRequiredView(source, R.id.rate_grade_good, "field 'rateGradeGood' and method 'onViewClicked'");
    target.rateGradeGood = Utils.castView(view, R.id.rate_grade_good, "field 'rateGradeGood'", LinearLayout.class);
    rateGradeGoodClickView = view;
    rateGradeGoodClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rateGradeMidIcon = Utils.findRequiredViewAsType(source, R.id.rate_grade_mid_icon, "field 'rateGradeMidIcon'", ImageView.class);
    // The mid grade row is wired like the others. The handler's mid case does nothing, so its
    // clicks change no state.
    view = Utils.findRequiredView(source, R.id.rate_grade_mid, "field 'rateGradeMid' and method 'onViewClicked'");
    target.rateGradeMid = Utils.castView(view, R.id.rate_grade_mid, "field 'rateGradeMid'", LinearLayout.class);
    rateGradeMidClickView = view;
    rateGradeMidClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rateGradeBadIcon = Utils.findRequiredViewAsType(source, R.id.rate_grade_bad_icon, "field 'rateGradeBadIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rate_grade_bad, "field 'rateGradeBad' and method 'onViewClicked'");
    target.rateGradeBad = Utils.castView(view, R.id.rate_grade_bad, "field 'rateGradeBad'", LinearLayout.class);
    rateGradeBadClickView = view;
    rateGradeBadClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Submit button; its click leads to postdata in the activity.
    view = Utils.findRequiredView(source, R.id.button_tv, "field 'buttonTv' and method 'onViewClicked'");
    target.buttonTv = Utils.castView(view, R.id.button_tv, "field 'buttonTv'", TextView.class);
    buttonTvClickView = view;
    buttonTvClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are plain fields with no click handling.
    target.eav_et = Utils.findRequiredViewAsType(source, R.id.eav_et, "field 'eav_et'", EditText.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.lt_note = Utils.findRequiredViewAsType(source, R.id.lt_note, "field 'lt_note'", LinearLayout.class);
    target.biaoqian_gridview = Utils.findRequiredViewAsType(source, R.id.biaoqian_gridview, "field 'biaoqian_gridview'", NestFullGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared. That way the nulling below
    // still works, and any later call sees null and throws.
    TaskOrderEvaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.topLeft = null;
    target.topTitle = null;
    target.topIvRight = null;
    target.topRight = null;
    target.topView = null;
    target.orderNumberTv = null;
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
    target.driver_cal_phone = null;
    target.rateGradeHaoIcon = null;
    target.rateGradeGood = null;
    target.rateGradeMidIcon = null;
    target.rateGradeMid = null;
    target.rateGradeBadIcon = null;
    target.rateGradeBad = null;
    target.buttonTv = null;
    target.eav_et = null;
    target.flowlayout = null;
    target.lt_note = null;
    target.biaoqian_gridview = null;

    // Removes each listener before dropping the view reference, so those views no longer hold
    // listeners that call into the activity.
    yuyinplayLtViewClickView.setOnClickListener(null);
    yuyinplayLtViewClickView = null;
    rateGradeGoodClickView.setOnClickListener(null);
    rateGradeGoodClickView = null;
    rateGradeMidClickView.setOnClickListener(null);
    rateGradeMidClickView = null;
    rateGradeBadClickView.setOnClickListener(null);
    rateGradeBadClickView = null;
    buttonTvClickView.setOnClickListener(null);
    buttonTvClickView = null;
  }
}
