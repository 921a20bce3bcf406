/*
 * Shows one job-seeking resume, requested by the id passed in the launching intent, along with a
 * list of other resumes and the person's evaluation summary. Each onResume requests the detail,
 * fills the profile views, and shows or hides the banner, remark, voice and recommendation
 * sections. Recommended items are marked read by looking up their ids in the local job database.
 * Tapping one opens another instance of this screen for that id and stores the id as read, so the
 * next refresh keeps the mark. Other clicks dial the person and report the contact, open the
 * banner target or the evaluation screen, or play the voice clip through a shared player that is
 * stopped on destroy.
 */
package com.garreno.rsj.ui.pubjob;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.DriverResumeDtailBean;
import com.garreno.rsj.bean.DriverResumeDtailBean2;
import com.garreno.rsj.bean.PubJobItemBean;
import com.garreno.rsj.bean.RoomJobBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.room.DataBase;
import com.garreno.rsj.ui.task.TaskPersonEvaActvity;
import com.garreno.rsj.utils.JumperUtils;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewAdapter;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewHolder;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BannerBean;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.utils.IntentUtils;
import com.garreno.toolslibrary.utils.LogUtils;
import com.garreno.toolslibrary.widget.MMediaPlayer;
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

/**
 * 求职简历详情
 */
public class PubJobDetailActvity extends BaseActivity {


    @BindView(R.id.car_avatar_iv)
    ImageView car_avatar_iv;
    @BindView(R.id.car_name)
    TextView car_name;
    @BindView(R.id.deposit_iv)
    ImageView deposit_iv;
    @BindView(R.id.deposit_tv)
    TextView deposit_tv;
    @BindView(R.id.reg_time)
    TextView reg_time;
    @BindView(R.id.age_tv)
    TextView age_tv;
    @BindView(R.id.addr_tv)
    TextView addr_tv;
    @BindView(R.id.nestview)
    NestFullGridView nestview;
    @BindView(R.id.changkai_tv)
    TextView changkai_tv;
    @BindView(R.id.zjlxing_tv)
    TextView zjlxing_tv;
    @BindView(R.id.ccilzheng_tv)
    TextView ccilzheng_tv;
    @BindView(R.id.jialing_tv)
    TextView jialing_tv;
    @BindView(R.id.sctime_tv)
    TextView sctime_tv;
    @BindView(R.id.start_address_tv)
    TextView start_address_tv;
    @BindView(R.id.end_address_tv)
    TextView end_address_tv;
    @BindView(R.id.document_tv)
    TextView document_tv;
    @BindView(R.id.tv_jynum)
    TextView tv_jynum;
    @BindView(R.id.tv_cplv)
    TextView tv_cplv;
    @BindView(R.id.tv_hplv)
    TextView tv_hplv;
    @BindView(R.id.remark_tv)
    TextView remark_tv;
    @BindView(R.id.biaoqian_gridview)
    NestFullGridView biaoqian_gridview;
    @BindView(R.id.lt_note)
    LinearLayout lt_note;

    @BindView(R.id.lt_tuijian)
    LinearLayout lt_tuijian;

    @BindView(R.id.iv_play)
    ImageView iv_play;

    @BindView(R.id.iv_banner)
    ImageView iv_banner;

    @BindView(R.id.tv_sencond)
    TextView tv_sencond;

    @BindView(R.id.yuyinplay_lt)
    LinearLayout yuyinplay_lt;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backs the adapter that processLogic gives nestview; the response handler refills this same
     * list and calls updateUI, so the list must be changed in place rather than replaced.
     */
    private ArrayList<String> tagList = new ArrayList<>();

    /**
     * Resume id read from the intent extra "id" and sent as the "id" request parameter on every
     * load; it stays null if the extra is absent.
     */
    private String id = "";
    /**
     * Null until the first successful response; the click handlers read it, and the ltpingaji and
     * voice cases check for null first.
     */
    private DriverResumeDtailBean2 detailInfo;

    /**
     * Set from the resume detail's banner whenever a detail arrives, whether or not the banner is
     * open; the banner click uses it as the jump target.
     */
    private BannerBean service_ad;


    /**
     * Shared by the adapter, the item click handler and the refresh, which clears and refills it
     * in place so the adapter keeps the same reference.
     */
    protected List<PubJobItemBean> list = new ArrayList<>();
    private PubJobListAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.pubjob_activity_detail;
    }

    /**
     * Binds views before anything touches them, then sets up the recommendation list and the
     * evaluation-tag grid; data is loaded later from onResume, not here.
     */
    @Override
    protected void processLogic() {
        setTopTitle("求职信息");
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");

        // Vertical scrolling is turned off for this manager and nested scrolling is disabled
        // below, so the list does not scroll on its own.
        LinearLayoutManager manger = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manger.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manger);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new PubJobListAdapter(list, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens a fresh instance of this same screen for the tapped resume rather than
                // reloading the current one.
                Intent intent = new Intent(PubJobDetailActvity.this, PubJobDetailActvity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);

                // Stores the id as read in the database and also flips the in-memory flag, so the
                // item shows as read at once without waiting for the next refresh.
                insertReadDao(position);
                list.get(position).setRead(true);
                adapter.notifyDataSetChanged();
            }
        });
        // Draws a 5-unit divider in the bgColor colour between items.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 5, R.color.bgColor));

        // The adapter keeps a reference to tagList, so later changes to that list show up once
        // nestview.updateUI is called.
        nestview.setAdapter(new NestFullViewAdapter<String>(R.layout.tag_list_item_chose_city, tagList) {
            @Override
            public void onBind(int pos, String s, NestFullViewHolder holder) {
                ((TextView)holder.getView(R.id.text_tv)).setText(tagList.get(pos));
            }
        });
    }

    //插入浏览记录
    private void insertReadDao(int pos) {
        // Reads the item at pos when the observable is subscribed, trims its id, and inserts a row
        // holding only that id; an empty id inserts nothing and emits nothing. The observer
        // ignores the result, so this only writes the read mark.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                if (!TextUtils.isEmpty(list.get(pos).getId().trim())) {
                    RoomJobBean dc = new RoomJobBean();
                    dc.setId(list.get(pos).getId().trim());
                    DataBase.getInstance(getApplicationContext()).jobDao().insertJob(dc);
                    e.onNext("");
                }
            }
        }).compose(this.<String>bindToLifecycle()).compose(RequestClient.<String>getScheduler())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onResult(String dirverlocus) {

                    }
                });
    }


    /**
     * Loads on every resume, so coming back from a recommended resume or the evaluation screen
     * refreshes the data and the read flags.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getuserInfo();
    }

    /**
     * Requests the resume detail for the current id, showing a loading view while waiting and an
     * error view on failure; onRetryLoad calls this again.
     */
    private void getuserInfo() {
        Map<String, String> param = new HashMap();
        param.put("id", id);
        RequestClient.getApiInstance().getmyResumeDetail(param)
                .compose(RequestClient.getExceptionScheduler())
                .compose(this.<BaseResultBean<DriverResumeDtailBean2>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<DriverResumeDtailBean2>>(this, BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                    @Override
                    public void onResult(final BaseResultBean<DriverResumeDtailBean2> bean) {
                        // The whole fill is wrapped in one try block, so any exception stops the
                        // remaining view updates and is only printed.
                        try {
                            detailInfo = bean.getData();
                            DriverResumeDtailBean detailBean = detailInfo.getResumeDetail();
                            if (detailBean != null) {
                                service_ad = detailInfo.getResumeDetail().getBanner();
                                // The banner shows only when it exists and its is_open flag equals
                                // "1"; otherwise the image is hidden.
                                if (service_ad != null && service_ad.getIs_open().equals("1")) {
                                    iv_banner.setVisibility(View.VISIBLE);
                                    // Posted so the code runs after layout, when getWidth returns
                                    // the measured width rather than zero.
                                    iv_banner.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Height is the measured width times rate; for example
                                            // a width of 1080 with rate 0.3 gives a height of 324.
                                            // With a rate of zero or less the layout size is left
                                            // as is and only the image is loaded.
                                            if (detailInfo.getResumeDetail().getBanner().getRate() > 0) {
                                                ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) iv_banner.getLayoutParams(); //取控件当前的布局参数
                                                linearParams.width = iv_banner.getWidth();// 宽度取控件实际宽度
                                                linearParams.height = (int) (linearParams.width * detailInfo.getResumeDetail().getBanner().getRate());// 高度按比例计算

                                                iv_banner.setLayoutParams(linearParams); //应用设置好的布局参数

                                                LogUtils.e("==============" + linearParams.width + "===" + linearParams.height);
                                            }
                                            GlideUtils.loadRounImage(iv_banner, detailInfo.getResumeDetail().getBanner().getB_image());
                                        }
                                    });

                                } else {
                                    iv_banner.setVisibility(View.GONE);
                                }
                            }
                            // The tag grid is given a new adapter only when the tag array is
                            // non-empty; otherwise it keeps whatever it showed before.
                            if (detailInfo.getResumeDetail() != null && detailInfo.getResumeDetail().getResult().getTag_detail() != null && detailInfo.getResumeDetail().getResult().getTag_detail().length > 0) {

                                // This local list shadows the list field only inside this block;
                                // the recommendation code below uses the field again.
                                List<String> list = Arrays.asList(detailInfo.getResumeDetail().getResult().getTag_detail());

                                //赋值相关属性
                                biaoqian_gridview.setAdapter(new NestFullViewAdapter<String>(R.layout.artts_biaoqian_item, list) {
                                    @Override
                                    public void onBind(int pos, String s, NestFullViewHolder holder) {
                                        ((TextView)holder.getView(R.id.text_tv)).setText(s);
                                    }
                                });
                            }

                            // The recommendation section shows only when the other-resume list is
                            // present and non-empty.
                            if (detailInfo.getOtherResume() != null && detailInfo.getOtherResume().getList() != null && detailInfo.getOtherResume().getList().size() != 0) {
                                lt_tuijian.setVisibility(View.VISIBLE);
                                list.clear();
                                list.addAll(detailInfo.getOtherResume().getList());
                                // Draws the new items right away, with whatever read flags came
                                // from the server, before the database check runs.
                                adapter.notifyDataSetChanged();

                                // A copy of the list is taken so the database check walks its own
                                // list; it still holds the same item objects, so setRead changes
                                // what the adapter shows.
                                final List<PubJobItemBean> readItems = new ArrayList<>(list);
                                Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                                        for (PubJobItemBean itemBean : readItems) {
                                            // Each non-empty trimmed id is looked up; a stored row
                                            // marks the item read and no row marks it unread,
                                            // while items with an empty id keep their flag.
                                            if (!TextUtils.isEmpty(itemBean.getId().trim())) {
                                                RoomJobBean dc = DataBase.getInstance(getApplicationContext()).jobDao().getJobByid(itemBean.getId().trim());
                                                if (dc != null) {
                                                    itemBean.setRead(true);
                                                } else {
                                                    itemBean.setRead(false);
                                                }
                                            }
                                        }
                                        // One emission after the whole loop, so the adapter is
                                        // redrawn once rather than per item.
                                        e.onNext("");
                                    }
                                }).compose(PubJobDetailActvity.this.<String>bindToLifecycle()).compose(RequestClient.<String>getScheduler())
                                        .subscribe(new BaseObserver<String>() {
                                            @Override
                                            public void onResult(String dirverlocus) {
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                            } else {
                                lt_tuijian.setVisibility(View.GONE);
                            }

                            GlideUtils.loadRounImage(car_avatar_iv, detailInfo.getResumeDetail().getResult().getAvatar(), R.drawable.user_avatar_default);
                            car_name.setText(detailInfo.getResumeDetail().getResult().getUser_name());
                            // The deposit badge and label need both is_check and is_driver to
                            // equal "1"; any other value hides both.
                            if (detailInfo.getResumeDetail().getResult().getIs_check().equals("1") && detailInfo.getResumeDetail().getResult().getIs_driver().equals("1")) {
                                deposit_iv.setVisibility(View.VISIBLE);
                                deposit_tv.setVisibility(View.VISIBLE);
                            } else {
                                deposit_iv.setVisibility(View.GONE);
                                deposit_tv.setVisibility(View.GONE);
                            }
                            reg_time.setText(detailInfo.getResumeDetail().getResult().getUser_create_time() + "注册");
                            age_tv.setText(detailInfo.getResumeDetail().getResult().getAge() + "岁");
                            addr_tv.setText(detailInfo.getResumeDetail().getResult().getNative_place());
                            changkai_tv.setText(detailInfo.getResumeDetail().getResult().getOften_car_type());
                            zjlxing_tv.setText(detailInfo.getResumeDetail().getResult().getDriving_licence_type());
                            ccilzheng_tv.setText(detailInfo.getResumeDetail().getResult().getDriving_begin_time());
                            jialing_tv.setText(detailInfo.getResumeDetail().getResult().getDriving_age() + "年");
                            // An empty remark hides the whole note block; otherwise multi-line
                            // display is turned on so long remarks wrap instead of being cut to
                            // one line.
                            if (TextUtils.isEmpty(detailInfo.getResumeDetail().getResult().getRemark())) {
                                lt_note.setVisibility(View.GONE);
                            } else {
                                lt_note.setVisibility(View.VISIBLE);
                                remark_tv.setSingleLine(false);
                                remark_tv.setText(detailInfo.getResumeDetail().getResult().getRemark());
                            }
                            sctime_tv.setText(detailInfo.getResumeDetail().getResult().getStart_time_name());
                            // The voice row shows only when a sound value is present, with its
                            // length shown as the size followed by " s".
                            if (!TextUtils.isEmpty(detailInfo.getResumeDetail().getResult().getSound())) {
                                yuyinplay_lt.setVisibility(View.VISIBLE);
                                tv_sencond.setText(detailInfo.getResumeDetail().getResult().getSound_size() + " s");
                            } else {
                                yuyinplay_lt.setVisibility(View.GONE);
                            }

                            start_address_tv.setText(detailInfo.getResumeDetail().getResult().getStart_name());
                            end_address_tv.setText(detailInfo.getResumeDetail().getResult().getEnd_name());

                            document_tv.setText(detailInfo.getResumeDetail().getResult().getDocument_type());

                            // These three counts come from the same response object as detailInfo,
                            // through bean.getData.
                            tv_jynum.setText(bean.getData().getEvaluate().getAllEvaluateCount());
                            tv_cplv.setText(bean.getData().getEvaluate().getBadEvaluateCount());
                            tv_hplv.setText(bean.getData().getEvaluate().getGoodEvaluateRate());

                            // When tags are present, tagList is cleared and refilled in place, and
                            // updateUI rebuilds the grid from it; a null tag array leaves the
                            // previous tags shown.
                            if (bean.getData().getEvaluate().getEvaluateTag() != null) {
                                tagList.clear();
                                for (int i = 0; i < bean.getData().getEvaluate().getEvaluateTag().length; i++) {
                                    tagList.add(bean.getData().getEvaluate().getEvaluateTag()[i]);
                                }
                                nestview.updateUI();
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
    }

    /**
     * The error view's retry repeats the same request with the current id.
     */
    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        getuserInfo();
    }


    /**
     * One handler for the call button, the banner, the evaluation block and the voice row, chosen
     * by view id.
     */
    @OnClick({R.id.button_tv, R.id.iv_banner,R.id.ltpingaji, R.id.yuyinplay_lt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_tv:
                // Dialing is allowed only when JumperUtils.CheckIsAutherCheck passes for this
                // activity with the flag true.
                if (JumperUtils.CheckIsAutherCheck(PubJobDetailActvity.this, true)) {
                    Intent it = IntentUtils.getDialIntent(detailInfo.getResumeDetail().getResult().getMobile());
                    startActivity(it);

                    // After the dialer opens, the contact is reported with the person's user id.
                    // The request is bound until DESTROY rather than to the lifecycle, so it can
                    // still finish while this screen is paused behind the dialer.
                    RequestClient.getApiInstance().contactrecordadd(detailInfo.getResumeDetail().getResult().getUser_id())
                            .compose(RequestClient.getNoDataExceptionScheduler())
                            .compose(PubJobDetailActvity.this.<BaseResultBean>bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new BaseObserver<BaseResultBean>() {
                                @Override
                                public void onResult(BaseResultBean bean) {
                                }
                            });
                }
                break;
            case R.id.iv_banner:
                // Null until a resume detail has loaded; the banner is only visible when its
                // is_open flag equals "1", so a hidden banner cannot be tapped.
                if (service_ad != null) {
                    JumperUtils.adJumpItent(PubJobDetailActvity.this, false, service_ad);
                }
                break;
            case R.id.ltpingaji:
                // Opens the evaluation screen with the person's user id and the evaluation object
                // from the response.
                if (detailInfo != null) {
                    Intent it=new Intent(PubJobDetailActvity.this, TaskPersonEvaActvity.class);
                    it.putExtra("user_id",detailInfo.getResumeDetail().getResult().getUser_id());
                    it.putExtra("evaluate",detailInfo.getEvaluate());
                    startActivity(it);
                }
                break;
            case R.id.yuyinplay_lt:
                //播放
                if (detailInfo != null && detailInfo.getResumeDetail() != null) {
                    // The play icon's drawable must be an AnimationDrawable for this cast to work;
                    // the animation runs while the clip plays.
                    AnimationDrawable aa = (AnimationDrawable) iv_play.getDrawable();
                    aa.start();
                    // Plays the clip from its URL through the shared player; the completion
                    // listener stops the animation and resets it to its first frame, so the icon
                    // returns to its idle look.
                    MMediaPlayer.getInstance().playPathUrl(detailInfo.getResumeDetail().getResult().getSound_url(), new MMediaPlayer.MCompletionListener() {
                        @Override
                        public void onCompletion() {
                            AnimationDrawable aa = (AnimationDrawable) iv_play.getDrawable();
                            aa.stop();
                            aa.selectDrawable(0);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Stops the shared player before the activity is torn down, so a clip started here does not
     * keep playing after the screen closes.
     */
    @Override
    protected void onDestroy() {
        MMediaPlayer.getInstance().stop();
        super.onDestroy();
    }
}
