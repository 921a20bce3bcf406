/*
 * Shows the detail of one task, loaded by the "id" extra. The "stateType" extra picks the request:
 * 0 calls the task-detail endpoint and any other value calls the recruit-detail endpoint. Other
 * tasks returned with the detail are listed in a RecyclerView that does not scroll by itself.
 * processLogic binds the views, reads the extras, builds the list and calls getData, whose
 * response flows into initDataView. initDataView fills the views, keeps the TaskBean in item and
 * the banner in service_ad, and wires the bottom buttons. Read marks come from a Room table:
 * opening a listed task stores its id, and each load looks up every listed id to set its read
 * flag.
 */
package com.garreno.rsj.ui.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.OrderAcceptBean;
import com.garreno.rsj.bean.RoomTaskBean;
import com.garreno.rsj.bean.TaskBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.room.DataBase;
import com.garreno.rsj.ui.dialog.GetTaskDialog;
import com.garreno.rsj.ui.dialog.OpenVip2Dialog;
import com.garreno.rsj.ui.taskorder.TaskOrderActivity;
import com.garreno.rsj.ui.user.UserAuthActivity;
import com.garreno.rsj.utils.JumperUtils;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.base.RecyclerAdapter;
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
import com.garreno.toolslibrary.utils.LogUtils;
import com.garreno.toolslibrary.utils.PhoneUtils;
import com.garreno.toolslibrary.widget.MMediaPlayer;
import com.garreno.toolslibrary.widget.MyDialog;
import com.garreno.toolslibrary.widget.RecycleViewDivider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskDetailHomeActivity extends BaseActivity {

    /**
     * Adapter over list, created once in initRecycleView. It is refreshed with
     * notifyDataSetChanged whenever the rows or their read flags change.
     */
    private TaskAdapter adapter;
    private Context context;
    private int position;
    /**
     * Task id from the launching intent; it goes to the detail request and is posted with
     * TASK_CHANGE after a successful claim.
     */
    private String id;
    /**
     * Set in initDataView from the latest response and read by every click handler and by
     * add_callerInfo calls.
     */
    private TaskBean item;
    /**
     * Parsed from item's status_enum only when stateType is 0. A value of 0 wires the contact and
     * claim buttons; any other value disables the claim button.
     */
    private int status;//是否可以领取订单
    /**
     * Banner from the response, kept for the iv_banner click; it stays null when the response
     * carries no banner.
     */
    private BannerBean service_ad;
    /**
     * Kept in a field so the confirm callback can dismiss the same dialog instance before sending
     * the claim request.
     */
    private GetTaskDialog getTaskDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.task_fragment_detail2;
    }

    /**
     * 0 selects the task-detail endpoint and its layout branch, and any other value selects the
     * recruit branch. It is also handed to the adapter and passed on to nested detail screens.
     */
    private int stateType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read ahead of super.onCreate, so stateType already holds the extra's value (default 0)
        // before any base-class setup that follows.
        stateType = getIntent().getIntExtra("stateType", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void processLogic() {
        setTopTitle("详情");
        ButterKnife.bind(this);
        context = this;
        id = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position", 0);
        initRecycleView();
        getData();
    }

    @OnClick({R.id.iv_banner, R.id.lt_person, R.id.juli_map_tv, R.id.yuyinplay_lt})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.lt_person: {
                //查看他人任务列表
                if (item != null) {
                    Intent intent = new Intent(TaskDetailHomeActivity.this, TaskPersonActvity.class);
                    intent.putExtra("user_id", item.getUser_id());
                    startActivity(intent);
                }
                break;
            }
            case R.id.juli_map_tv:
                break;
            case R.id.iv_banner:
                if (service_ad != null) {
                    JumperUtils.adJumpItent(TaskDetailHomeActivity.this, false, service_ad);
                }
                break;
            case R.id.yuyinplay_lt:
                if (item != null) {
                    ((AnimationDrawable) iv_play.getDrawable()).start();
                    MMediaPlayer.getInstance().playPathUrl(item.getSound_url(), new MMediaPlayer.MCompletionListener() {
                        @Override
                        public void onCompletion() {
                            AnimationDrawable drawable = (AnimationDrawable) iv_play.getDrawable();
                            drawable.stop();
                            drawable.selectDrawable(0);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts a caller record that names the current user as caller (group 2) and the task owner as
     * callee (group 1), plus app and device info. Null owner fields become empty strings, so the
     * map holds no null values. Any exception while building or sending is only printed, and the
     * dial started before this call is left as it is.
     */
    private void add_callerInfo(TaskBean taskitem) {
        if (taskitem == null) return;
        try {
            Map<String, String> params = new HashMap<>();
            params.put("caller_id", Utils.getUserid());
            params.put("caller_group", "2");
            params.put("caller_name", Utils.getUserRealName());
            params.put("caller_phone", Utils.getUserPhone());
            params.put("u_id", taskitem.getUser_id() == null ? "" : taskitem.getUser_id());
            params.put("u_group", "1");
            params.put("u_name", taskitem.getUser_name() == null ? "" : taskitem.getUser_name());
            params.put("u_phone", taskitem.getUser_mobile() == null ? "" : taskitem.getUser_mobile());
            params.put("position_id", taskitem.getId() == null ? "" : taskitem.getId());
            // position_type is 1 for stateType 0 and 3 otherwise, and position_name switches with
            // it; a recruit screen with stateType 1 sends 3.
            params.put("position_type", stateType == 0 ? "1" : "3");
            params.put("position_name", stateType == 0 ? "司机端替班招聘" : "司机端长期招聘");
            params.put("version", PhoneUtils.getAppVersionName());
            params.put("system_type", "1");
            params.put("device_type", Build.MODEL);
            params.put("system_version", Build.VERSION.RELEASE);
            // The response is ignored; bindUntilEvent(DESTROY) ties the subscription to this
            // screen's lifetime.
            RequestClient.getApiInstance().callerinfo_Add(params)
                    .compose(RequestClient.getNoDataExceptionScheduler())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<BaseResultBean>() {
                        @Override
                        public void onResult(BaseResultBean bean) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @BindView(R.id.end_address_tv)
    TextView endAddressTv;
    @BindView(R.id.start_address_tv)
    TextView startAddressTv;

    @BindView(R.id.juli_tv)
    TextView juli_tv;
    @BindView(R.id.juli_lt)
    LinearLayout juli_lt;
    @BindView(R.id.juli_map_tv)
    TextView juli_map_tv;
    @BindView(R.id.long_tv)
    TextView long_tv;
    @BindView(R.id.lt_note)
    LinearLayout lt_note;
    @BindView(R.id.car_note)
    TextView carNote;

    /**
     * Sets up the list of other tasks returned with the detail. Vertical scrolling is switched off
     * in the layout manager and nested scrolling is disabled, so the rows move with the enclosing
     * page.
     */
    private void initRecycleView() {
        adapter = new TaskAdapter(list);
        adapter.setStateType(stateType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, R.color.bgColor));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Row callbacks get an adapter position and index list directly, so list must hold exactly
        // what the adapter shows.
        adapter.setOnBtnClickListener(new TaskAdapter.onBtnClickListener() {
            @Override
            public void callOwner(final int pos) {
                // Only when CheckIsAutherCheck returns true does the dialer open with the row
                // owner's number. A contact record and caller info are then posted for that row,
                // and both responses are ignored.
                if (JumperUtils.CheckIsAutherCheck(TaskDetailHomeActivity.this, false)) {
                    startActivity(IntentUtils.getDialIntent(list.get(pos).getUser_mobile()));
                    RequestClient.getApiInstance().contactrecordadd(list.get(pos).getUser_id())
                            .compose(RequestClient.getNoDataExceptionScheduler())
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new BaseObserver<BaseResultBean>() {
                                @Override
                                public void onResult(BaseResultBean bean) {

                                }
                            });
                    add_callerInfo(list.get(pos));
                }
            }

            @Override
            public void avatarClick(int position) {
                // The preview opens only when the row has a non-empty avatar URL, as a one-image
                // browser starting at index 0.
                if (!TextUtils.isEmpty(list.get(position).getUser_avatar())) {
                    ArrayList<String> avatars = new ArrayList<>();
                    avatars.add(list.get(position).getUser_avatar());
                    ImageBrowserActivity.showActivity(TaskDetailHomeActivity.this, avatars, 0);
                }
            }
        });
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id and this screen's stateType are passed, so the opened detail uses the
                // same endpoint as this one.
                Intent intent = new Intent(context, TaskDetailHomeActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("stateType", stateType);
                startActivity(intent);
                // Marks the row as read both in Room, which survives later loads, and in memory,
                // then refreshes so the row shows as read without waiting for the database write.
                insertTadkDao(position);
                list.get(position).setRead(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Writes the row's id and start place into the Room task table on the thread chosen by
     * RequestClient.getScheduler. initDataView later treats any id found in this table as read.
     */
    private void insertTadkDao(final int pos) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // An id made only of spaces counts as empty; nothing is stored and nothing is
                // emitted.
                if (!TextUtils.isEmpty(list.get(pos).getId().trim())) {
                    RoomTaskBean data = new RoomTaskBean();
                    data.setId(list.get(pos).getId());
                    data.setStart_place(list.get(pos).getStart_place());
                    DataBase.getInstance(context.getApplicationContext()).taskDao().insertTask(data);
                    emitter.onNext("");
                }
            }
        })
                .compose(bindToLifecycle())
                .compose(RequestClient.getScheduler())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onResult(String s) {

                    }
                });
    }

    /**
     * Both branches handle the result the same way; only the endpoint differs. The observer is
     * given this activity with the view-style loading and error modes, and onRetryLoad comes back
     * here.
     */
    private void getData() {
        if (stateType == 0) {
            RequestClient.getApiInstance().taskdetail(id)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RequestClient.getExceptionScheduler())
                    .subscribe(new BaseObserver<BaseResultBean<TaskBean>>(this,
                            BaseObserver.LOADING_TYPE.VIEW_LOADING,
                            BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                        @Override
                        public void onResult(final BaseResultBean<TaskBean> result) {
                            initDataView(result);
                        }
                    });
        } else {
            RequestClient.getApiInstance().recruitdetail(id)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RequestClient.getExceptionScheduler())
                    .subscribe(new BaseObserver<BaseResultBean<TaskBean>>(this,
                            BaseObserver.LOADING_TYPE.VIEW_LOADING,
                            BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                        @Override
                        public void onResult(final BaseResultBean<TaskBean> result) {
                            initDataView(result);
                        }
                    });
        }
    }

    /**
     * Fills the whole screen from one response in this order: tags, the other-task list and its
     * read flags, banner, counters, the stateType-specific section, voice, deposit, remark, create
     * time and the bottom buttons. It runs again after a retry, so most parts set visibility both
     * ways.
     */
    private void initDataView(final BaseResultBean<TaskBean> result) {
        // The tag grid gets a new adapter only when the tag array is non-empty; otherwise it keeps
        // what it showed before.
        if (result.getData() != null && result.getData().getTag_detail() != null && result.getData().getTag_detail().length > 0) {
            List<String> biaoqian_list = Arrays.asList(result.getData().getTag_detail());
            final NestFullViewAdapter artts_adapter = new NestFullViewAdapter<String>(R.layout.artts_biaoqian_item, biaoqian_list) {
                @Override
                public void onBind(int pos, String s, NestFullViewHolder holder) {
                    ((TextView) holder.getView(R.id.text_tv)).setText(s);
                }
            };
            biaoqian_gridview.setAdapter(artts_adapter);
        }


        // The rows are replaced only when the response carries otherTaskList; a null list leaves
        // the previous rows in place.
        if (result.getData().getOtherTaskList() != null) {
            list.clear();
            list.addAll(result.getData().getOtherTaskList());
        }
        //查看数据库信息
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                for (TaskBean t : list) {
                    if (!TextUtils.isEmpty(t.getId().trim())) {
                        RoomTaskBean roomTaskBean = DataBase.getInstance(context.getApplicationContext()).taskDao().getTaskByid(t.getId().trim());
                        if (roomTaskBean != null) {
                            t.setRead(true);
                        } else {
                            t.setRead(false);
                        }
                    }
                }
                emitter.onNext("");
            }
        }).compose(bindToLifecycle())
                .compose(RequestClient.getScheduler())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onResult(String s) {
                        adapter.notifyDataSetChanged();
                    }
                });


        // tuijian_lt follows the list size at once, without waiting for the Room lookup, because
        // read flags do not change the count.
        if (list.size() == 0) {
            tuijian_lt.setVisibility(View.GONE);
        } else {
            tuijian_lt.setVisibility(View.VISIBLE);
        }
        final String start_place = result.getData().getStart_place();
        juli_lt.setVisibility(View.VISIBLE);

        // From here item is non-null for the handlers wired below and for onViewClicked.
        item = result.getData();
        GlideUtils.loadRounImage(carAvatarIv, item.getUser_avatar(), R.drawable.user_avatar_default);
        car_name.setText(item.getUser_name());
        // iv_banner is touched only when a banner object exists; with no banner its visibility
        // stays as before.
        if (result.getData().getBanner() != null) {
            service_ad = result.getData().getBanner();
            if (service_ad.getIs_open().equals("1")) {
                iv_banner.setVisibility(View.VISIBLE);
                // post defers the sizing until the view is laid out, so getWidth returns the real
                // width. With a width of 1000 px and a rate of 0.5 the height becomes 500 px. A
                // rate of 0 or less keeps the current height, and the image loads in both cases.
                iv_banner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getData().getBanner().getRate() > 0) {
                            ViewGroup.LayoutParams layoutParams = iv_banner.getLayoutParams();
                            layoutParams.width = iv_banner.getWidth();
                            layoutParams.height = (int) (layoutParams.width * result.getData().getBanner().getRate());
                            iv_banner.setLayoutParams(layoutParams);
                            LogUtils.e("==============" + layoutParams.width + "===" + layoutParams.height);
                        }
                        GlideUtils.loadRounImage(iv_banner, result.getData().getBanner().getB_image());
                    }
                });
            } else {
                iv_banner.setVisibility(View.GONE);
            }
        }

        // Order totals below 10 show a fixed label instead of the number; 10 or more show the
        // number itself, so 12 shows "12".
        if (item.getOrder_total() < 10) {
            jyinum.setText("少于10");
        } else {
            jyinum.setText(item.getOrder_total() + "");
        }

        // The read and call counters each hide both their value view and their second view when
        // the count is 0 or less. Otherwise the value shows with a suffix, for example 5 shows
        // "5人".
        lt_cklx_top.setVisibility(View.VISIBLE);
        if (item.getRead_num() <= 0) {
            chakan_tv.setVisibility(View.GONE);
            chakan_tv2.setVisibility(View.GONE);
        } else {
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

        // stateType 0 shows the pay type, three titled info blocks and the tips box, and hides
        // age, driving age and long_tv. Other values show age, driving age and long_tv, hide the
        // third info block, pay type and tips, and fill the first two info blocks from the driver
        // and car merge texts.
        if (stateType == 0) {
            driverage_lt.setVisibility(View.GONE);
            age_lt.setVisibility(View.GONE);
            long_tv.setVisibility(View.GONE);

            detail_tips_lt.setVisibility(View.VISIBLE);
            tips_title_tv.setText("为避免线下纠纷,保障双方的权益,建议您严格按照线上合作流程:");
            tips_content_tv.setText("1.联系车主,确认合作后在平台领取任务;\n" + "2.提醒车主在平台确认选择您为本任务的驾驶员;\n" + "3.线上合约生效,开始运输;\n" + "4.运输结束,驾驶员确认完成并提交评论;");
            moiney_tv.setText(item.getTask_details_money());
            moineyinfo_tv.setText("元/" + item.getTask_details_money_type());
            payType_tv.setText(item.getPay_type_text());
            // When document_req is null the three info blocks keep whatever text they already had.
            if (item.getDocument_req() != null) {
                info_titletv1.setText(item.getDocument_req().getTitle());
                info_titletv2.setText(item.getVehicle_info().getTitle());
                info_titletv3.setText(item.getDeparture_info().getTitle());

                info_tv1.setText(item.getDocument_req().getContent());
                info_tv2.setText(item.getVehicle_info().getContent());
                info_tv3.setText(item.getDeparture_info().getContent());
            }

        } else {
            driverage_lt.setVisibility(View.VISIBLE);
            age_lt.setVisibility(View.VISIBLE);
            info_lt3.setVisibility(View.GONE);
            payType_tv.setVisibility(View.GONE);
            long_tv.setVisibility(View.VISIBLE);

            detail_tips_lt.setVisibility(View.GONE);
            age_tv.setText(item.getAge());
            driverage_tv.setText(item.getDriving_age());
            moiney_tv.setText(item.getTask_details_money());
            moineyinfo_tv.setText("元/" + item.getTask_details_money_type());
            info_tv1.setText(item.getDriver_merge());
            info_tv2.setText(item.getCar_merge());

        }
        // The voice row shows when sound is non-empty, with its length from sound_size plus an "
        // s" suffix. Playback itself uses sound_url in onViewClicked.
        if (!TextUtils.isEmpty(item.getSound())) {
            yuyinplay_lt.setVisibility(View.VISIBLE);
            tv_sencond.setText(item.getSound_size() + " s");
        } else {
            yuyinplay_lt.setVisibility(View.GONE);
        }
        // Only a d_deposit value of exactly 1 shows the icon; any other value hides it.
        deposit_iv.setVisibility(item.getD_deposit() == 1 ? View.VISIBLE : View.GONE);//是否接受定金
        if (TextUtils.isEmpty(item.getRemark())) {
            lt_note.setVisibility(View.GONE);
        } else {
            lt_note.setVisibility(View.VISIBLE);
            // Single-line mode is turned off so the remark can wrap over several lines.
            carNote.setSingleLine(false);
            carNote.setText(item.getRemark());
        }
        orderCreateTime.setVisibility(View.VISIBLE);
        orderCreateTime.setText(item.getCreate_time_name());

        // Uses the same rule as the list rows: only a non-empty avatar opens the one-image
        // browser.
        carAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(item.getUser_avatar())) {
                    ArrayList<String> avatars = new ArrayList<>();
                    avatars.add(item.getUser_avatar());
                    ImageBrowserActivity.showActivity(TaskDetailHomeActivity.this, avatars, 0);
                }
            }
        });


        // Both labels are reset on every load; the branches below decide which buttons show and
        // what they do.
        cancletv.setText("联系车主");
        sure_tv.setText("领取任务");
        if (stateType == 0) {
            // status_enum is parsed as an int. 0 keeps the task open and wires both buttons. Any
            // other value hides the counters, shows yijiedan_tv, and greys out and disables the
            // claim button.
            status = Integer.parseInt(item.getStatus_enum());
            if (status != 0) {
                lt_cklx_top.setVisibility(View.GONE);
                yijiedan_tv.setVisibility(View.VISIBLE);
                sure_tv.setEnabled(false);
                sure_tv.setTextColor(getResources().getColor(R.color.hintColor));
                sure_tv.setBackgroundColor(getResources().getColor(R.color.spiteColor));
            } else {
                bottomTools.setVisibility(View.VISIBLE);
                cancletv.setVisibility(View.VISIBLE);
                cancletv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After CheckIsAutherCheck passes, VIP users get a confirm dialog with the
                        // server's call_msg and dial from its right button; other users see the
                        // VIP dialog instead.
                        if (JumperUtils.CheckIsAutherCheck(TaskDetailHomeActivity.this, true)) {
                            if (Utils.isVip()) {
                                MyDialog myDialog = new MyDialog(context, item.getCall_msg()) {
                                    @Override
                                    public void onRight() {
                                        // The dialer is started first, then the contact record and
                                        // caller info are posted. super.onRight runs last, after
                                        // these calls have been made.
                                        startActivity(IntentUtils.getDialIntent(item.getUser_mobile()));
                                        RequestClient.getApiInstance().contactrecordadd(item.getUser_id())
                                                .compose(RequestClient.getNoDataExceptionScheduler())
                                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                                .subscribe(new BaseObserver<BaseResultBean>() {
                                                    @Override
                                                    public void onResult(BaseResultBean bean) {
                                                    }
                                                });
                                        add_callerInfo(item);
                                        super.onRight();
                                    }
                                };
                                myDialog.setRightText("拨打");
                                myDialog.show();
                            } else {
                                OpenVip2Dialog.newInstance().show(getSupportFragmentManager());
                            }
                        }
                    }
                });

                sure_tv.setVisibility(View.VISIBLE);
                sure_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After the check, GetTaskDialog asks for confirmation. Its success
                        // callback dismisses the dialog and sends taskaffirm for item's id; the
                        // money argument is not used here.
                        if (JumperUtils.CheckIsAutherCheck(TaskDetailHomeActivity.this, false)) {
                            getTaskDialog = GetTaskDialog.newInstance().setListener(new GetTaskDialog.onSureListener() {
                                @Override
                                public void onSureSuccess(String money) {
                                    if (getTaskDialog != null) {
                                        getTaskDialog.dismiss();
                                    }
                                    RequestClient.getApiInstance().taskaffirm(item.getId())
                                            .compose(RequestClient.getScheduler())
                                            .compose(bindToLifecycle())
                                            .subscribe(new BaseObserver<BaseResultBean<OrderAcceptBean>>() {
                                                @Override
                                                public void onResult(BaseResultBean<OrderAcceptBean> bean) {
                                                    if (bean != null) {
                                                        // On a normal result the screen shows a toast and
                                                        // posts TASK_CHANGE with this screen's id. It then
                                                        // opens TaskOrderActivity with from set to 0 and
                                                        // finishes itself.
                                                        if (bean.isDataNormal()) {
                                                            showToast("已申请,等待车主确认");
                                                            EventUtils.postEvent("TASK_CHANGE", id);
                                                            Intent intent = new Intent(context, TaskOrderActivity.class);
                                                            intent.putExtra("from", 0);
                                                            startActivity(intent);
                                                            finish();
                                                        } else {
                                                            // A result that is not normal but has code 0 is
                                                            // split by data.type. Types 1, 2 and 3 go to
                                                            // JumpTaskAffirm with the data, and -1 offers to
                                                            // open UserAuthActivity. Missing data or type shows
                                                            // the server message, while other codes and other
                                                            // type values do nothing here.
                                                            if (bean.getCode() == 0) {
                                                                if (bean.getData() != null && bean.getData().getType() != null) {
                                                                    if (bean.getData().getType().equals("2") || bean.getData().getType().equals("1") || bean.getData().getType().equals("3")) {
                                                                        JumperUtils.JumpTaskAffirm(context, bean.getData());
                                                                    } else if (bean.getData().getType().equals("-1")) {
                                                                        new MyDialog(context, "通过司机认证,才能发布任务,立即前往?") {
                                                                            @Override
                                                                            public void onRight() {
                                                                                super.onRight();
                                                                                Intent intent1 = new Intent(context, UserAuthActivity.class);
                                                                                startActivity(intent1);
                                                                            }
                                                                        }.show();
                                                                    }
                                                                } else {
                                                                    showToast(bean.getMsg());
                                                                }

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

            }
        } else {
            // In the recruit branch only sure_tv shows, relabelled as the contact button. After
            // the auth and VIP checks it dials directly, with no confirm dialog, then posts the
            // contact record and caller info.
            sure_tv.setText("联系车主");
            bottomTools.setVisibility(View.VISIBLE);
            sure_tv.setVisibility(View.VISIBLE);
            cancletv.setVisibility(View.GONE);
            sure_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (JumperUtils.CheckIsAutherCheck(TaskDetailHomeActivity.this, true)) {
                        if (Utils.isVip()) {
                            startActivity(IntentUtils.getDialIntent(item.getUser_mobile()));
                            RequestClient.getApiInstance().contactrecordadd(item.getUser_id())
                                    .compose(RequestClient.getNoDataExceptionScheduler())
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(new BaseObserver<BaseResultBean>() {
                                        @Override
                                        public void onResult(BaseResultBean bean) {
                                        }
                                    });
                            add_callerInfo(item);
                        } else {
                            OpenVip2Dialog.newInstance().show(getSupportFragmentManager());
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        getData();
    }

    /**
     * More bound views. cancletv is bound to contact_tv and sure_tv to button_right; info_lt3 is
     * hidden only in the recruit branch.
     */
    @BindView(R.id.info_titletv1)
    TextView info_titletv1;
    @BindView(R.id.info_tv1)
    TextView info_tv1;
    @BindView(R.id.info_titletv2)
    TextView info_titletv2;
    @BindView(R.id.info_tv2)
    TextView info_tv2;
    @BindView(R.id.info_titletv3)
    TextView info_titletv3;
    @BindView(R.id.info_tv3)
    TextView info_tv3;
    @BindView(R.id.info_lt3)
    LinearLayout info_lt3;
    @BindView(R.id.moiney_tv)
    TextView moiney_tv;
    @BindView(R.id.moineyinfo_tv)
    TextView moineyinfo_tv;
    @BindView(R.id.payType_tv)
    TextView payType_tv;
    @BindView(R.id.tips_title_tv)
    TextView tips_title_tv;
    @BindView(R.id.tips_content_tv)
    TextView tips_content_tv;
    @BindView(R.id.detail_tips_lt)
    LinearLayout detail_tips_lt;
    @BindView(R.id.liaxi_tv)
    TextView liaxi_tv;

    @BindView(R.id.chakan_tv2)
    TextView chakan_tv2;
    @BindView(R.id.liaxi_tv2)
    TextView liaxi_tv2;
    @BindView(R.id.biaoqian_gridview)
    NestFullGridView biaoqian_gridview;
    @BindView(R.id.chakan_tv)
    TextView chakan_tv;

    @BindView(R.id.tuijian_lt)
    LinearLayout tuijian_lt;
    @BindView(R.id.car_name)
    TextView car_name;
    @BindView(R.id.car_avatar_iv)
    ImageView carAvatarIv;
    @BindView(R.id.haopinglv)
    TextView haopinglv;
    @BindView(R.id.deposit_iv)
    ImageView deposit_iv;
    @BindView(R.id.jyinum)
    TextView jyinum;
    @BindView(R.id.lt_cklx_top)
    LinearLayout lt_cklx_top;
    @BindView(R.id.driverage_lt)
    LinearLayout driverage_lt;
    @BindView(R.id.age_lt)
    LinearLayout age_lt;
    @BindView(R.id.driverage_tv)
    TextView driverage_tv;
    @BindView(R.id.age_tv)
    TextView age_tv;

    @BindView(R.id.yuyinplay_lt)
    LinearLayout yuyinplay_lt;
    @BindView(R.id.create_time)
    TextView orderCreateTime;
    @BindView(R.id.tv_sencond)
    TextView tv_sencond;
    @BindView(R.id.yijiedan_tv)
    TextView yijiedan_tv;
    @BindView(R.id.contact_tv)
    TextView cancletv;
    @BindView(R.id.button_right)
    TextView sure_tv;
    @BindView(R.id.bottom_tools)
    FrameLayout bottomTools;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared by the adapter, the row callbacks and the Room lookups. It is cleared and refilled in
     * place, so the adapter keeps the same list object.
     */
    protected List<TaskBean> list = new ArrayList<>();

    @BindView(R.id.iv_banner)
    ImageView iv_banner;

    @Override
    protected void onDestroy() {
        MMediaPlayer.getInstance().stop();
        super.onDestroy();

    }
}
