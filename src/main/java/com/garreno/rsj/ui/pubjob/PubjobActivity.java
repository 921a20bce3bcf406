/*
 * Collects a driver's job-seeking details (route, age, native place, driving age, licence,
 * boarding date, usual vehicles, documents, tags, remark and an optional voice note) and submits
 * them as a new resume or as an edit of an existing one. On start it loads the option lists and
 * any saved resume from the server. Those lists are handed to chooser screens and come back
 * through onActivityResult, where the selections are joined into display text. saveData checks
 * every required field in order. If a voice recording exists but has no uploaded path yet, it
 * uploads the file first and calls itself again once the upload succeeds.
 */
package com.garreno.rsj.ui.pubjob;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.CarMsgBean;
import com.garreno.rsj.bean.DriverResumeDtailBean;
import com.garreno.rsj.bean.DriverResumeInfoBean;
import com.garreno.rsj.bean.UploadFileBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.rsj.ui.dialog.RecordDilog;
import com.garreno.rsj.ui.home.AddLineActivity;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.event.EventUtils;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.LogUtils;
import com.garreno.toolslibrary.utils.PreferenceUtil;
import com.garreno.toolslibrary.widget.loading.SpotsDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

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

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Form screen with two modes. Passing a DriverResumeDtailBean as the "mDetailInfo" extra opens it
 * for editing; without that extra it creates a new resume.
 */
public class PubjobActivity extends BaseActivity {
    @BindView(R.id.age_et)
    TextView age_et;//年龄
    @BindView(R.id.addr_et)
    TextView addr_et;//籍贯
    @BindView(R.id.start_address_tv)
    TextView start_address_tv;//起点
    @BindView(R.id.end_address_tv)
    TextView end_address_tv;//终点
    @BindView(R.id.jialing_et)
    TextView jialing_et;//驾龄
    /**
     * Shows the first-licence date. It is filled from loaded data or by the date picker with
     * selectType 1.
     */
    @BindView(R.id.chuci_tv)
    TextView chuci_tv;
    @BindView(R.id.zhunjia_tv)
    TextView zhunjia_tv;//准驾车型
    /**
     * Holds "models/lengths" text built from the vehicle chooser result.
     */
    @BindView(R.id.chkcl_tv)
    TextView chkcl_tv;
    @BindView(R.id.beizhu_tv)
    TextView beizhu_tv;
    /**
     * Holds "internship/document types" text built from the document chooser result.
     */
    @BindView(R.id.zhjlxing_tv)
    TextView zhjlxing_tv;
    @BindView(R.id.sure_tv)
    TextView sure_tv;
    //底部协议
    @BindView(R.id.xieyi_tv)
    TextView xieyi_tv;

    /**
     * Toggled by tapping xieyi_tv. saveData refuses to submit while it is false.
     */
    private boolean dealCheck = false;
    //上车时间
    @BindView(R.id.sctime_tv)
    TextView sctime_tv;
    /**
     * Last date picked or loaded, as text. Both picker modes overwrite it, not just the
     * first-licence mode.
     */
    private String date;//初次领证时间


    /**
     * Option lists from getResumeInfo. They are sent to chooser screens and replaced by the
     * returned copies, which carry each item's isSelect flag.
     */
    private List<CarMsgBean> lengthList;
    private List<CarMsgBean> modelList;
    private List<CarMsgBean> licencetypList;
    private List<CarMsgBean> buchongList;//标签

    private List<CarMsgBean> documentTypeList;
    private List<CarMsgBean> internshipList;

    //语音
    @BindView(R.id.yuyin_tv)
    TextView yuyin_tv;
    @BindView(R.id.yuyinplay_lt)
    LinearLayout yuyinplay_lt;
    @BindView(R.id.tv_sencond)
    TextView tv_sencond;
    /**
     * Local recording path. It is empty when no voice note is kept.
     */
    private String recoredFilePath = "";
    /**
     * Server path from uploading recoredFilePath. Empty means the current recording has not been
     * uploaded yet.
     */
    private String recoredOssPath = "";
    /**
     * Recording length text, sent as sound_size and shown with an " s" suffix.
     */
    private String recoredTimesStr = "";
    //保存路线ID
    private String startids;
    /**
     * Route start and end ids from the route screen or the edit data. saveData needs both to be
     * non-empty.
     */
    private String endids;

    @BindView(R.id.ltbuchong)
    LinearLayout ltbuchong;
    @BindView(R.id.address_iv)
    ImageView address_iv;
    @BindView(R.id.yuyin_lt)
    LinearLayout yuyin_lt;
    @BindView(R.id.biaoqian_tv)
    TextView biaoqian_tv;

    /**
     * Resume being edited. Null means create mode, which changes the saveData endpoint and skips
     * the server prefill.
     */
    private DriverResumeDtailBean mDetailInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.pubjob_activity_pub;
    }

    /**
     * Both modes load the option lists. In edit mode the fields are filled at once from
     * mDetailInfo. The later network result then leaves them untouched, because onResult only
     * prefills when mDetailInfo is null.
     */
    @Override
    protected void processLogic() {
        setTopTitle("发布求职");
        ButterKnife.bind(this);
        mDetailInfo = (DriverResumeDtailBean) getIntent().getSerializableExtra("mDetailInfo");
        if (mDetailInfo == null) {
            getResumeInfo();
            sure_tv.setText("发布求职任务");
        } else {
            getResumeInfo();
            initViewData();
            sure_tv.setText("修改求职任务");

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reloads the option lists and resume when the user retries after a load error.
     */
    @Override
    public void onRetryLoad() {
        getResumeInfo();
    }

    /**
     * Copies the edited resume into the form, including the route ids and date field that saveData
     * reads. This lets an unchanged edit pass validation.
     */
    private void initViewData() {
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
    }

    /**
     * Fetches the option lists plus any saved resume. Loading and errors are shown in-page rather
     * than as a dialog.
     */
    private void getResumeInfo() {
        RequestClient.getApiInstance().getDriverResumeInfo()
                .compose(RequestClient.getExceptionScheduler())
                .compose(this.<BaseResultBean<DriverResumeInfoBean>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<DriverResumeInfoBean>>(this, BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {

                    @Override
                    public void onResult(BaseResultBean<DriverResumeInfoBean> t) {
                        // Stored every time, in both modes, so the chooser screens have data to
                        // show.
                        lengthList = t.getData().getLength_list();
                        modelList = t.getData().getModel_list();
                        licencetypList = t.getData().getLicencetype_list();
                        buchongList = t.getData().getResume_remark();
                        documentTypeList = t.getData().getDocument_type();
                        internshipList = t.getData().getInternship();
                        // Prefill only for a new resume. Empty saved values are skipped so they
                        // never blank a field.
                        if (mDetailInfo == null) {
                            if (t.getData().getResume() != null) {
                                if (!TextUtils.isEmpty(t.getData().getResume().getAge())) {
                                    age_et.setText(t.getData().getResume().getAge());
                                }
                                if (!TextUtils.isEmpty(t.getData().getResume().getNative_place())) {
                                    addr_et.setText(t.getData().getResume().getNative_place());
                                }
                                if (!TextUtils.isEmpty(t.getData().getResume().getDriving_age())) {
                                    jialing_et.setText(t.getData().getResume().getDriving_age());
                                }
                                if (!TextUtils.isEmpty(t.getData().getResume().getDriving_begin_time())) {
                                    date = t.getData().getResume().getDriving_begin_time();
                                    chuci_tv.setText(t.getData().getResume().getDriving_begin_time());
                                }
                                if (!TextUtils.isEmpty(t.getData().getResume().getDriving_licence_type())) {
                                    zhunjia_tv.setText(t.getData().getResume().getDriving_licence_type());
                                }
                                // Unlike the fields above, the document type is set even when it
                                // is empty.
                                zhjlxing_tv.setText(t.getData().getResume().getDocument_type());

                            }
                        }
                    }
                });
    }

    /**
     * Validates fields in a fixed order and stops at the first empty one with a toast. The
     * agreement checkbox and the route come first. The remark and tag are optional.
     */
    private void saveData() {
        if (!dealCheck) {
            showToast("请阅读并同意协议");
            return;
        }
        // Route ids come from the route screen result or from initViewData. The visible address
        // text is not checked.
        if (TextUtils.isEmpty(startids) || TextUtils.isEmpty(endids)) {
            showToast("请选择求职路线");
            return;
        }

        String age = age_et.getText().toString().trim();
        if (TextUtils.isEmpty(age)) {
            showToast("请输入年龄");
            return;
        }

        String addr = addr_et.getText().toString().trim();
        if (TextUtils.isEmpty(addr)) {
            showToast("请输入籍贯");
            return;
        }

        String jialing = jialing_et.getText().toString().trim();
        if (TextUtils.isEmpty(jialing)) {
            showToast("请输入驾龄");
            return;
        }

        String zunjia = zhunjia_tv.getText().toString().trim();
        if (TextUtils.isEmpty(zunjia)) {
            showToast("请选择准驾类型");
            return;
        }
        //上车时间
        String sctimes = sctime_tv.getText().toString().trim();
        if (TextUtils.isEmpty(sctimes)) {
            showToast("请选择上车时间");
            return;
        }

        String startlin = chuci_tv.getText().toString().trim();
        if (TextUtils.isEmpty(startlin)) {
            showToast("请选择初次领证日期");
            return;
        }

        String chkclx = chkcl_tv.getText().toString().trim();
        if (TextUtils.isEmpty(chkclx)) {
            showToast("请选择常开车辆类型");
            return;
        }

        String zhjlx = zhjlxing_tv.getText().toString().trim();
        if (TextUtils.isEmpty(zhjlx)) {
            showToast("请选择证件信息");
            return;
        }
        // Keys are the server's field names. Values are the trimmed view texts checked above.
        Map<String, String> params = new HashMap<>();
        params.put("age", age);
        params.put("native_place", addr);
        params.put("start_time", sctimes);
        params.put("driving_begin_time", startlin);
        params.put("driving_age", jialing);
        params.put("driving_licence_type", zunjia);
        params.put("often_car_type", chkclx);
        params.put("document_type", zhjlx);
        params.put("start", startids);
        params.put("end", endids);
        // Tag text is the "/"-joined selection from the tag chooser, or empty.
        params.put("tag", biaoqian_tv.getText().toString().trim());
        params.put("remark", beizhu_tv.getText().toString());
        params.put("lat", "0");
        params.put("lng", "0");
        //判断语音是否有录制，并判断是否上传到oss
        if (!TextUtils.isEmpty(recoredFilePath) && TextUtils.isEmpty(recoredOssPath)) {
            // Upload first and return. On success uploadWavRecord sets recoredOssPath and calls
            // saveData again, which then takes the else branch.
            uploadWavRecord(recoredFilePath);
            return;
        } else {
            // With no recording both paths are empty, so sound and sound_size are sent as empty
            // strings.
            params.put("sound", recoredOssPath);
            params.put("sound_size", recoredTimesStr);
        }

        // Create mode calls addResume. It shows a toast, posts the "JOBPUB" event only on this
        // path, then closes the screen.
        if (mDetailInfo == null) {
            RequestClient.getApiInstance().addResume(params)
                    .compose(RequestClient.getNoDataExceptionScheduler())
                    .compose(this.bindToLifecycle())
                    .subscribe(new BaseObserver<BaseResultBean>(this, BaseObserver.LOADING_TYPE.DIALOG_LOADING) {
                        @Override
                        public void onResult(BaseResultBean t) {
                            showToast("添加成功");
                            EventUtils.postEvent("JOBPUB");
                            finish();
                        }
                    });
        } else {
            // Edit mode sends the same fields plus the existing id to editResume.
            params.put("id", mDetailInfo.getResult().getId());
            RequestClient.getApiInstance().editResume(params)
                    .compose(RequestClient.getNoDataExceptionScheduler())
                    .compose(this.bindToLifecycle())
                    .subscribe(new BaseObserver<BaseResultBean>(this, BaseObserver.LOADING_TYPE.DIALOG_LOADING) {
                        @Override
                        public void onResult(BaseResultBean t) {
                            showToast("修改成功");
                            finish();
                        }
                    });
        }
    }

    /**
     * Upload progress dialog, kept so the result callbacks can dismiss it.
     */
    private SpotsDialog dialog;

    /**
     * Uploads the recording as a multipart "file" part, then resumes saveData with the returned
     * path. The subscription is bound until the activity is destroyed.
     */
    private void uploadWavRecord(String recoredFilePath) {
        // A dialog that is already showing is reused. Otherwise a fresh, non-cancelable one
        // replaces the old reference.
        if (dialog == null || !dialog.isShowing()) {
            dialog = null;
            dialog = new SpotsDialog(this, "正在上传...");
            dialog.setCancelable(false);
            dialog.show();
        }
        File file = new File(recoredFilePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RequestClient.getApiInstance().uploadForSound(body)
                .compose(RequestClient.getExceptionScheduler())
                .compose(this.<BaseResultBean<UploadFileBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UploadFileBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        showToast("上传出错了");
                    }

                    @Override
                    public void onResult(BaseResultBean<UploadFileBean> t) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Setting this before calling saveData is what stops the upload from
                        // running again on the re-entry.
                        recoredOssPath = t.getData().getFile();
                        LogUtils.e("===========" + recoredOssPath);
                        saveData();
                    }
                });
    }

    /**
     * Shows a year-month-day picker. selectType 0 picks the boarding time, limited to today
     * through about ten years ahead. Any other value picks the first-licence date in a fixed wide
     * range.
     */
    public void onYearMonthDayPicker(final int selectType) {
        Calendar calendar = Calendar.getInstance();// 初始显示今天
        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, while the picker takes 1-12.
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        //实现选中上车时间（只能选今天以后的时间，最大不能超过十年后）
        if (selectType == 0) {
            final Date date = new Date();//日期
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // A lenient Calendar rolls the extra 3650 days into later months and years, so the end
            // is 3650 days from now.
            c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 3650);//增加3650天
            Date date2 = c.getTime();
            Calendar time1 = Calendar.getInstance();
            time1.setTime(date2);
            picker.setRangeEnd(time1.get(Calendar.YEAR), time1.get(Calendar.MONTH) + 1, time1.get(Calendar.DAY_OF_MONTH));//结束年月日
            picker.setRangeStart(year, month, day); //开始时间为今天
        } else {
            // Fixed bounds for the first-licence date.
            picker.setRangeEnd(2111, 1, 11);//结束年月日
            picker.setRangeStart(1950, 1, 1);
        }
        // Both modes open on today, which lies inside either range.
        picker.setSelectedItem(year, month, day);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {

                // The field is set before the type check, so both modes overwrite it. Only the
                // matching text view is updated.
                date = year + "-" + month + "-" + day;
                if (selectType == 1) {   //选择初次领证日期
                    chuci_tv.setText(PubjobActivity.this.date);
                } else if (selectType == 0) {//上车时间
                    try {
                        // Compares against the Calendar taken when the picker opened. For example,
                        // today month 5 day 10 against a pick of the same year, month 5, day 9
                        // gives d > d2, so a toast is shown and sctime_tv is not changed. Picking
                        // today itself is accepted.
                        int y = calendar.get(Calendar.YEAR);
                        int m = calendar.get(Calendar.MONTH) + 1;
                        int d = calendar.get(Calendar.DAY_OF_MONTH);
                        int y2 = Integer.parseInt(year);
                        int m2 = Integer.parseInt(month);
                        int d2 = Integer.parseInt(day);
                        if (y > y2 || (y == y2 && m > m2) || (y == y2 && m == m2 && d > d2)) {
                            showToast("上车时间必须大于当前时间");
                        } else {
                            sctime_tv.setText(PubjobActivity.this.date);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
        picker.show();
    }

    /**
     * Single handler for all tappable rows. Every chooser screen is started with request code 200,
     * and results are told apart by the selectType extra they return.
     */
    @OnClick({R.id.ltrouter, R.id.sure_tv, R.id.ltchkcl, R.id.chose_biaoqian_ll, R.id.beizhu_tv, R.id.xieyi_tv,
            R.id.deal_des, R.id.xieyi2, R.id.ltzhjlxing, R.id.ltsctime, R.id.yuyin_ll})
    public void onViewClicked(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.deal_des:
                //用户协议
                WebViewActivity.show(this,
                        "用户协议",
                        PreferenceUtil.getString("ConfigBaseUrl") + "api/protocol/info/id/30");
                break;

            case R.id.xieyi_tv:
                // Flips the agreement state, and the selected state shows it visually.
                dealCheck = !dealCheck;
                xieyi_tv.setSelected(dealCheck);
                break;


            case R.id.xieyi2:
                //劳务协议
                WebViewActivity.show(this,
                        "劳务协议",
                        PreferenceUtil.getString("ConfigBaseUrl") + "api/protocol/info/id/24");
                break;

            case R.id.ltrouter://选择路线
                intent.setClass(PubjobActivity.this, AddLineActivity.class);
                intent.putExtra("isFromPubjob", true);
                // Its result carries no selectType that matches a branch below, so
                // onActivityResult treats it as a route.
                startActivityForResult(intent, 200);
                break;
            case R.id.ltchkcl:
                intent.setClass(PubjobActivity.this, PubjonChoseModeActivity.class);
                intent.putExtra("selectType", 0);
                // Lists are passed so the chooser can show current selections. The returned copies
                // replace these fields.
                intent.putExtra("modelList", (Serializable) modelList);
                intent.putExtra("lengthList", (Serializable) lengthList);
                startActivityForResult(intent, 200);

                break;

            case R.id.ltsctime:
                //上车时间
                onYearMonthDayPicker(0);
                break;

            case R.id.ltzhjlxing:
                intent.setClass(PubjobActivity.this, PubjonChoseModeActivity.class);
                intent.putExtra("selectType", 3);
                intent.putExtra("documentTypeList", (Serializable) documentTypeList);
                intent.putExtra("internshipList", (Serializable) internshipList);
                startActivityForResult(intent, 200);
                break;

            case R.id.beizhu_tv:
                intent.setClass(PubjobActivity.this, PubJobBuchongActivity.class);
                intent.putExtra("selectType", 2);
                intent.putExtra("remark", beizhu_tv.getText().toString().trim());
                startActivityForResult(intent, 200);
                break;

            case R.id.sure_tv:
                saveData();
                break;
            case R.id.yuyin_ll://录音
                // Request code 10003 matches the @AfterPermissionGranted annotation on startDia.
                // That is how the recorder opens once these permissions are granted.
                requsetPerMission(10003, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.chose_biaoqian_ll://选择标签
                intent.setClass(PubjobActivity.this, PubjonChoseModeActivity.class);
                intent.putExtra("selectType", 6);
                intent.putExtra("biaoqianList", (Serializable) buchongList);
                startActivityForResult(intent, 200);
                break;
        }
    }

    //开始录音
    @AfterPermissionGranted(10003)
    private void startDia() {
        // Opens the recorder with the current file and length so an existing note can be shown.
        // The callback keeps a new file or clears everything when the file is empty.
        RecordDilog.newInstance(recoredFilePath, recoredTimesStr, new RecordDilog.onSureListener() {
            @Override
            public void onSureClick(String file, String times) {
                // Any confirmed change invalidates the earlier upload, so the next submit uploads
                // again.
                recoredOssPath = "";
                if (!TextUtils.isEmpty(file)) {
                    recoredFilePath = file;
                    recoredTimesStr = times;
                    tv_sencond.setText(recoredTimesStr + " s");
                    yuyin_tv.setVisibility(View.GONE);
                    yuyin_lt.setVisibility(View.VISIBLE);
                } else {
                    yuyin_tv.setVisibility(View.VISIBLE);
                    yuyin_lt.setVisibility(View.GONE);
                    recoredFilePath = "";
                    recoredTimesStr = "";
                }
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 300 from a request-200 launch is handled. Other results, such as a
        // cancel, leave the form unchanged.
        if (requestCode == 200 && resultCode == 300) {
            // Missing extra gives -1, which falls through to the final branch and is read as a
            // route result.
            int selectType = data.getIntExtra("selectType", -1);
            if (selectType == 0) {
                modelList = (ArrayList<CarMsgBean>) data.getSerializableExtra("modelList");
                lengthList = (ArrayList<CarMsgBean>) data.getSerializableExtra("lengthList");
                String typestrs = "";
                // Each selected name is appended with a trailing comma, which the substring later
                // removes.
                for (CarMsgBean bean : modelList) {
                    if (bean.isSelect()) {
                        typestrs += bean.getName() + ",";
                    }
                }

                String lengthstrs = "";
                for (CarMsgBean bean : lengthList) {
                    if (bean.isSelect()) {
                        lengthstrs += bean.getName() + ",";
                    }
                }

                // For example, models A and B with length C give "A,B/C". With no length selected
                // it gives "A,B/". The slash is always present.
                chkcl_tv.setText((typestrs.equals("") ? "" : typestrs.substring(0, typestrs.length() - 1)) + "/" +
                        (lengthstrs.equals("") ? "" : lengthstrs.substring(0, lengthstrs.length() - 1)));
            } else if (1 == selectType) {  //准驾类型
                licencetypList = (ArrayList<CarMsgBean>) data.getSerializableExtra("licencetypList");

                String typestrs = "";
                for (CarMsgBean bean : licencetypList) {
                    if (bean.isSelect()) {
                        typestrs += bean.getName() + ",";
                    }
                }
                zhunjia_tv.setText(typestrs.equals("") ? "" : typestrs.substring(0, typestrs.length() - 1));
            } else if (2 == selectType) { //备注

                beizhu_tv.setText(data.getStringExtra("buchong_etStr"));
            } else if (3 == selectType) {//证件

                documentTypeList = (ArrayList<CarMsgBean>) data.getSerializableExtra("documentTypeList");
                internshipList = (ArrayList<CarMsgBean>) data.getSerializableExtra("internshipList");

                String typestrs = "";
                for (CarMsgBean bean : documentTypeList) {
                    if (bean.isSelect()) {
                        typestrs += bean.getName() + ",";
                    }
                }
                String internshipstrs = "";
                for (CarMsgBean bean : internshipList) {
                    if (bean.isSelect()) {
                        internshipstrs += bean.getName() + ",";
                    }
                }
                // Without document types only the internship names show, for example "X". With
                // both it gives "X/P,Q".
                if (TextUtils.isEmpty(typestrs)) {
                    zhjlxing_tv.setText(internshipstrs.equals("") ? "" : internshipstrs.substring(0, internshipstrs.length() - 1));
                } else {
                    zhjlxing_tv.setText((internshipstrs.equals("") ? "" : internshipstrs.substring(0, internshipstrs.length() - 1) + "/") +
                            (typestrs.equals("") ? "" : typestrs.substring(0, typestrs.length() - 1)));
                }

            } else if (6 == selectType) {//标签
                buchongList = (ArrayList<CarMsgBean>) data.getSerializableExtra("biaoqianList");
                String buchongstr = "";
                for (CarMsgBean bean : buchongList) {
                    if (bean.isSelect()) {
                        buchongstr += bean.getName() + "/";
                    }
                }
                // Tags are joined with "/". The final slash is cut, and empty stays empty.
                buchongstr = buchongstr.equals("") ? "" : buchongstr.substring(0, buchongstr.length() - 1);
                biaoqian_tv.setText(buchongstr);
            } else {
                // Default branch for the route screen result. It sets the ids that saveData
                // requires and the visible route names.
                startids = data.getStringExtra("startids");
                endids = data.getStringExtra("endids");
                //选择起点
                start_address_tv.setText(data.getStringExtra("startstr"));
                end_address_tv.setText(data.getStringExtra("endstr"));
                address_iv.setVisibility(View.VISIBLE);
            }
        }
    }
}
