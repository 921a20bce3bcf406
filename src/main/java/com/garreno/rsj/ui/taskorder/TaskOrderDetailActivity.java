/*
 * Shows one task order fetched by the id from the launching intent, fills every section of the
 * screen from the response, and offers per-status actions. processLogic binds the views, reads the
 * id and calls getData. getData's callback stores the order in item and redraws the screen, and
 * each click handler reads item at tap time. Cancel, evaluate and reply flows end by calling
 * getData again or by leaving the page. Screens opened with request code 200 report back through
 * onActivityResult, where result 400 reloads and result 300 sends a reply first. onDestroy stops
 * the shared voice player.
 */
package com.garreno.rsj.ui.taskorder;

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
import com.garreno.rsj.bean.OrderBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.rsj.ui.dialog.CancleDilog;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.event.EventUtils;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewAdapter;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewHolder;
import com.garreno.toolslibrary.library.picture.ImageBrowserActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.utils.LogUtils;
import com.garreno.toolslibrary.utils.PhoneUtils;
import com.garreno.toolslibrary.widget.MMediaPlayer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskOrderDetailActivity extends BaseActivity {
    /**
     * Every view below is injected by ButterKnife.bind in processLogic, so none of them may be
     * touched before that call runs.
     */
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.status_name)
    TextView statusName;
    @BindView(R.id.order_see_map_tv)
    TextView orderSeeMapTv;
    @BindView(R.id.car_avatar_iv)
    ImageView carAvatarIv;
    @BindView(R.id.car_name)
    TextView car_name;
    @BindView(R.id.jyinum)
    TextView jyinum;
    @BindView(R.id.haopinglv)
    TextView haopinglv;
    @BindView(R.id.start_address_tv)
    TextView startAddressTv;
    @BindView(R.id.end_address_tv)
    TextView endAddressTv;
    @BindView(R.id.jialing_tv)
    TextView jialing_tv;
    @BindView(R.id.car_start_time)
    TextView carStartTime;
    @BindView(R.id.car_money)
    TextView car_money;
    @BindView(R.id.car_info)
    TextView car_info;
    @BindView(R.id.other_info)
    TextView other_info;
    @BindView(R.id.biaoqian_gridview)
    NestFullGridView biaoqian_gridview;

    @BindView(R.id.create_time)
    TextView orderCreateTime;

    @BindView(R.id.car_number)
    TextView carNumber;
    @BindView(R.id.car_drivercard_day)
    TextView car_drivercard_day;

    @BindView(R.id.yuyin_lt)
    LinearLayout yuyin_lt;
    @BindView(R.id.tv_sencond)
    TextView tv_sencond;
    @BindView(R.id.car_note)
    TextView carNote;
    @BindView(R.id.lt_note)
    LinearLayout lt_note;
    @BindView(R.id.lt_lwxyi)
    LinearLayout lt_lwxyi;

    @BindView(R.id.create_lt)
    LinearLayout create_lt;
    @BindView(R.id.chuche_lt)
    LinearLayout chuche_lt;
    @BindView(R.id.jialing_lt)
    LinearLayout jialing_lt;
    @BindView(R.id.yuyinplay_lt)
    LinearLayout yuyinplay_lt;
    @BindView(R.id.deposit_iv)
    ImageView deposit_iv;

    @BindView(R.id.dirver_name)
    TextView dirver_name;

    @BindView(R.id.dirver_iv)
    ImageView dirver_iv;

    /**
     * The left and right bottom buttons get their text and click listeners per status in getData.
     * Setting a listener again on a reload replaces the earlier one.
     */
    @BindView(R.id.button_left)
    TextView cancletv;
    @BindView(R.id.contact_tv)
    TextView contact_tv;
    @BindView(R.id.button_right)
    TextView sure_tv;
    @BindView(R.id.order_top_ll)
    FrameLayout orderTopLl;
    @BindView(R.id.bottom_tools)
    FrameLayout bottomTools;

    @BindView(R.id.driver_eva_num)
    TextView driver_eva_num;

    @BindView(R.id.driver_deal_num)
    TextView driver_deal_num;
    @BindView(R.id.driver_ll)
    LinearLayout driver_ll;

    @BindView(R.id.driver_card_type)
    TextView driver_card_type;

    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.button_eva)
    TextView button_eva;


    /**
     * Evaluation panel: the first group shows getEvaluateToMe and the second shows
     * getEvaluateToHe. Both groups are filled only by initEvalueView, which runs for status 5.
     */
    @BindView(R.id.lt_evaluation)
    LinearLayout lt_evaluation;
    @BindView(R.id.lt_eva1)
    LinearLayout lt_eva1;
    @BindView(R.id.iv_eva1)
    ImageView iv_eva1;
    @BindView(R.id.tv_eva1)
    TextView tv_eva1;
    @BindView(R.id.tv_cuntent1)
    TextView tv_cuntent1;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.lt_reply1)
    LinearLayout lt_reply1;
    @BindView(R.id.tv_reply_content1)
    TextView tv_reply_content1;

    @BindView(R.id.lt_eva2)
    LinearLayout lt_eva2;
    @BindView(R.id.iv_eva2)
    ImageView iv_eva2;
    @BindView(R.id.tv_eva2)
    TextView tv_eva2;
    @BindView(R.id.tv_cuntent2)
    TextView tv_cuntent2;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.lt_reply2)
    LinearLayout lt_reply2;
    @BindView(R.id.tv_reply_content2)
    TextView tv_reply_content2;

    /**
     * Order id taken from the intent's "id" extra. It is the key for the detail request, is sent
     * as "oid" by setOrderStatus, and is forwarded as the "id" extra to TaskOrderEvaActivity.
     */
    private String ordeid;
    /**
     * Last order loaded by getData, null until the first response arrives. The click handlers and
     * initEvalueView check it, because taps can come before the load finishes.
     */
    private OrderBean item;


    @Override
    protected int getLayoutId() {
        return R.layout.taskorder_fragment_detail;

    }

    @Override
    protected void processLogic() {
        setTopTitle("订单详情");
        // Binding must come before orderTopLl is used below and before getData's callback writes
        // to the views.
        ButterKnife.bind(this);
        // If the extra is missing this is null, and it is passed unchanged to the detail request
        // and to later screens.
        ordeid = getIntent().getStringExtra("id");
        orderTopLl.setVisibility(View.VISIBLE);
        // First load. onRetryLoad, setOrderStatus and onActivityResult call getData again, and
        // each call redraws the screen from the new response.
        getData();
    }

    /**
     * One handler covers all listed ids. driver_cal_phone and order_see_map_tv have no case, so
     * they reach default and do nothing here.
     */
    @OnClick({R.id.contact_tv, R.id.button_eva, R.id.yuyinplay_lt, R.id.tv_xieyi, R.id.driver_cal_phone, R.id.order_see_map_tv})
    public void onViewClicked(View view) {

        switch (view.getId()) {


            case R.id.button_eva:
                // Opens the reply screen with request code 200. onActivityResult sends the
                // returned text when the result is 300 and only reloads when it is 400.
                Intent mIntent = new Intent();
                mIntent.setClass(this, EvalueReplyActivity.class);
                startActivityForResult(mIntent, 200);

                break;
            case R.id.contact_tv:
                // item is still null before the first load returns, so taps in that window are
                // ignored.
                if (item != null) {
                    // ACTION_DIAL only fills in the dialer with getCmobile. No call is placed
                    // unless the user places it.
                    Intent in = new Intent("android.intent.action.DIAL");
                    in.setData(Uri.parse("tel:" + item.getCmobile()));
                    startActivity(in);
                    // The contact record is sent right after the dialer opens, whether or not the
                    // user actually calls.
                    add_callerInfo();
                }

                break;
            case R.id.tv_xieyi:
                // This row is visible only when getContract_url is non-empty, as set in getData.
                if (item != null) {
                    WebViewActivity.show(this, "劳务协议", item.getContract_url());
                }

                break;
            case R.id.yuyinplay_lt:
                //点击播放语音
                if (item != null) {
                    // Plays getSound_url through the shared MMediaPlayer. The empty completion
                    // listener means nothing on this page changes when playback ends.
                    MMediaPlayer.getInstance().playPathUrl(item.getSound_url(),
                            new MMediaPlayer.MCompletionListener() {
                                @Override
                                public void onCompletion() {
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 联系车主记录信息
     */
    private void add_callerInfo() {
        // Building and sending the request sit inside the try, so an exception while reading user,
        // order or device data is printed and dropped instead of escaping the click handler.
        try {
            if (item == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            // Caller fields come from the signed-in user through Utils, with caller_group fixed at
            // "2".
            params.put("caller_id", Utils.getUserid());
            params.put("caller_group", "2");
            params.put("caller_name", Utils.getUserRealName());
            params.put("caller_phone", Utils.getUserPhone());

            // Null order fields become empty strings, so the counterpart and position entries
            // never hold null.
            params.put("u_id", item.getCid() == null ? "" : item.getCid());
            params.put("u_group", "1");
            params.put("u_name", item.getCusername() == null ? "" : item.getCusername());
            params.put("u_phone", item.getCmobile() == null ? "" : item.getCmobile());

            params.put("position_id", item.getId() != null ? item.getId() : "");
            params.put("position_type", "2");
            params.put("position_name", "司机端订单详情");

            // App version, model and OS release describe the calling device.
            params.put("version", PhoneUtils.getAppVersionName());
            params.put("system_type", "1");
            params.put("device_type", Build.MODEL);
            params.put("system_version", Build.VERSION.RELEASE);

            // The response is ignored, and bindLifecycle(DESTROY) ends the subscription when the
            // activity is destroyed.
            RequestClient.getApiInstance().callerinfo_Add(params)
                    .compose(RequestClient.getNoDataExceptionScheduler())
                    .compose(bindLifecycle(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<BaseResultBean>() {


                        @Override
                        public void onResult(BaseResultBean baseBean) {
                        }
                    });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    private void getData() {

        // bindUntilEvent(DESTROY) drops the response once the activity is destroyed. The observer
        // gets VIEW_LOADING and VIEW_ERROR, and onRetryLoad below calls getData again.
        RequestClient.getApiInstance().orderdetails(ordeid)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<OrderBean>>(this, BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {


                    @Override
                    public void onResult(BaseResultBean<OrderBean> baseBean) {
                        // item is replaced first, so the click handlers and initEvalueView see the
                        // newest order.
                        item = baseBean.getData();
                        // Tags are bound only when the array is non-empty. Otherwise the grid
                        // keeps any adapter set by an earlier load.
                        if (baseBean.getData() != null && baseBean.getData().getTag_detail() != null
                                && baseBean.getData().getTag_detail().length > 0) {
                            List<String> asList = Arrays.asList(baseBean.getData().getTag_detail());
                            // Each tag string fills text_tv in one artts_biaoqian_item cell.
                            // Arrays.asList wraps the array as a fixed-size list rather than
                            // copying it.
                            biaoqian_gridview.setAdapter(new NestFullViewAdapter<String>(R.layout.artts_biaoqian_item, asList) {
                                @Override
                                public void onBind(int pos, String s, NestFullViewHolder viewHolder) {
                                    TextView textView = (TextView) viewHolder.getView(R.id.text_tv);
                                    textView.setText(s);
                                }
                            });
                        }
                        orderNumberTv.setText("订单编号：" + item.getSn());
                        int status = item.getStatus();
                        statusName.setText(item.getStatus_name());

                        // The map link is hidden on every load, whatever the status.
                        orderSeeMapTv.setVisibility(View.GONE);
                        GlideUtils.loadRounImage(carAvatarIv, item.getCavatar(), R.drawable.user_avatar_default);


                        car_name.setText(item.getCusername());

                        //聚义值
                        if (item.getM_total() < 10) {
                            jyinum.setText("少于10");
                        } else {
                            jyinum.setText(String.valueOf(item.getM_total()));
                        }
                        LogUtils.e("OkHttp--getOrder_total" + item.getOrder_total());
                        //车主好评率
                        haopinglv.setText(item.getM_good());
                        //开始包车、结束位置
                        startAddressTv.setText(item.getStart_place());
                        endAddressTv.setText(item.getEnd_place());
                        ((ImageView) findViewById(R.id.deposit_iv)).setVisibility(item.getCdeposit() == 1 ? View.VISIBLE : View.GONE);
                        jialing_lt.setVisibility(View.GONE);
                        // Start time and its remark are joined with a single space, e.g. "08:00"
                        // and "上午" give "08:00 上午".
                        carStartTime.setText(item.getStarttime() + " " + item.getStarttime_remark());
                        car_money.setText(item.getSet_merge_detail());
                        car_info.setText(item.getCar_merge_detail());
                        other_info.setText(item.getDriver_merge_detail());

                        // Whether the voice row shows depends on getSound being non-empty, while
                        // playback uses getSound_url. A size of 15 is shown as "15 s".
                        if (!TextUtils.isEmpty(item.getSound())) {
                            yuyin_lt.setVisibility(View.VISIBLE);
                            tv_sencond.setText(item.getSound_size() + " s");
                        } else {
                            yuyin_lt.setVisibility(View.GONE);
                        }

                        if (TextUtils.isEmpty(item.getRemark())) {
                            lt_note.setVisibility(View.GONE);
                        } else {
                            lt_note.setVisibility(View.VISIBLE);
                            // Multi-line mode lets long remarks wrap instead of being cut to one
                            // line.
                            carNote.setSingleLine(false);
                            carNote.setText(item.getRemark());
                        }
                        // The listener reads item at click time, so it always uses the latest
                        // loaded avatar. An empty URL makes the tap do nothing; otherwise a
                        // one-item list opens at index 0.
                        carAvatarIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(item.getCavatar())) {
                                    ArrayList<String> list = new ArrayList<>();
                                    list.add(item.getCavatar());
                                    ImageBrowserActivity.showActivity(TaskOrderDetailActivity.this, list, 0);
                                }
                            }
                        });

                        // This row hosts tv_xieyi, which opens the contract in a web view.
                        if (TextUtils.isEmpty(item.getContract_url())) {
                            lt_lwxyi.setVisibility(View.GONE);
                        } else {
                            lt_lwxyi.setVisibility(View.VISIBLE);
                        }


                        // The bottom bar is hidden by default and shown again only for statuses 2
                        // and 4. Other statuses leave it hidden.
                        bottomTools.setVisibility(View.GONE);
                        create_lt.setVisibility(View.VISIBLE);
                        orderCreateTime.setText(item.getCreatetime());

                        // Only codes 2, 3, 4 and 5 have a case. Any other value skips the switch,
                        // so the contact and button visibility set by an earlier load stays as it
                        // was.
                        switch (status) {
                            case 2:
                                // Status 2 shows contact, cancel and 本单完成. Cancel opens
                                // CancleDilog, and confirming it sends status 6 with the entered
                                // reason.
                                contact_tv.setVisibility(View.VISIBLE);
                                bottomTools.setVisibility(View.VISIBLE);

                                cancletv.setText("取消订单");
                                cancletv.setVisibility(View.VISIBLE);
                                cancletv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CancleDilog.newInstance().setListener(new CancleDilog.onSureListener() {
                                            @Override
                                            public void onSureClick(String reason) {
                                                // For any status other than "4", setOrderStatus
                                                // reloads through getData, so the page redraws after
                                                // a cancel.
                                                setOrderStatus("6", reason);
                                            }
                                        }).show(getSupportFragmentManager());
                                    }
                                });


                                sure_tv.setText("本单完成");
                                sure_tv.setVisibility(View.VISIBLE);
                                sure_tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // This opens the evaluation screen with startActivity and
                                        // then finishes, so no result comes back here and no
                                        // status request is sent from this button.
                                        Intent mIntent = new Intent(TaskOrderDetailActivity.this, TaskOrderEvaActivity.class);
                                        mIntent.putExtra("id", ordeid);
                                        startActivity(mIntent);
                                        finish();

                                    }
                                });

                                break;
                            case 3:
                                contact_tv.setVisibility(View.GONE);
                                sure_tv.setVisibility(View.GONE);
                                cancletv.setVisibility(View.GONE);

                                break;
                            case 4:
                                // Status 4 hides cancel and offers only 评价. It is launched for
                                // request 200, so a returning 400 reloads this page.
                                contact_tv.setVisibility(View.VISIBLE);
                                bottomTools.setVisibility(View.VISIBLE);
                                cancletv.setVisibility(View.GONE);

                                sure_tv.setText("评价");
                                sure_tv.setVisibility(View.VISIBLE);
                                sure_tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent mIntent = new Intent(TaskOrderDetailActivity.this, TaskOrderEvaActivity.class);
                                        mIntent.putExtra("id", ordeid);
                                        startActivityForResult(mIntent, 200);

                                    }
                                });

                                break;
                            case 5:

                                // The evaluation panel is filled before the buttons are hidden. It
                                // is filled only in this status.
                                initEvalueView();
                                contact_tv.setVisibility(View.GONE);
                                sure_tv.setVisibility(View.GONE);
                                cancletv.setVisibility(View.GONE);

                                break;
                        }
                    }
                });
    }

    /**
     * Fills the two evaluation groups from item. Scores are parsed with Integer.parseInt, so they
     * must be decimal integer strings. A score of 0 gets the bad icon and tintMoreColor, 1 gets
     * the middle icon, and any other non-negative value gets the good icon with primaryColor.
     */
    private void initEvalueView() {
        if (item == null) {
            return;
        }
        lt_evaluation.setVisibility(View.VISIBLE);
        // 评价的人
        if (item.getEvaluateToMe() == null) {
            lt_eva1.setVisibility(View.GONE);
        } else {
            // A negative score, e.g. "-1", goes to the else branch and hides the first group. "0",
            // "1" or "2" show the group.
            int integer = Integer.parseInt(item.getEvaluateToMe().getScore());
            if (integer >= 0) {
                lt_eva1.setVisibility(View.VISIBLE);
                if (integer < 0) {
                    lt_eva1.setVisibility(View.GONE);
                }
                if (integer == 0) {
                    //差评
                    iv_eva1.setImageResource(R.drawable.person_bad_rate);
                    tv_eva1.setTextColor(getResources().getColor(R.color.tintMoreColor));

                } else if (integer == 1) {
                    //中评
                    iv_eva1.setImageResource(R.drawable.icon_zhong_selected);
                    tv_eva1.setTextColor(getResources().getColor(R.color.primaryColor));
                } else {
                    //好评
                    iv_eva1.setImageResource(R.drawable.person_good_rate);
                    tv_eva1.setTextColor(getResources().getColor(R.color.primaryColor));
                }
                tv_eva1.setText(item.getEvaluateToMe().getScore_text());
                tv_cuntent1.setText(item.getEvaluateToMe().getDescription());


                // Reply type 1 hides the reply row and shows button_eva for replying. Any other
                // type shows the stored reply and hides the button.
                if (item.getEvaluateToMe().getReply_type() != 1) {
                    lt_reply1.setVisibility(View.VISIBLE);
                    tv_reply_content1.setText(item.getEvaluateToMe().getReply());
                    button_eva.setVisibility(View.GONE);
                } else {
                    lt_reply1.setVisibility(View.GONE);
                    button_eva.setVisibility(View.VISIBLE);
                }
            } else {//负分不显示
                lt_eva1.setVisibility(View.GONE);
            }
        }
        //我评价的人
        if (item.getEvaluateToHe() == null) {
            lt_eva2.setVisibility(View.GONE);
        } else {
            // The group is shown first and hidden again if the score is negative. The icon and
            // texts are still filled in that case.
            lt_eva2.setVisibility(View.VISIBLE);
            int integer2 = Integer.parseInt(item.getEvaluateToHe().getScore());
            if (integer2 < 0) {
                lt_eva2.setVisibility(View.GONE);
            }
            if (integer2 == 0) {
                //差评
                iv_eva2.setImageResource(R.drawable.person_bad_rate);
                tv_eva2.setTextColor(getResources().getColor(R.color.tintMoreColor));
            } else if (integer2 == 1) {
                //中评
                iv_eva2.setImageResource(R.drawable.icon_zhong_selected);
                tv_eva2.setTextColor(getResources().getColor(R.color.primaryColor));
            } else {
                //好评
                iv_eva2.setImageResource(R.drawable.person_good_rate);
                tv_eva2.setTextColor(getResources().getColor(R.color.primaryColor));
            }
            tv_eva2.setText(item.getEvaluateToHe().getScore_text());
            tv_cuntent2.setText(item.getEvaluateToHe().getDescription());

            // Same reply-type rule as the first group, but with no reply button here.
            if (item.getEvaluateToHe().getReply_type() != 1) {
                lt_reply2.setVisibility(View.VISIBLE);
                tv_reply_content2.setText(item.getEvaluateToHe().getReply());
            } else {
                lt_reply2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRetryLoad() {
        // The base class's retry handling runs first, then the order is fetched again.
        super.onRetryLoad();
        getData();
    }


    /**
     * 修改订单状态
     *
     * @param status
     */
    //4-完成
    //6-取消
    private void setOrderStatus(final String status, String cancel_des) {
        // cancel_des is added only when non-empty, so a change without a reason sends just oid and
        // status.
        Map<String, String> params = new HashMap<>();
        params.put("oid", ordeid);
        params.put("status", status);

        if (!TextUtils.isEmpty(cancel_des)) {
            params.put("cancel_des", cancel_des);
        }
        RequestClient.getApiInstance().ordersetStatus(params)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean baseBean) {
                        // For "4", this opens the evaluation screen, posts ORDER_CHANGE_POS with 2
                        // and finishes. Any other status reloads this page. The only caller here
                        // passes "6".
                        if (status.equals("4")) {
                            //本单完成后,进入评价页面
                            Intent mIntent = new Intent(TaskOrderDetailActivity.this, TaskOrderEvaActivity.class);
                            mIntent.putExtra("id", ordeid);
                            startActivity(mIntent);
                            EventUtils.postEvent("ORDER_CHANGE_POS", 2);
                            finish();
                        } else {
                            getData();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 200 comes from both button_eva and the status-4 评价 button, so both paths share
        // these result codes.
        super.onActivityResult(requestCode, resultCode, data);
        // Result 400 means only a reload is needed.
        if (requestCode == 200 && resultCode == 400) {
            getData();
        }
        if (requestCode == 200 && resultCode == 300) {
            // Result 300 sends the replyStr extra from data as a reply to the received
            // evaluation's id. The id is turned into text by joining it to an empty string, and
            // success shows a toast and reloads.
            if (item != null && item.getEvaluateToMe() != null) {
                RequestClient.getApiInstance().addReply("" + item.getEvaluateToMe().getId(), data.getStringExtra("replyStr"))
                        .compose(bindToLifecycle())
                        .compose(RequestClient.getExceptionScheduler())
                        .subscribe(new BaseObserver<BaseResultBean>(this) {
                            @Override
                            public void onResult(BaseResultBean baseBean) {
                                showToast("回复成功");
                                getData();
                            }
                        });
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Stops the shared player before teardown, so voice playback started here does not
        // continue after the page is gone.
        MMediaPlayer.getInstance().stop();
        super.onDestroy();
    }

}
