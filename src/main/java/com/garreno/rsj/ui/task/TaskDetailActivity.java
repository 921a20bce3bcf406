/*
 * Shows one task order fetched by the id passed in the launching intent, and offers the actions
 * that fit its status. processLogic binds the views, reads the intent extras and calls getData,
 * whose callback stores the task in item and the banner in service_ad, fills every section and
 * wires the bottom buttons by status. The click handlers and the dialog listeners all read those
 * stored fields, so they do nothing useful until a load has succeeded. Claiming, cancelling,
 * dialing and reporting each go through RequestClient observables tied to the activity lifecycle.
 * A cancel reloads the page, and a successful claim leaves it.
 */
package com.garreno.rsj.ui.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.OrderAcceptBean;
import com.garreno.rsj.bean.TaskBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.dialog.CancleDilog;
import com.garreno.rsj.ui.dialog.GetTaskDialog;
import com.garreno.rsj.ui.dialog.OpenVip2Dialog;
import com.garreno.rsj.ui.taskorder.TaskOrderActivity;
import com.garreno.rsj.ui.user.UserAuthActivity;
import com.garreno.rsj.utils.JumperUtils;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.event.EventUtils;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewAdapter;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewHolder;
import com.garreno.toolslibrary.library.picture.ImageBrowserActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BannerBean;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.utils.IntentUtils;
import com.garreno.toolslibrary.utils.PhoneUtils;
import com.garreno.toolslibrary.widget.MMediaPlayer;
import com.garreno.toolslibrary.widget.MyDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskDetailActivity extends BaseActivity {

    /**
     * Set to this activity in processLogic, so the anonymous listeners and response callbacks can
     * build intents and dialogs without naming the outer class.
     */
    private Context context;
    @BindView(R.id.order_top_ll)
    FrameLayout orderTopLl;
    @BindView(R.id.order_see_map_tv)
    TextView orderSeeMapTv;
    @BindView(R.id.start_address_tv)
    TextView startAddressTv;
    @BindView(R.id.end_address_tv)
    TextView endAddressTv;
    @BindView(R.id.car_start_time)
    TextView carStartTime;
    @BindView(R.id.car_money)
    TextView car_money;
    @BindView(R.id.car_info)
    TextView car_info;
    @BindView(R.id.car_avatar_iv)
    ImageView carAvatarIv;
    @BindView(R.id.car_name)
    TextView car_name;
    @BindView(R.id.car_note)
    TextView carNote;
    @BindView(R.id.other_info)
    TextView other_info;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.car_number)
    TextView carNumber;
    @BindView(R.id.order_bottom_ll)
    LinearLayout orderBottomLl;
    @BindView(R.id.create_time)
    TextView orderCreateTime;
    @BindView(R.id.status_name)
    TextView statusName;
    @BindView(R.id.chuche_lt)
    LinearLayout chuche_lt;
    @BindView(R.id.jialing_lt)
    LinearLayout jialing_lt;
    @BindView(R.id.yuyin_lt)
    LinearLayout yuyin_lt;
    @BindView(R.id.create_lt)
    LinearLayout create_lt;
    @BindView(R.id.biaoqian_gridview)
    NestFullGridView biaoqian_gridview;
    @BindView(R.id.tv_sencond)
    TextView tv_sencond;
    @BindView(R.id.jialing_tv)
    TextView jialing_tv;
    @BindView(R.id.jyinum)
    TextView jyinum;
    @BindView(R.id.lt_cklx_top)
    LinearLayout lt_cklx_top;
    @BindView(R.id.liaxi_tv)
    TextView liaxi_tv;
    @BindView(R.id.liaxi_tv2)
    TextView liaxi_tv2;
    @BindView(R.id.chakan_tv)
    TextView chakan_tv;
    @BindView(R.id.chakan_tv2)
    TextView chakan_tv2;
    @BindView(R.id.yuyinplay_lt)
    LinearLayout yuyinplay_lt;
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.haopinglv)
    TextView haopinglv;
    @BindView(R.id.deposit_iv)
    ImageView deposit_iv;
    @BindView(R.id.tv_liulan_top)
    TextView tv_liulan_top;
    @BindView(R.id.contact_tv)
    TextView cancletv;
    @BindView(R.id.button_right)
    TextView sure_tv;
    @BindView(R.id.bottom_tools)
    FrameLayout bottomTools;
    /**
     * Task id from the "id" intent extra, used by getData, by cancleTask and as the payload of the
     * change event after a claim.
     */
    private String id;
    /**
     * Parsed from the task's status_enum on each load; it picks which bottom buttons are shown in
     * getData's switch.
     */
    private int status;
    /**
     * Latest task from getData. It is assigned before the null check, so a response without data
     * leaves it null, which the click handlers guard against.
     */
    private TaskBean item;
    /**
     * Banner from the last load; the iv_banner click only navigates when it is non-null.
     */
    private BannerBean service_ad;

    @Override
    protected int getLayoutId() {
        return R.layout.taskorder_fragment_detail;

    }
    private int position;

    /**
     * Views are bound before getData is called because the response callback writes into them. The
     * "position" extra defaults to 0 when absent.
     */
    @Override
    protected void processLogic() {
        // Title text reads "Order details".
        setTopTitle("订单详情");
        ButterKnife.bind(this);
        context = this;
        id = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position",0);
        getData();
    }


    /**
     * Shared handler for three views. Each branch checks item or service_ad first, so clicks made
     * before data has arrived do nothing.
     */
    @OnClick({R.id.driver_cal_phone,R.id.iv_banner,R.id.yuyinplay_lt})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_banner:
                if (service_ad != null) {
                    JumperUtils.adJumpItent(this, false, service_ad);
                }
                break;
            // Dials the d_mobile number, not the user_mobile number used by the contact-owner
            // buttons, then reports the call through add_callerInfo.
            case R.id.driver_cal_phone:
                if (item != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + item.getD_mobile());
                    intent.setData(data);
                    startActivity(intent);
                    add_callerInfo();
                }
                break;
            // Plays the task's voice clip through the shared MMediaPlayer instance. The completion
            // listener is empty, so nothing in the layout changes when playback ends.
            case R.id.yuyinplay_lt:
                if (item == null){
                    return;
                }
                MMediaPlayer.getInstance().playPathUrl(item.getSound_url(), new MMediaPlayer.MCompletionListener() {
                    @Override
                    public void onCompletion() {

                    }
                });

                break;
        }
    }


    /**
     * Reports a call to the server. The caller fields come from Utils, and the called party's
     * fields come from item. It is called after each dial intent in this class.
     */
    private void add_callerInfo() {
        // The try/catch prints and drops any exception raised while building or sending the
        // request, so a failure never reaches the click handler that started the dial.
        try {
            if (item == null){
                return;
            }
            // Null fields on item are sent as empty strings, so every key in the map is present.
            // The group, position and system values are fixed constants.
            Map<String,String> map = new HashMap<>();
            //添加操作人信息
            map.put("caller_id", Utils.getUserid());
            map.put("caller_group", "2");
            map.put("caller_name", Utils.getUserRealName());
            map.put("caller_phone", Utils.getUserPhone());

            //被添加操作人信息
            map.put("u_id", item.getUser_id() == null ? "" : item.getUser_id());
            map.put("u_group", "1");
            map.put("u_name", item.getUser_name() == null ? "" : item.getUser_name());
            map.put("u_phone", item.getUser_mobile() == null ? "" : item.getUser_mobile());
            map.put("position_id", item.getId() != null ? item.getId() : "");
            map.put("position_type", "1");
            map.put("position_name", "任务订单详情");
            map.put("version", PhoneUtils.getAppVersionName());
            //上报设备和系统
            map.put("system_type", "1");
            map.put("device_type", Build.MODEL);
            map.put("system_version", Build.VERSION.RELEASE);
            // The response is ignored. Binding to DESTROY ends the subscription when the activity
            // is destroyed.
            RequestClient.getApiInstance().callerinfo_Add(map)
                    .compose(RequestClient.getNoDataExceptionScheduler())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<BaseResultBean>() {
                        @Override
                        public void onResult(BaseResultBean bean) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the task detail and renders it. The observer is given this activity with view-level
     * loading and error modes, and onRetryLoad calls this method again after an error. cancleTask
     * also calls it so the page shows the new status after a cancel.
     */
    private void getData() {


        RequestClient.getApiInstance().taskdetail(id)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<TaskBean>>(this,
                        BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                    @Override
                    public void onResult(BaseResultBean<TaskBean> bean) {
                        item = bean.getData();
                        if (bean.getData() != null) {
                            // Tags are bound only when the array is non-null and non-empty;
                            // otherwise the grid keeps whatever it had. Each tag string fills the
                            // text_tv of one grid item.
                            if (bean.getData().getTag_detail() !=null && bean.getData().getTag_detail().length > 0){
                                List<String> list = Arrays.asList(bean.getData().getTag_detail());
                                biaoqian_gridview.setAdapter(new NestFullViewAdapter<String>(R.layout.artts_biaoqian_item, list) {
                                    @Override
                                    public void onBind(int pos, String item, NestFullViewHolder holder) {
                                        TextView text_tv = holder.getView(R.id.text_tv);
                                        text_tv.setText(item);
                                    }
                                });
                            }
                            // status_enum must hold a decimal integer string, because
                            // Integer.parseInt throws on anything else.
                            status = Integer.parseInt(item.getStatus_enum());
                            statusName.setText(item.getStatus_enum_name());
                            orderTopLl.setVisibility(View.GONE);
                            GlideUtils.loadRounImage(carAvatarIv, item.getUser_avatar(), R.drawable.user_avatar_default);
                            car_name.setText(item.getUser_name());

                            // The banner shows only when its is_open flag equals "1" and hides for
                            // any other value. With no banner at all, iv_banner's visibility is
                            // left as it was.
                            if (bean.getData().getBanner() != null) {
                                service_ad = bean.getData().getBanner();
                                if (service_ad.getIs_open().equals("1")) {
                                    iv_banner.setVisibility(View.VISIBLE);
                                    GlideUtils.loadRounImage(iv_banner, bean.getData().getBanner().getB_image());
                                } else {
                                    iv_banner.setVisibility(View.GONE);
                                }
                            }
                            // Counts below 10 show the text "fewer than 10" instead of the number.
                            // For example, 7 shows that text, while 12 shows "12".
                            if (item.getOrder_total() < 10) {
                                jyinum.setText("少于10");
                            } else {
                                jyinum.setText(item.getOrder_total() + "");
                            }
                            // The container is shown here on every load; statuses 4 and 5 hide it
                            // again further down, so this line must stay before the switch.
                            lt_cklx_top.setVisibility(View.VISIBLE);
                            // A read count of 0 or less hides both the number and its label. A
                            // count of 3 shows "3人" with both views visible. Call counts below
                            // follow the same rule.
                            if (item.getRead_num() <= 0) {
                                chakan_tv.setVisibility(View.GONE);
                                chakan_tv2.setVisibility(View.GONE);
                            }else {
                                chakan_tv.setText(item.getRead_num() + "人");
                                chakan_tv.setVisibility(View.VISIBLE);
                                chakan_tv2.setVisibility(View.VISIBLE);
                            }
                            if (item.getCall_num() <= 0) {
                                liaxi_tv.setVisibility(View.GONE);
                                liaxi_tv2.setVisibility(View.GONE);
                            } else {
                                liaxi_tv.setText(item.getCall_num() + "人");
                                liaxi_tv.setVisibility(View.VISIBLE);
                                liaxi_tv2.setVisibility(View.VISIBLE);
                            }
                            haopinglv.setText(item.getOrder_good());
                            startAddressTv.setText(item.getStart_place());
                            endAddressTv.setText(item.getEnd_place());
                            jialing_lt.setVisibility(View.GONE);

                            // Start time and its remark are joined with one space. A time of
                            // "08:00" with remark "flexible" shows "08:00 flexible".
                            carStartTime.setText(item.getStarttime() + " " + item.getStarttime_remark());
                            car_money.setText(item.getSet_merge_detail());
                            car_info.setText(item.getCar_merge_detail());
                            other_info.setText(item.getDriver_merge_detail());
                            // The voice row appears only when the sound field is non-empty. Its
                            // length label is sound_size followed by " s", so 15 shows "15 s".
                            if (!TextUtils.isEmpty(item.getSound())) {
                                yuyin_lt.setVisibility(View.VISIBLE);
                                tv_sencond.setText(item.getSound_size()+" s");
                            } else {
                                yuyin_lt.setVisibility(View.GONE);
                            }
                            // The deposit icon shows only when d_deposit is exactly 1.
                            deposit_iv.setVisibility(item.getD_deposit() == 1 ? View.VISIBLE : View.GONE);
                            carNote.setSingleLine(false);
                            carNote.setText(item.getRemark());
                            create_lt.setVisibility(View.VISIBLE);
                            orderCreateTime.setText(item.getCreatetime());
                            // Tapping the avatar opens the image browser on a one-item list at
                            // index 0. It reads item when tapped and does nothing if the avatar
                            // URL is empty.
                            carAvatarIv.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           if (!TextUtils.isEmpty(item.getUser_avatar())) {
                                               ArrayList<String> urlList = new ArrayList<>();
                                               urlList.add(item.getUser_avatar());
                                               ImageBrowserActivity.showActivity(TaskDetailActivity.this, urlList, 0);
                                           }
                                       }
                                   }
                            );
                            // Only statuses 0, 1, 4 and 5 change the buttons. Any other value
                            // leaves bottomTools and both buttons in the state the layout or an
                            // earlier load gave them.
                            switch (status) {
                                // Statuses 4 and 5 hide both buttons and the read/contact counts
                                // row.
                                case 4:
                                case 5:
                                    sure_tv.setVisibility(View.GONE);
                                    cancletv.setVisibility(View.GONE);
                                    lt_cklx_top.setVisibility(View.GONE);
                                    break;
                                // Status 0 offers contacting the owner ("联系车主") on the left button
                                // and claiming the task ("领取任务") on the right.
                                case 0:
                                    bottomTools.setVisibility(View.VISIBLE);
                                    cancletv.setText("联系车主");
                                    cancletv.setVisibility(View.VISIBLE);
                                    cancletv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Contacting needs the check in JumperUtils to pass,
                                            // then VIP status. A VIP dials the owner, records the
                                            // contact for the owner's user id and reports the
                                            // call. A non-VIP gets the open-VIP dialog instead.
                                            if (JumperUtils.CheckIsAutherCheck(TaskDetailActivity.this, true)) {
                                                if (Utils.isVip()){
                                                    startActivity(IntentUtils.getDialIntent(item.getUser_mobile()));
                                                    RequestClient.getApiInstance().contactrecordadd(item.getUser_id())
                                                            .compose(RequestClient.getNoDataExceptionScheduler())
                                                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                                            .subscribe(new BaseObserver<BaseResultBean>() {
                                                                @Override
                                                                public void onResult(BaseResultBean bean) {

                                                                }
                                                            });
                                                    add_callerInfo();
                                                }else {
                                                    OpenVip2Dialog.newInstance()
                                                            .show(getSupportFragmentManager());
                                                }
                                            }
                                        }
                                    });
                                    sure_tv.setText("领取任务");
                                    sure_tv.setVisibility(View.VISIBLE);
                                    sure_tv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Claiming runs the same JumperUtils check but passes
                                            // false. It then shows GetTaskDialog, which is kept in
                                            // a field so its own confirm listener can dismiss it
                                            // before sending the claim.
                                            if (JumperUtils.CheckIsAutherCheck(TaskDetailActivity.this, false)) {
                                                getTaskDialog = GetTaskDialog.newInstance().setListener(new GetTaskDialog.onSureListener() {
                                                    @Override
                                                    public void onSureSuccess(String comment) {
                                                        if (getTaskDialog != null) {
                                                            getTaskDialog.dismiss();
                                                        }
                                                        // The claim response has three outcomes. A normal
                                                        // result shows "applied, waiting for owner to
                                                        // confirm", posts TASK_CHANGE with this task's id,
                                                        // opens TaskOrderActivity with from=0 and finishes
                                                        // this page. Code 0 branches on the returned type.
                                                        // Any other code shows the server message.
                                                        RequestClient.getApiInstance().taskaffirm(item.getId())
                                                                .compose(RequestClient.getScheduler())
                                                                .compose(bindToLifecycle())
                                                                .subscribe(new BaseObserver<BaseResultBean<OrderAcceptBean>>() {

                                                                    @Override
                                                                    public void onResult(BaseResultBean<OrderAcceptBean> affirmBean) {
                                                                        if (affirmBean != null) {
                                                                            if (affirmBean.isDataNormal()) {
                                                                                showToast("已申请,等待车主确认");
                                                                                EventUtils.postEvent("TASK_CHANGE", id);
                                                                                Intent intent = new Intent(context, TaskOrderActivity.class);
                                                                                intent.putExtra("from", 0);
                                                                                startActivity(intent);
                                                                                finish();
                                                                            } else if (affirmBean.getCode() == 0) {
                                                                                // Types "1", "2" and "3" go to
                                                                                // JumperUtils.JumpTaskAffirm with the returned data.
                                                                                // Type "-1" asks the user to pass driver
                                                                                // authentication and opens UserAuthActivity on
                                                                                // confirm. Any other type does nothing, and missing
                                                                                // data or type shows the server message.
                                                                                if (affirmBean.getData() != null && affirmBean.getData().getType() != null) {
                                                                                    if (affirmBean.getData().getType().equals("2") || affirmBean.getData().getType().equals("1")
                                                                                            || affirmBean.getData().getType().equals("3")) {
                                                                                        JumperUtils.JumpTaskAffirm(context, affirmBean.getData());
                                                                                    } else if (affirmBean.getData().getType().equals("-1")) {
                                                                                        new MyDialog(context, "通过司机认证,才能发布任务,立即前往?") {
                                                                                            @Override
                                                                                            public void onRight() {
                                                                                                super.onRight();
                                                                                                Intent intent = new Intent(context, UserAuthActivity.class);
                                                                                                startActivity(intent);

                                                                                            }
                                                                                        }.show();

                                                                                    }

                                                                                } else {
                                                                                    showToast(affirmBean.getMsg());
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                });
                                                getTaskDialog.show(getSupportFragmentManager());
                                            }
                                        }
                                    });
                                    break;
                                // Status 1 offers cancelling on the left button and contacting the
                                // owner on the right. The contact flow is the same one used for
                                // status 0.
                                case 1:
                                    bottomTools.setVisibility(View.VISIBLE);
                                    cancletv.setText("取消");
                                    cancletv.setVisibility(View.VISIBLE);
                                    cancletv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cancleTask();
                                        }
                                    });
                                    sure_tv.setText("联系车主");
                                    sure_tv.setVisibility(View.VISIBLE);
                                    sure_tv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (JumperUtils.CheckIsAutherCheck(TaskDetailActivity.this, true)) {
                                                if (Utils.isVip()){
                                                    startActivity(IntentUtils.getDialIntent(item.getUser_mobile()));
                                                    RequestClient.getApiInstance().contactrecordadd(item.getUser_id())
                                                            .compose(RequestClient.getNoDataExceptionScheduler())
                                                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                                            .subscribe(new BaseObserver<BaseResultBean>() {
                                                                @Override
                                                                public void onResult(BaseResultBean bean) {

                                                                }
                                                            });
                                                    add_callerInfo();
                                                } else {
                                                    OpenVip2Dialog.newInstance()
                                                            .show(getSupportFragmentManager());
                                                }

                                            }
                                        }
                                    });
                                    break;
                            }
                            // orderBottomLl stays visible only for status 1, so every other
                            // status, including the unhandled ones, hides it.
                            if (status != 1){
                                orderBottomLl.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }

    /**
     * Called by the base class when the user retries after the error view, so it simply reloads.
     */
    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        getData();
    }

    /**
     * Asks for a cancel comment through CancleDilog, then sends it with the task id. On any result
     * handed to onResult the page reloads, so the status and buttons reflect the server's new
     * state.
     */
    private void cancleTask(){
        CancleDilog.newInstance().setListener(new CancleDilog.onSureListener() {
            @Override
            public void onSureClick(String comment) {
                RequestClient.getApiInstance().taskcancle(id, comment)
                        .compose(bindToLifecycle())
                        .compose(RequestClient.getNoDataExceptionScheduler())
                        .subscribe(new BaseObserver<BaseResultBean>() {
                            @Override
                            public void onResult(BaseResultBean bean) {
                                getData();
                            }
                        });
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Set each time the claim button is pressed, and read only inside that dialog's own confirm
     * listener.
     */
    private GetTaskDialog getTaskDialog;
    @Override
    protected void onDestroy() {
        // Stops the shared player before teardown; otherwise a voice clip started here would keep
        // playing after the page closes.
        MMediaPlayer.getInstance().stop();
        super.onDestroy();
    }
}
