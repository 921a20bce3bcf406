/*
 * Shows a finished order's details and lets the user grade it good or bad, pick suggestion tags
 * and submit an evaluation. processLogic reads the order id from the intent, preselects the good
 * grade, starts two requests and wires the tag flow layout. getData fills the order summary views
 * and stores the order in item, which the voice-play click reads later. getEvaData fills the good
 * and bad tag lists. The shared list backs the tag adapter: each grade click swaps its contents
 * and sets evasorce, and postdata sends that score with the typed text and the order id.
 */
package com.garreno.rsj.ui.taskorder;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.EvaContentBean;
import com.garreno.rsj.bean.OrderBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.event.EventUtils;
import com.garreno.toolslibrary.library.flowlayout.FlowLayout;
import com.garreno.toolslibrary.library.flowlayout.TagAdapter;
import com.garreno.toolslibrary.library.flowlayout.TagFlowLayout;
import com.garreno.toolslibrary.library.flowlayout.TagView;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewAdapter;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewHolder;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.widget.MMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单评价
 */
public class TaskOrderEvaActivity extends BaseActivity {
    @BindView(R.id.top_left)
    ImageView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_iv_right)
    ImageView topIvRight;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_view)
    FrameLayout topView;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.order_top_ll)
    LinearLayout orderTopLl;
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
    @BindView(R.id.car_number)
    TextView carNumber;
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
    @BindView(R.id.car_note)
    TextView carNote;
    @BindView(R.id.create_time)
    TextView orderCreateTime;

    @BindView(R.id.jialing_lt)
    LinearLayout jialing_lt;
    @BindView(R.id.chuche_lt)
    LinearLayout chuche_lt;
    @BindView(R.id.create_lt)
    LinearLayout create_lt;
    @BindView(R.id.yuyin_lt)
    LinearLayout yuyin_lt;
    @BindView(R.id.yuyinplay_lt)
    LinearLayout yuyinplay_lt;
    /**
     * Order returned by getData. It stays null until that response arrives, so a voice-play click
     * before then does nothing.
     */
    private OrderBean item;
    @BindView(R.id.tv_sencond)
    TextView tv_sencond;
    @BindView(R.id.driver_cal_phone)
    ImageView driver_cal_phone;

    @BindView(R.id.rate_grade_hao_icon)
    ImageView rateGradeHaoIcon;
    @BindView(R.id.rate_grade_good)
    LinearLayout rateGradeGood;
    @BindView(R.id.rate_grade_mid_icon)
    ImageView rateGradeMidIcon;
    @BindView(R.id.rate_grade_mid)
    LinearLayout rateGradeMid;
    @BindView(R.id.rate_grade_bad_icon)
    ImageView rateGradeBadIcon;
    @BindView(R.id.rate_grade_bad)
    LinearLayout rateGradeBad;
    @BindView(R.id.button_tv)
    TextView buttonTv;
    @BindView(R.id.eav_et)
    EditText eav_et;
    /**
     * Order id from the intent extra "id". getData uses it to load details, and postdata sends it
     * as "o_id".
     */
    private String id;
    /**
     * Score sent on submit: 2 for the good grade, which is the initial choice, and 0 for the bad
     * grade.
     */
    private int evasorce = 2;
    /**
     * Tag texts for each grade, filled by getEvaData and kept so a grade click can refill list
     * without a new request.
     */
    private ArrayList<String> badList = new ArrayList<>();
    private ArrayList<String> goodList = new ArrayList<>();
    /**
     * Tags shown in the flow layout. getEvaData and the grade clicks clear and refill it, then
     * call notifyDataChanged. Tag clicks index into it by position, so a tag always comes from the
     * current grade's set.
     */
    private ArrayList<String> list = new ArrayList<>();
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.lt_note)
    LinearLayout lt_note;
    @BindView(R.id.biaoqian_gridview)
    NestFullGridView biaoqian_gridview;

    @Override
    protected int getLayoutId() {
        return R.layout.taskorder_activity_eva;
    }

    @Override
    protected void processLogic() {
        setTopTitle("评价");
        // Binds the annotated view fields; every view access below depends on this call.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");


        driver_cal_phone.setVisibility(View.GONE);

        // The good icon is preselected to match the initial evasorce of 2 and the good tags that
        // getEvaData shows by default.
        rateGradeHaoIcon.setSelected(true);
        rateGradeMidIcon.setSelected(false);
        rateGradeBadIcon.setSelected(false);

        // Both requests only start here; their results arrive later through each observer's
        // onResult.
        getData();
        getEvaData();
        flowlayout.setMaxSelectCount(0);
        //初始化 Adapter
         adapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, TagView itemview, int position, String item) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.mine_list_item_complaint, flowlayout, false);
                tv.setText(item);
                return tv;
            }
        };
        flowlayout.setAdapter(adapter);
        //标签点击监听
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                eav_et.append(list.get(position));
                return false;
            }
        });


    }

    /**
     * Tag adapter over list. processLogic creates it, and the grade clicks and getEvaData refresh
     * it.
     */
    private TagAdapter adapter;

    /**
     * Receives the clicks wired in TaskOrderEvaActivity_ViewBinding: voice playback, the grade
     * choices and submit.
     */
    @OnClick({R.id.rate_grade_good, R.id.rate_grade_mid, R.id.rate_grade_bad, R.id.button_tv, R.id.yuyinplay_lt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yuyinplay_lt: {
                // Plays the order's sound URL through the shared player instance; the completion
                // callback does nothing.
                if (null != item)
                    MMediaPlayer.getInstance().playPathUrl(item.getSound_url(), new MMediaPlayer.MCompletionListener() {
                        @Override
                        public void onCompletion() {

                        }
                    });
                break;
            }

            case R.id.rate_grade_good:
                // Switching to good: show the good tags, set score 2, and highlight only the good
                // icon.
                flowlayout.setVisibility(View.VISIBLE);
                list.clear();
                list.addAll(goodList);
                adapter.notifyDataChanged();
                evasorce = 2;
                rateGradeHaoIcon.setSelected(true);
                rateGradeMidIcon.setSelected(false);
                rateGradeBadIcon.setSelected(false);
                break;
            case R.id.rate_grade_mid:
                break;
            case R.id.rate_grade_bad:
                // Switching to bad mirrors the good case with the bad tags, score 0 and only the
                // bad icon highlighted.
                flowlayout.setVisibility(View.VISIBLE);
                list.clear();
                list.addAll(badList);
                adapter.notifyDataChanged();
                evasorce = 0;
                rateGradeBadIcon.setSelected(true);
                rateGradeHaoIcon.setSelected(false);
                rateGradeMidIcon.setSelected(false);
                break;
            case R.id.button_tv:
                // Submit reads whatever grade and text are current when the click happens.
                postdata();
                break;
        }
    }

    /**
     * Loads the order details by id, with view-level loading and error states. onRetryLoad calls
     * this method again.
     */
    private void getData() {
        RequestClient.getApiInstance()
                .orderdetails(id)
                .compose(this.<BaseResultBean<OrderBean>>bindToLifecycle())
                .compose(RequestClient.<BaseResultBean<OrderBean>>getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<OrderBean>>(this, BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                    @Override
                    public void onResult(BaseResultBean<OrderBean> data) {
                        // item is assigned before any null check. Without data the lines after
                        // the tag block are skipped.
                        item = data.getData();
                        if (data.getData() != null && data.getData().getTag_detail() != null && data.getData().getTag_detail().length > 0) {
                            // This local list shadows the list field, so the tag-detail grid never
                            // changes the flow layout's tags.
                            List<String> list = Arrays.asList(data.getData().getTag_detail());

                            //订单标签列表
                            NestFullViewAdapter<String> nestFullViewAdapter = new NestFullViewAdapter<String>(R.layout.artts_biaoqian_item, list) {
                                @Override
                                public void onBind(int pos, String item, NestFullViewHolder holder) {
                                    TextView text_tv = holder.getView(R.id.text_tv);
                                    text_tv.setText(item);
                                }
                            };
                            // The grid is filled only when the order has at least one tag detail.
                            // Otherwise it is left as it was.
                            biaoqian_gridview.setAdapter(nestFullViewAdapter);

                        }



                        if (item == null) {
                            return;
                        }
                        orderNumberTv.setText("订单编号：" + item.getSn());
                        GlideUtils.loadRounImage(carAvatarIv, item.getCavatar(), R.drawable.user_avatar_default);
                        car_name.setText(item.getCusername());
                        // Counts below 10 show the text "少于10" ("fewer than 10"). For example, 7
                        // shows "少于10" and 25 shows "25".
                        if (item.getM_total() < 10) {
                            jyinum.setText("少于10");
                        } else {
                            jyinum.setText(String.valueOf(item.getM_total()));
                        }
                        haopinglv.setText(item.getD_good());
                        startAddressTv.setText(item.getStart_place());
                        endAddressTv.setText(item.getEnd_place());
                        // The deposit icon is looked up on each response rather than bound. It is
                        // visible only when D_deposit equals 1.
                        ImageView deposit_iv = (ImageView) findViewById(R.id.deposit_iv);
                        deposit_iv.setVisibility(item.getD_deposit() == 1 ? View.VISIBLE : View.GONE);
                        jialing_lt.setVisibility(View.GONE);
                        // Joins the start time and its remark with a space.
                        carStartTime.setText(item.getStarttime() + " " + item.getStarttime_remark());
                        car_money.setText(item.getSet_merge_detail());
                        car_info.setText(item.getCar_merge_detail());
                        other_info.setText(item.getDriver_merge_detail());
                        // The voice row appears only when the sound field is non-empty. Its length
                        // label is the sound size plus " s", so 12 shows "12 s".
                        if (!TextUtils.isEmpty(item.getSound())) {
                            yuyin_lt.setVisibility(View.VISIBLE);
                            tv_sencond.setText(item.getSound_size() + " s");
                        } else {
                            yuyin_lt.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(item.getRemark())) {
                            lt_note.setVisibility(View.VISIBLE);
                            // Multi-line mode lets a long remark wrap instead of staying on one
                            // line.
                            carNote.setSingleLine(false);
                            carNote.setText(item.getRemark());
                        } else {
                            lt_note.setVisibility(View.GONE);
                        }
                        // The creation-time row is always shown once an order is loaded.
                        create_lt.setVisibility(View.VISIBLE);
                        orderCreateTime.setText(item.getCreatetime());

                    }
                });

    }

    /**
     * Loads the positive and negative tag texts. Both lists are replaced, then the good set is
     * shown because good is the preselected grade.
     */
    private void getEvaData() {
        RequestClient.getApiInstance()
                .evaluateContentList()
                .compose(this.<BaseResultBean<EvaContentBean>>bindToLifecycle())
                .compose(RequestClient.<BaseResultBean<EvaContentBean>>getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<EvaContentBean>>() {
                    @Override
                    public void onResult(BaseResultBean<EvaContentBean> data) {
                        // Clearing before addAll keeps each list to the latest response, with no
                        // duplicates if this runs again.
                        badList.clear();
                        badList.addAll(data.getData().getEvaluateNegative());

                        goodList.clear();
                        goodList.addAll(data.getData().getEvaluatePositive());

                        flowlayout.setVisibility(View.VISIBLE);
                        list.clear();
                        list.addAll(goodList);
                        adapter.notifyDataChanged();

                    }
                });
    }

    /**
     * Retry repeats only the detail request. getData is the one built with the view-level error
     * type; getEvaData's observer is created without it.
     */
    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        getData();
    }


    //提交评价
    private void postdata() {
        // Builds the form. The description is added only when the box is not empty, score is the
        // number as a string such as "2", and o_id is the order id. For example, an empty box with
        // the bad grade sends score "0" and o_id only.
        String con = eav_et.getText().toString();
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(con)) {
            map.put("description", con);
        }
        map.put("score", evasorce + "");
        map.put("o_id", id);
        // On success it returns result code 400 to the caller, posts ORDER_CHANGE_POS with the
        // value 3, then closes the screen. If onResult is not reached, the screen stays open.
        RequestClient.getApiInstance().evaluate_taskAdd(map)
                .compose(RequestClient.<BaseResultBean>getNoDataExceptionScheduler())
                .compose(this.<BaseResultBean>bindToLifecycle())  .subscribe(new BaseObserver<BaseResultBean>(this) {
            @Override
            public void onResult(BaseResultBean data) {
                setResult(400);
                EventUtils.postEvent("ORDER_CHANGE_POS", 3);
                finish();

            }
        });


    }

    @Override
    protected void onDestroy() {
        // Stops the shared player instance before teardown, so a voice note playing here does not
        // continue after the screen closes.
        MMediaPlayer.getInstance().stop();
        super.onDestroy();

    }
}
