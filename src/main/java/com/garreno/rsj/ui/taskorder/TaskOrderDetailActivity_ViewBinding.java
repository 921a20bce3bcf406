/*
 * Connects the views of the task order detail screen to fields of TaskOrderDetailActivity and
 * sends clicks on six of them to the activity's single onViewClicked handler. The constructor
 * looks up each view by id under a root view, writes it into the activity, and keeps every view
 * that got a click listener in a private field. unbind later reverses this: it clears the
 * activity's view fields and removes those listeners. The constructor must run before unbind, and
 * unbind works only once per instance, because the second call finds the target already cleared
 * and throws.
 */
package com.garreno.rsj.ui.taskorder;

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

public class TaskOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it is set to null by unbind, and the null value marks the
   * binding as cleared.
   */
  private TaskOrderDetailActivity target;

  /**
   * Views with click listeners, kept only so unbind can remove the listeners; each is non-null
   * from the end of the constructor until unbind.
   */
  private View orderSeeMapTvView;
  private View yuyinplayLtView;
  private View contactTvView;
  private View tvXieyiView;
  private View buttonEvaView;
  private View driverCalPhoneView;

  @UiThread
  public TaskOrderDetailActivity_ViewBinding(TaskOrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id below is searched across the
    // whole activity window rather than under a single content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskOrderDetailActivity_ViewBinding(final TaskOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent or the view is not of the
    // given class, and the quoted text names the field in that message. A layout change that drops
    // any of these ids therefore breaks the screen at bind time rather than later with a null
    // field.
    target.statusName = Utils.findRequiredViewAsType(source, R.id.status_name, "field 'statusName'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    // The view is first found as a plain View so the same reference can be cast into the field,
    // stored for unbind and given a listener; the message names both the field and the method
    // because both depend on this id.
    view = Utils.findRequiredView(source, R.id.order_see_map_tv, "field 'orderSeeMapTv' and method 'onViewClicked'");
    target.orderSeeMapTv = Utils.castView(view, R.id.order_see_map_tv, "field 'orderSeeMapTv'", TextView.class);
    orderSeeMapTvView = view;
    // A debouncing listener drops a click that arrives before the previous debounced click's
    // re-enable step has run, so a fast double tap calls onViewClicked once; the handler receives
    // the clicked view and tells the sources apart from it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    // The field name differs from the id here (orderCreateTime from create_time), so renaming the
    // layout id means editing this line, not the field.
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'orderCreateTime'", TextView.class);
    target.jialing_lt = Utils.findRequiredViewAsType(source, R.id.jialing_lt, "field 'jialing_lt'", LinearLayout.class);
    target.chuche_lt = Utils.findRequiredViewAsType(source, R.id.chuche_lt, "field 'chuche_lt'", LinearLayout.class);
    target.create_lt = Utils.findRequiredViewAsType(source, R.id.create_lt, "field 'create_lt'", LinearLayout.class);
    target.yuyin_lt = Utils.findRequiredViewAsType(source, R.id.yuyin_lt, "field 'yuyin_lt'", LinearLayout.class);
    // Only the inner yuyinplay_lt layout is clickable; the surrounding yuyin_lt bound just above
    // gets no listener.
    view = Utils.findRequiredView(source, R.id.yuyinplay_lt, "field 'yuyinplay_lt' and method 'onViewClicked'");
    target.yuyinplay_lt = Utils.castView(view, R.id.yuyinplay_lt, "field 'yuyinplay_lt'", LinearLayout.class);
    yuyinplayLtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_sencond = Utils.findRequiredViewAsType(source, R.id.tv_sencond, "field 'tv_sencond'", TextView.class);
    target.driver_ll = Utils.findRequiredViewAsType(source, R.id.driver_ll, "field 'driver_ll'", LinearLayout.class);
    target.dirver_iv = Utils.findRequiredViewAsType(source, R.id.dirver_iv, "field 'dirver_iv'", ImageView.class);
    target.deposit_iv = Utils.findRequiredViewAsType(source, R.id.deposit_iv, "field 'deposit_iv'", ImageView.class);
    target.dirver_name = Utils.findRequiredViewAsType(source, R.id.dirver_name, "field 'dirver_name'", TextView.class);
    target.driver_deal_num = Utils.findRequiredViewAsType(source, R.id.driver_deal_num, "field 'driver_deal_num'", TextView.class);
    target.driver_eva_num = Utils.findRequiredViewAsType(source, R.id.driver_eva_num, "field 'driver_eva_num'", TextView.class);
    target.driver_card_type = Utils.findRequiredViewAsType(source, R.id.driver_card_type, "field 'driver_card_type'", TextView.class);
    target.car_drivercard_day = Utils.findRequiredViewAsType(source, R.id.car_drivercard_day, "field 'car_drivercard_day'", TextView.class);
    // contact_tv is both stored in the activity and wired to the shared click handler, like the
    // other click-capable views.
    view = Utils.findRequiredView(source, R.id.contact_tv, "field 'contact_tv' and method 'onViewClicked'");
    target.contact_tv = Utils.castView(view, R.id.contact_tv, "field 'contact_tv'", TextView.class);
    contactTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // cancletv and sure_tv are bound to the generic button_left and button_right ids and get no
    // click listener here, so any click handling for them must be set up elsewhere.
    target.cancletv = Utils.findRequiredViewAsType(source, R.id.button_left, "field 'cancletv'", TextView.class);
    target.sure_tv = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'sure_tv'", TextView.class);
    target.bottomTools = Utils.findRequiredViewAsType(source, R.id.bottom_tools, "field 'bottomTools'", FrameLayout.class);
    target.lt_lwxyi = Utils.findRequiredViewAsType(source, R.id.lt_lwxyi, "field 'lt_lwxyi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'onViewClicked'");
    target.tv_xieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // button_eva goes to the same onViewClicked as the other five clickable views, so that method
    // has to branch on the view's id.
    view = Utils.findRequiredView(source, R.id.button_eva, "field 'button_eva' and method 'onViewClicked'");
    target.button_eva = Utils.castView(view, R.id.button_eva, "field 'button_eva'", TextView.class);
    buttonEvaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lt_evaluation = Utils.findRequiredViewAsType(source, R.id.lt_evaluation, "field 'lt_evaluation'", LinearLayout.class);
    target.lt_eva1 = Utils.findRequiredViewAsType(source, R.id.lt_eva1, "field 'lt_eva1'", LinearLayout.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.iv_eva1 = Utils.findRequiredViewAsType(source, R.id.iv_eva1, "field 'iv_eva1'", ImageView.class);
    target.tv_eva1 = Utils.findRequiredViewAsType(source, R.id.tv_eva1, "field 'tv_eva1'", TextView.class);
    target.tv_cuntent1 = Utils.findRequiredViewAsType(source, R.id.tv_cuntent1, "field 'tv_cuntent1'", TextView.class);
    target.lt_reply1 = Utils.findRequiredViewAsType(source, R.id.lt_reply1, "field 'lt_reply1'", LinearLayout.class);
    target.tv_reply_content1 = Utils.findRequiredViewAsType(source, R.id.tv_reply_content1, "field 'tv_reply_content1'", TextView.class);
    target.lt_eva2 = Utils.findRequiredViewAsType(source, R.id.lt_eva2, "field 'lt_eva2'", LinearLayout.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.iv_eva2 = Utils.findRequiredViewAsType(source, R.id.iv_eva2, "field 'iv_eva2'", ImageView.class);
    target.tv_eva2 = Utils.findRequiredViewAsType(source, R.id.tv_eva2, "field 'tv_eva2'", TextView.class);
    target.tv_cuntent2 = Utils.findRequiredViewAsType(source, R.id.tv_cuntent2, "field 'tv_cuntent2'", TextView.class);
    target.lt_reply2 = Utils.findRequiredViewAsType(source, R.id.lt_reply2, "field 'lt_reply2'", LinearLayout.class);
    target.tv_reply_content2 = Utils.findRequiredViewAsType(source, R.id.tv_reply_content2, "field 'tv_reply_content2'", TextView.class);
    target.lt_note = Utils.findRequiredViewAsType(source, R.id.lt_note, "field 'lt_note'", LinearLayout.class);
    // The grid is stored as NestFullGridView, so the view with this id in the layout must be that
    // class or a subclass, or the cast fails.
    target.biaoqian_gridview = Utils.findRequiredViewAsType(source, R.id.biaoqian_gridview, "field 'biaoqian_gridview'", NestFullGridView.class);
    // driver_cal_phone gets a click listener but no activity field; driverCalPhoneView is the only
    // reference kept, and unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.driver_cal_phone, "method 'onViewClicked'");
    driverCalPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing the field before the rest of the work means a second
    // unbind call throws at the null check instead of repeating the cleanup.
    TaskOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field drops the activity's references to the view hierarchy; code in the
    // activity that runs after unbind will see null in all of these fields.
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
    target.driver_ll = null;
    target.dirver_iv = null;
    target.deposit_iv = null;
    target.dirver_name = null;
    target.driver_deal_num = null;
    target.driver_eva_num = null;
    target.driver_card_type = null;
    target.car_drivercard_day = null;
    target.contact_tv = null;
    target.cancletv = null;
    target.sure_tv = null;
    target.bottomTools = null;
    target.lt_lwxyi = null;
    target.tv_xieyi = null;
    target.button_eva = null;
    target.lt_evaluation = null;
    target.lt_eva1 = null;
    target.tv_name1 = null;
    target.iv_eva1 = null;
    target.tv_eva1 = null;
    target.tv_cuntent1 = null;
    target.lt_reply1 = null;
    target.tv_reply_content1 = null;
    target.lt_eva2 = null;
    target.tv_name2 = null;
    target.iv_eva2 = null;
    target.tv_eva2 = null;
    target.tv_cuntent2 = null;
    target.lt_reply2 = null;
    target.tv_reply_content2 = null;
    target.lt_note = null;
    target.biaoqian_gridview = null;

    // Each anonymous listener holds the activity, so removing the listeners from the six stored
    // views stops those views from keeping the activity reachable; the fields are then nulled so
    // this binding holds no views either.
    orderSeeMapTvView.setOnClickListener(null);
    orderSeeMapTvView = null;
    yuyinplayLtView.setOnClickListener(null);
    yuyinplayLtView = null;
    contactTvView.setOnClickListener(null);
    contactTvView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    buttonEvaView.setOnClickListener(null);
    buttonEvaView = null;
    driverCalPhoneView.setOnClickListener(null);
    driverCalPhoneView = null;
  }
}
