/*
 * Shows the signed-in driver's own job-seeking resume and lets each field be edited in place, with
 * every edit sent at once to the server. getMyResumeDetail loads the resume and either fills the
 * views and the status switch or shows an empty placeholder. getResumeInfo loads the option lists
 * that the picker screens use. Picker results come back through onActivityResult, are formatted
 * into text and passed to saveData, which sends only the changed keys plus the resume id and then
 * reloads the detail. A voice note is recorded in RecordDilog, uploaded by uploadWavRecord, and
 * its returned path is saved the same way.
 */
package com.garreno.rsj.ui.pubjob;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.CarMsgBean;
import com.garreno.rsj.bean.DriverResumeDtailBean;
import com.garreno.rsj.bean.DriverResumeInfoBean;
import com.garreno.rsj.bean.UploadFileBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.dialog.OpenVip2Dialog;
import com.garreno.rsj.ui.dialog.RecordDilog;
import com.garreno.rsj.ui.home.AddLineActivity;
import com.garreno.rsj.utils.JumperUtils;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.BaseFmt;
import com.garreno.toolslibrary.event.EventFilterBean;
import com.garreno.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.garreno.toolslibrary.library.refresh.PtrDefaultHandler;
import com.garreno.toolslibrary.library.refresh.PtrFrameLayout;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.ErrorMsgBean;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.LogUtils;
import com.garreno.toolslibrary.utils.SizeUtils;
import com.garreno.toolslibrary.widget.MMediaPlayer;
import com.garreno.toolslibrary.widget.loading.SpotsDialog;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Every editable field opens a picker screen with request code 200. Those screens answer with
 * result code 300 and a selectType value that picks the branch in onActivityResult.
 */
public class PubJobFragmentA extends BaseFmt {
    /**
     * Set by ButterKnife.bind in processLogic and released in onDestroyView, so the bound views
     * are only valid between those two calls.
     */
    Unbinder unbinder;
    /**
     * Last resume returned by getMyResumeDetail; null or a zero count means no resume exists.
     * changResumeStatus and saveData read its result id, so they expect a loaded resume.
     */
    private DriverResumeDtailBean mDetailInfo;
    @BindView(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    @BindView(R.id.start_address_tv)
    TextView start_address_tv;
    @BindView(R.id.end_address_tv)
    TextView end_address_tv;
    @BindView(R.id.addr_et)
    TextView addr_et;
    @BindView(R.id.jialing_et)
    TextView jialing_et;
    @BindView(R.id.zhunjia_tv)
    TextView zhunjia_tv;
    @BindView(R.id.chkcl_tv)
    TextView chkcl_tv;
    @BindView(R.id.beizhu_tv)
    TextView beizhu_tv;
    @BindView(R.id.biaoqian_tv)
    TextView biaoqian_tv;
    @BindView(R.id.age_et)
    TextView age_et;
    @BindView(R.id.chuci_tv)
    TextView chuci_tv;
    @BindView(R.id.zhjlxing_tv)
    TextView zhjlxing_tv;
    @BindView(R.id.sctime_tv)
    TextView sctime_tv;
    @BindView(R.id.nv_info)
    NestedScrollView nv_info;
    @BindView(R.id.lt_tmp)
    LinearLayout lt_tmp;

    @BindView(R.id.address_iv)
    ImageView address_iv;
    @BindView(R.id.ltbuchong)
    LinearLayout ltbuchong;
    @BindView(R.id.re_load)
    TextView re_load;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    /**
     * Option lists filled by getResumeInfo and then replaced by the edited copies that picker
     * screens return, so a picker reopens with the previous selections.
     */
    private List<CarMsgBean> modelList;
    private List<CarMsgBean> lengthList;
    private List<CarMsgBean> licencetypList;
    private List<CarMsgBean> buchongList;
    /**
     * Holds the last date string set from the resume's driving start time or built by the date
     * picker.
     */
    private String date;
    private List<CarMsgBean> documentTypeList, internshipList;
    /**
     * Route start and end ids, taken from the loaded resume or from AddLineActivity's result, and
     * sent as "start" and "end" when the route is saved.
     */
    private String startids, endids;
    /**
     * Upload progress dialog, created again for each upload unless one is already showing.
     */
    private SpotsDialog dialog;
    /**
     * Local recording path after a new recording, or the sound URL from the server after a load;
     * used for playback and as RecordDilog's starting file.
     */
    private String recoredFilePath = "";
    /**
     * Server-side path returned by the sound upload and saved as "sound".
     */
    private String recoredOssPath = "";
    /**
     * Recording length in seconds as text, shown with a " s" suffix and saved as "sound_size".
     */
    private String recoredTimesStr = "";
    @BindView(R.id.yuyin_lt)
    LinearLayout yuyin_lt;
    @BindView(R.id.yuyinplay_lt)
    LinearLayout yuyinplay_lt;
    @BindView(R.id.tv_sencond)
    TextView tv_sencond;
    @BindView(R.id.sw_status)
    Switch sw_status;

    private boolean isFirstRequest = true;//是否第一次请求。若是则在加载时显示loading框，不是第一次则不显示loading框
    @Override
    protected int getLayoutId() {
        return R.layout.pubjob_mine_fragment;
    }

    @Override
    protected void processLogic() {
        // Views must be bound before the switch and refresh layout below are used; mcumpListener
        // is already set because field initializers run when the fragment is constructed.
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so "JOBPUB" events reach onEvent only
        // while the view exists.
        EventBus.getDefault().register(this);
        sw_status.setOnCheckedChangeListener(mcumpListener);
        // Pull-to-refresh reloads the resume; refreshComplete is called in both onResult and
        // onErrorShow so the header always collapses.
        ptrlayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 下拉刷新操作
                getMyResumeDetail();
            }
        });
        getDingwei();
    }

    @Override
    public void onShow() {
        // Reloads the resume each time the base class reports the fragment as shown.
        getMyResumeDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The picker option lists are fetched only when the fragment is visible, and fetched again
        // on each such resume.
        if (isFragmentVisible) {
            getResumeInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean vo) {
        // Other screens post an EventFilterBean of type "JOBPUB" to ask this page to reload, for
        // example after a resume is published.
        if ("JOBPUB".equals(vo.type)) {
            getMyResumeDetail();
        }
    }

    /**
     * 获取我的简历
     */
    private void getMyResumeDetail() {
        // The full-view loading indicator appears only while isFirstRequest is true; later reloads
        // from pull-to-refresh, events or saves load without it.
        RequestClient.getApiInstance().getmyResumeInfo()
                .compose(RequestClient.getExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<DriverResumeDtailBean>>(this,
                        isFirstRequest ? BaseObserver.LOADING_TYPE.VIEW_LOADING : BaseObserver.LOADING_TYPE.VIEW_NO_LOADING,
                        BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                    @Override
                    public void onResult(BaseResultBean<DriverResumeDtailBean> bean) {
                        try {
                            ptrlayout.refreshComplete(); //刷新完毕
                            isFirstRequest = false;
                            mDetailInfo = bean.getData();
                            // Without a resume the placeholder is shown, and its re_load button
                            // opens PubjobActivity to publish one.
                            if (mDetailInfo == null || mDetailInfo.getCount() == 0) {
                                lt_tmp.setVisibility(View.VISIBLE);
                                iv_empty.setImageResource(R.drawable.home_job_empty);
                                re_load.setText("发布求职信息");
                                nv_info.setVisibility(View.GONE);
                            } else {
                                lt_tmp.setVisibility(View.GONE);
                                nv_info.setVisibility(View.VISIBLE);
                                startids = mDetailInfo.getResult().getStart_id();
                                endids = mDetailInfo.getResult().getEnd_id();
                                start_address_tv.setText(mDetailInfo.getResult().getStart_name());
                                address_iv.setVisibility(View.VISIBLE);
                                end_address_tv.setText(mDetailInfo.getResult().getEnd_name());
                                age_et.setText(mDetailInfo.getResult().getAge());
                                addr_et.setText(mDetailInfo.getResult().getNative_place());
                                jialing_et.setText(mDetailInfo.getResult().getDriving_age());
                                date = mDetailInfo.getResult().getDriving_begin_time();
                                chuci_tv.setText(mDetailInfo.getResult().getDriving_begin_time());
                                zhunjia_tv.setText(mDetailInfo.getResult().getDriving_licence_type());
                                chkcl_tv.setText(mDetailInfo.getResult().getOften_car_type());
                                beizhu_tv.setText(mDetailInfo.getResult().getRemark());
                                zhjlxing_tv.setText(mDetailInfo.getResult().getDocument_type());
                                // Tags are joined with "/" and the trailing slash is dropped:
                                // ["A","B"] builds "A/B/" and then "A/B". When there are no tags,
                                // biaoqian_tv keeps its previous text.
                                if (mDetailInfo.getResult().getTag() != null && mDetailInfo.getResult().getTag().length > 0) {
                                    String tagStr = "";
                                    for (int i = 0; i < mDetailInfo.getResult().getTag().length; i++) {
                                        tagStr += (mDetailInfo.getResult().getTag()[i] + "/");
                                    }
                                    if (tagStr.length() > 0) {
                                        tagStr = tagStr.substring(0, tagStr.length() - 1);
                                    }
                                    biaoqian_tv.setText(tagStr);
                                }
                                sctime_tv.setText(bean.getData().getResult().getStart_time_name());
                                // With a stored sound, the playback row replaces the record
                                // prompt, and recoredFilePath is set to the URL so the play button
                                // streams it.
                                if (!TextUtils.isEmpty(bean.getData().getResult().getSound())) {
                                    yuyin_lt.setVisibility(View.VISIBLE);
                                    yuyin_tv.setVisibility(View.GONE);
                                    tv_sencond.setText(bean.getData().getResult().getSound_size() + " s");
                                    recoredFilePath = bean.getData().getResult().getSound_url();
                                    recoredTimesStr = bean.getData().getResult().getSound_size();
                                } else {
                                    yuyin_lt.setVisibility(View.GONE);
                                    yuyin_tv.setVisibility(View.VISIBLE);
                                }
                                // The listener is removed while the switch is set from server
                                // data, so this update does not fire changResumeStatus and send a
                                // request back; it is attached again afterwards.
                                sw_status.setOnCheckedChangeListener(null);
                                if (bean.getData().getResult().getStatus().equals("1")) {
                                    sw_status.setChecked(true);
                                } else {
                                    sw_status.setChecked(false);
                                }
                                sw_status.setVisibility(View.VISIBLE);
                                sw_status.setOnCheckedChangeListener(mcumpListener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorShow(@NonNull ErrorMsgBean bean) {
                        ptrlayout.refreshComplete();
                        super.onErrorShow(bean);
                    }
                });
    }

    /**
     * 改变求职信息状态
     */
    private void changResumeStatus(boolean statusVal, final String tipStr) {
        // Without a loaded resume there is no id to send, so the toggle does nothing.
        if (mDetailInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("id", mDetailInfo.getResult().getId());
            params.put("status", statusVal ? "1" : "0");
            params.put("lat", "0");
            params.put("lng", "0");
            RequestClient.getApiInstance().changResumeIsOpen(params)
                    .compose(RequestClient.getScheduler())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<BaseResultBean>(this, BaseObserver.LOADING_TYPE.DIALOG_LOADING, BaseObserver.ERROR_TYPE.TOAST_ERROR) {
                        @Override
                        public void onResult(BaseResultBean bean) {
                            if (bean.isDataNormal()) {
                                if (TextUtils.isEmpty(tipStr)) {
                                    showToast(bean.getMsg());
                                } else {
                                    showToast(tipStr);
                                }

                            } else {
                                showToast(bean.getMsg());
                                getMyResumeDetail();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Wired to the status switch; a user toggle sends the new state with no custom tip, so the
     * server's message is shown.
     */
    private CompoundButton.OnCheckedChangeListener mcumpListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            changResumeStatus(isChecked, "");
        }
    };

    /**
     * One handler for all tappable rows. Picker screens are started with request code 200 and with
     * the current option lists as Serializable extras, so the result can be matched in
     * onActivityResult.
     */
    @OnClick({R.id.ltrouter, R.id.zhunjia_tv, R.id.ltchkcl, R.id.beizhu_tv, R.id.ltzhjlxing, R.id.chose_biaoqian_ll, R.id.flesh_tv, R.id.yuyin_ll, R.id.yuyinplay_lt, R.id.ltsctime, R.id.re_load})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ltrouter://选择路线
                intent.setClass(getActivity(), AddLineActivity.class);
                intent.putExtra("isFromPubjob", true);
                startActivityForResult(intent, 200);
                break;
            case R.id.beizhu_tv://补充内容
                intent.setClass(getActivity(), PubJobBuchongActivity.class);
                intent.putExtra("selectType", 2);
                intent.putExtra("remark", beizhu_tv.getText().toString().trim());
                startActivityForResult(intent, 200);
                break;
            case R.id.ltchkcl:
                //选择常开车型、车长
                intent.setClass(getActivity(), PubjonChoseModeActivity.class);
                intent.putExtra("selectType", 0);
                intent.putExtra("modelList", (Serializable) modelList);
                intent.putExtra("lengthList", (Serializable) lengthList);
                startActivityForResult(intent, 200);
                break;
            case R.id.ltzhjlxing:
                //选择证件类型
                intent.setClass(getActivity(), PubjonChoseModeActivity.class);
                intent.putExtra("selectType", 3);
                intent.putExtra("documentTypeList", (Serializable) documentTypeList);
                intent.putExtra("internshipList", (Serializable) internshipList);
                startActivityForResult(intent, 200);
                break;
            case R.id.chose_biaoqian_ll:
                //选择标签
                intent.setClass(getActivity(), PubjonChoseModeActivity.class);
                intent.putExtra("selectType", 6);
                intent.putExtra("biaoqianList", (Serializable) buchongList);
                startActivityForResult(intent, 200);
                break;
            case R.id.flesh_tv:
                //刷新基本信息  判断是否是vip 若是 则直接刷新 若不是 则弹出开通vip弹窗
                if (Utils.isVip()) {
                    onRefreshClick();
                } else {
                    OpenVip2Dialog.newInstance().show(getFragmentManager());
                }
                break;
            case R.id.yuyin_ll://录音
                // The request code 10003 matches @AfterPermissionGranted(10003) on startDia, which
                // runs the recorder once these permissions are granted.
                requsetPerMission(10003, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.yuyinplay_lt:
                //播放语音
                if (mDetailInfo != null && mDetailInfo.getResult() != null) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) iv_play.getDrawable();
                    animationDrawable.start();
                    MMediaPlayer.getInstance().playPathUrl(recoredFilePath, new MMediaPlayer.MCompletionListener() {
                        @Override
                        public void onCompletion() {
                            AnimationDrawable animationDrawable = (AnimationDrawable) iv_play.getDrawable();
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(0);
                        }
                    });
                }
                break;
            case R.id.ltsctime://上车时间
                onYearMonthDayPicker(0);
                break;
            case R.id.re_load://发布求职信息
                // The publish screen opens only when JumperUtils.CheckIsAutherCheck returns true.
                if (JumperUtils.CheckIsAutherCheck(getActivity(), false)) {
                    intent.setClass(context, PubjobActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @BindView(R.id.yuyin_tv)
    TextView yuyin_tv;
    @BindView(R.id.iv_play)
    ImageView iv_play;

    @Override
    public void onDestroyView() {
        // Playback is stopped before views are unbound, so the completion callback does not touch
        // iv_play after unbinding.
        MMediaPlayer.getInstance().stop();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getStatusViewMarginTop() {
        return SizeUtils.dp2px(0);
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        // Retrying from the base error view runs the same resume request again.
        getMyResumeDetail();
    }

    /**
     * 刷新按钮点击 以当前开关状态重新提交并提示刷新成功
     */
    public void onRefreshClick() {
        // Resubmits the switch's current state unchanged with a fixed tip, so the only visible
        // effect is the server refresh and that toast.
        changResumeStatus(sw_status.isChecked(), "刷新成功");
    }

    /**
     * Loads the option lists used by the picker screens. It only stores them; nothing on screen
     * changes until a picker returns.
     */
    private void getResumeInfo() {
        RequestClient.getApiInstance().getDriverResumeInfo()
                .compose(RequestClient.getExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<DriverResumeInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<DriverResumeInfoBean> bean) {
                        lengthList = bean.getData().getLength_list();
                        modelList = bean.getData().getModel_list();
                        licencetypList = bean.getData().getLicencetype_list();
                        buchongList = bean.getData().getResume_remark();
                        documentTypeList = bean.getData().getDocument_type();
                        internshipList = bean.getData().getInternship();
                    }
                });
    }

    /**
     * 选择器：年月日，仅到日
     */
    public void onYearMonthDayPicker(final int selectType) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based while the picker takes 1-based months, hence the +1 here
        // and for the range end below.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        final DatePicker picker = new DatePicker(getActivity());
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(getActivity(), 10));
        if (selectType == 0) {
            final Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(new Date());//取时间
            // Adds 3650 days to today; the lenient Calendar rolls the overflow into later months
            // and years, so the range ends about ten years ahead.
            calendar2.set(Calendar.DATE, calendar2.get(Calendar.DATE) + 3650);
            int yearTemp = calendar2.get(Calendar.YEAR);
            int month1 = calendar2.get(Calendar.MONTH);
            int monthTemp = month1 + 1;
            int dayTemp = calendar2.get(Calendar.DATE);
            picker.setRangeEnd(yearTemp, monthTemp, dayTemp);
            picker.setRangeStart(year, month, day);
        } else {
            picker.setRangeEnd(2111, 1, 11);
            picker.setRangeStart(1950, 1, 1);
        }

        // The wheel opens on today for either range.
        picker.setSelectedItem(year, month, day);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                date = year + "-" + month + "-" + day;
                if (selectType == 1) {
                    chuci_tv.setText(date);
                } else {
                    if (selectType == 0) {
                        try {
                            int yearSys = calendar.get(Calendar.YEAR);
                            int monthSys = calendar.get(Calendar.MONTH) + 1;
                            int daySys = calendar.get(Calendar.DAY_OF_MONTH);
                            int yearT = Integer.parseInt(year);
                            int monthT = Integer.parseInt(month);
                            int dayT = Integer.parseInt(day);
                            // Accepts only a date on or after today. With today at year Y, month
                            // 5, day 10, picking Y-5-9 fails the last test (same year and month, 9
                            // < 10) and shows the toast; picking Y-6-1 passes because month 6 >= 5
                            // and the day test is skipped when the months differ.
                            if (yearT >= yearSys && (yearSys != yearT || monthT >= monthSys) && (yearSys != yearT || monthT != monthSys || dayT >= daySys)) {
                                sctime_tv.setText(date);
                                Map<String, String> map = new HashMap<>();
                                // The saved value is read back from sctime_tv, so it is exactly
                                // the "year-month-day" text just shown.
                                map.put("start_time", sctime_tv.getText().toString().trim());
                                saveData(map);
                            } else {
                                showToast("上车时间必须大于当前时间");
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
        picker.show();
    }

    @AfterPermissionGranted(10003)
    private void startDia() {
        // RecordDilog receives the current recording so it can show or replace it. A non-empty
        // confirmed path is shown and uploaded at once; an empty path clears the recording locally
        // and saves nothing.
        RecordDilog.newInstance(recoredFilePath, recoredTimesStr, new RecordDilog.onSureListener() {
            @Override
            public void onSureClick(String path, String timesStr) {
                if (!TextUtils.isEmpty(path)) {
                    recoredFilePath = path;
                    recoredTimesStr = timesStr;
                    tv_sencond.setText(recoredTimesStr + " s");
                    yuyin_tv.setVisibility(View.GONE);
                    yuyin_lt.setVisibility(View.VISIBLE);
                    uploadWavRecord(recoredFilePath);
                } else {
                    yuyin_tv.setVisibility(View.VISIBLE);
                    yuyin_lt.setVisibility(View.GONE);
                    recoredFilePath = "";
                    recoredTimesStr = "";
                }
            }
        }).show(getFragmentManager());
    }


    /**
     * 选择页面返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the picker screens started with 200 and answering 300 are handled; any
        // other pair is ignored.
        if (requestCode == 200 && resultCode == 300) {
            //返回
            int selectType = data.getIntExtra("selectType", -1);
            if (0 == selectType) {
                modelList = (ArrayList<CarMsgBean>) data.getSerializableExtra("modelList");
                lengthList = (ArrayList<CarMsgBean>) data.getSerializableExtra("lengthList");
                String model = "", length = ""; //车型、长度
                for (CarMsgBean bean : modelList) {
                    if (bean.isSelect()) {
                        model += bean.getName() + ",";
                    }
                }
                for (CarMsgBean bean : lengthList) {
                    if (bean.isSelect()) {
                        length += bean.getName() + ",";
                    }
                }
                // Selected models and lengths are each comma-joined, then combined with "/":
                // models X and Y with no length give "X,Y/".
                chkcl_tv.setText((model.equals("") ? "" : model.substring(0, model.length() - 1)) + "/" + (length.equals("") ? "" : length.substring(0, length.length() - 1)));
                Map<String, String> map = new HashMap<>();
                map.put("often_car_type", chkcl_tv.getText().toString().trim());
                saveData(map);
            } else if (1 == selectType) {
                licencetypList = (ArrayList<CarMsgBean>) data.getSerializableExtra("licencetypList");
                String aa = "";
                for (CarMsgBean bean : licencetypList) {
                    if (bean.isSelect()) {
                        aa += bean.getName() + ",";
                    }
                }
                // The licence-type choice updates only the text and is not saved here.
                zhunjia_tv.setText(aa.equals("") ? "" : aa.substring(0, aa.length() - 1));
            } else if (2 == selectType) {
                beizhu_tv.setText(data.getStringExtra("buchong_etStr"));
                Map<String, String> map = new HashMap<>();
                map.put("remark", beizhu_tv.getText().toString().trim());
                saveData(map);
            } else if (3 == selectType) {
                documentTypeList = (ArrayList<CarMsgBean>) data.getSerializableExtra("documentTypeList");
                internshipList = (ArrayList<CarMsgBean>) data.getSerializableExtra("internshipList");
                String documentType = "", internship = ""; //证件类型、实习
                for (CarMsgBean bean : documentTypeList) {
                    if (bean.isSelect()) {
                        documentType += bean.getName() + ",";
                    }
                }
                for (CarMsgBean bean : internshipList) {
                    if (bean.isSelect()) {
                        internship += bean.getName() + ",";
                    }
                }
                if (TextUtils.isEmpty(documentType)) {
                    zhjlxing_tv.setText(internship.equals("") ? "" : internship.substring(0, internship.length() - 1));
                } else if (internship.equals("")) {
                    zhjlxing_tv.setText(documentType.substring(0, documentType.length() - 1));
                } else {
                    zhjlxing_tv.setText(internship.substring(0, internship.length() - 1) + "/" + documentType.substring(0, documentType.length() - 1));
                }
                Map<String, String> map = new HashMap<>();
                map.put("document_type", zhjlxing_tv.getText().toString().trim());
                saveData(map);
            } else if (6 == selectType) {
                buchongList = (ArrayList<CarMsgBean>) data.getSerializableExtra("biaoqianList");
                String aa = "";
                for (CarMsgBean bean : buchongList) {
                    if (bean.isSelect()) {
                        // Tags are joined with "/", the same format getMyResumeDetail uses when it
                        // shows the saved tags.
                        aa += bean.getName() + "/";
                    }
                }
                String cc = aa.equals("") ? "" : aa.substring(0, aa.length() - 1);
                biaoqian_tv.setText(cc);
                Map<String, String> map = new HashMap<>();
                map.put("tag", cc);
                saveData(map);
            } else {
                // Route result: both the ids and the display names come from the extras, and only
                // the ids are saved.
                startids = data.getStringExtra("startids");
                endids = data.getStringExtra("endids");
                start_address_tv.setText(data.getStringExtra("startstr"));
                end_address_tv.setText(data.getStringExtra("endstr"));
                address_iv.setVisibility(View.VISIBLE);
                Map<String, String> map = new HashMap<>();
                map.put("start", startids);
                map.put("end", endids);
                saveData(map);
            }
        }
    }

    private void getDingwei() {

    }

    /**
     * 保存数据
     */
    private void saveData(Map<String, String> map) {
        map.put("id", mDetailInfo.getResult().getId());
        RequestClient.getApiInstance().editResume(map)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean>(this, BaseObserver.LOADING_TYPE.DIALOG_LOADING) {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        showToast("修改成功");
                        getMyResumeDetail();
                    }
                });
    }

    /**
     * 文件上传
     */
    private void uploadWavRecord(String path) {
        // A new progress dialog is made only when none is showing, so repeated uploads do not
        // stack dialogs.
        if (dialog == null || !dialog.isShowing()) {
            dialog = null;
            dialog = new SpotsDialog(getActivity(), "正在上传...");
            dialog.setCancelable(false);
            dialog.show();
        }
        File file = new File(path);
        // The whole recording file is sent as a multipart part named "file", with the file's own
        // name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RequestClient.getApiInstance().uploadForSound(part)
                .compose(RequestClient.getExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<UploadFileBean>>() {

                    @Override
                    public void onResult(BaseResultBean<UploadFileBean> bean) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The path the server returns is saved under "sound" with the current
                        // length; saveData then reloads the resume, which replaces recoredFilePath
                        // with the server URL.
                        recoredOssPath = bean.getData().getFile();
                        LogUtils.e("===========" + recoredOssPath);
                        Map<String, String> map = new HashMap<>();
                        map.put("sound", recoredOssPath);
                        map.put("sound_size", recoredTimesStr);
                        saveData(map);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the dialog is closed and a toast is shown; the local
                        // recording stays on screen but is not saved to the resume.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        showToast("上传出错了");
                    }
                });
    }
}
