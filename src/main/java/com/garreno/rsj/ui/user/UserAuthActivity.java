/*
 * Collects driver verification on one page with two steps, shown by toggling lt_step1 and
 * lt_step2. All four photo slots share one pipeline: choosePhoto records the slot and requests
 * permissions, takePhoto opens the picker tagged with that slot, onActivityResult reads the tag
 * back, uploadImage sends the file, and setPhoto stores the server's img in photos and swaps the
 * slot's views. The step field decides whether the single submit button runs submitIdentity or
 * submitDriver, and both of these end in submitProve.
 */
package com.garreno.rsj.ui.user;

import android.Manifest;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.UploadFileBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.library.picture.PictureHelper;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.EmptyUtils;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.utils.PreferenceUtil;
import com.garreno.toolslibrary.widget.ClearEditText;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 司机认证，分两步：
 * 第一步实名：姓名、身份证号、身份证正反面照片（照片位 2、3），先校验身份证信息再提交;
 * 第二步驾驶证：驾驶证正副页照片（照片位 4、5）。
 * 身份审核中或已通过时从第二步开始，其余（未认证、被驳回）从第一步开始（extra "state" 不改变步骤）。
 * 每一步提交成功都 setResult(400)，打开它的页面据此刷新资料。
 */
public class UserAuthActivity extends BaseActivity {

    @BindView(R.id.iv_defalut_2)
    ImageView ivDefalut2;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.del_iv_2)
    ImageView delIv2;
    @BindView(R.id.iv_defalut_3)
    ImageView ivDefalut3;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.del_iv_3)
    ImageView delIv3;
    @BindView(R.id.iv_defalut_4)
    ImageView ivDefalut4;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.del_iv_4)
    ImageView delIv4;
    @BindView(R.id.iv_defalut_5)
    ImageView ivDefalut5;
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.del_iv_5)
    ImageView delIv5;
    @BindView(R.id.check_iv)
    ImageView checkIv;
    @BindView(R.id.deal_des)
    TextView dealDes;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.lt_step1)
    LinearLayout lt_step1;
    @BindView(R.id.lt_step2)
    LinearLayout lt_step2;
    @BindView(R.id.lt_xieyi)
    LinearLayout lt_xieyi;
    @BindView(R.id.name_et)
    ClearEditText name_et;
    @BindView(R.id.id_num_et)
    ClearEditText id_num_et;

    /**
     * 照片位 2~5 上传后服务器给的 img，没有照片时为 null（下标即照片位）
     */
    private String[] photos = new String[6];
    /**
     * 当前步骤：1 实名，2 驾驶证
     */
    private int step;
    /**
     * One agreement flag serves both steps and is not reset by showStep, so agreeing once in step
     * 1 also satisfies step 2.
     */
    private boolean dealCheck = false;
    /**
     * 正在选图的照片位，随 setIdentification 一起传给选图，结果回来时按回传的值放图
     */
    private int photoIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_auth;
    }

    @Override
    protected void processLogic() {
        setTopTitle("司机认证");
        ButterKnife.bind(this);
        // The default is -100 when nothing was saved. Only 0 or 1 starts at step 2. For example, a
        // rejected state of -1 gives 1, the real-name step.
        int isCheck = PreferenceManager.getDefaultSharedPreferences(this).getInt("autherischeck", -100);
        showStep(isCheck == 0 || isCheck == 1 ? 2 : 1);
    }

    private void showStep(int step) {
        this.step = step;
        lt_step1.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        lt_step2.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        // Scrolling to the top makes the newly shown step start at its first field.
        scrollView.scrollTo(0, 0);
    }

    @OnClick({R.id.iv_defalut_2, R.id.del_iv_2, R.id.iv_defalut_3, R.id.del_iv_3, R.id.iv_defalut_4, R.id.del_iv_4,
            R.id.iv_defalut_5, R.id.del_iv_5, R.id.check_iv, R.id.deal_des, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_defalut_2:
                choosePhoto(2);
                break;
            case R.id.iv_defalut_3:
                choosePhoto(3);
                break;
            case R.id.iv_defalut_4:
                choosePhoto(4);
                break;
            case R.id.iv_defalut_5:
                choosePhoto(5);
                break;
            case R.id.del_iv_2:
                setPhoto(2, null, null);
                break;
            case R.id.del_iv_3:
                setPhoto(3, null, null);
                break;
            case R.id.del_iv_4:
                setPhoto(4, null, null);
                break;
            case R.id.del_iv_5:
                setPhoto(5, null, null);
                break;
            case R.id.check_iv:
                dealCheck = !dealCheck;
                checkIv.setImageResource(dealCheck ? R.drawable.renzheng_icon_selected : R.drawable.renzheng_icon_nor);
                break;
            case R.id.deal_des:
                WebViewActivity.show(this, "用户协议", PreferenceUtil.getString("ConfigBaseUrl") + "api/protocol/info/id/30");
                break;
            case R.id.submit_tv:
                if (step == 1) {
                    submitIdentity();
                } else {
                    submitDriver();
                }
                break;
        }
    }

    private void choosePhoto(int index) {
        // photoIndex must be set before the permission request, because takePhoto reads it only
        // once permission is granted, which may be in a later callback.
        photoIndex = index;
        // 10001 要和 takePhoto 上的 @AfterPermissionGranted 一致
        requsetPerMission(10001, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @AfterPermissionGranted(10001)
    private void takePhoto() {
        // The picker takes one picture, compresses it without a dialog and carries the slot as a
        // string tag. For example, slot 4 is sent as "4".
        getPictureHelper()
                .setHasCrop(false)
                .setHasCamera(true)
                .setHasZip(true)
                .setMaxSize(1)
                .setHasZipDialog(false)
                .setIdentification("" + photoIndex)
                .takePhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getPictureHelper().getPhotoList(requestCode, resultCode, data, new PictureHelper.PictureResultListener() {
            @Override
            public void complete(List<String> photoList, String flag) {
                if (EmptyUtils.isNotEmpty(photoList)) {
                    // Only the first path is used, matching setMaxSize(1). The tag "4" parses back
                    // to slot 4, independent of the current photoIndex.
                    uploadImage(Integer.parseInt(flag), photoList.get(0));
                }
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * 上传一张照片，成功后放进照片位 index
     */
    private void uploadImage(final int index, final String localPath) {
        File file = new File(localPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server receives the file as a multipart part named "file", carrying the file's own
        // name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestClient.getApiInstance().uploadfile(body)
                .compose(RequestClient.<BaseResultBean<UploadFileBean>>getExceptionScheduler())
                .compose(this.<BaseResultBean<UploadFileBean>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<UploadFileBean>>(this, BaseObserver.LOADING_TYPE.DIALOG_LOADING) {
                    @Override
                    public void onResult(BaseResultBean<UploadFileBean> result) {
                        // The server's img is what gets submitted. The local path is used only to
                        // display the picture.
                        setPhoto(index, result.getData().getImg(), localPath);
                    }
                });
    }

    /**
     * 设置照片位 index：img 为 null 时清空，显示回添加图
     */
    private void setPhoto(int index, String img, String localPath) {
        // The view arrays are padded with two nulls so that slots 2 to 5 index them directly. Only
        // those slot numbers are valid here.
        ImageView[] defaults = {null, null, ivDefalut2, ivDefalut3, ivDefalut4, ivDefalut5};
        ImageView[] images = {null, null, iv2, iv3, iv4, iv5};
        ImageView[] deletes = {null, null, delIv2, delIv3, delIv4, delIv5};
        // The value is stored before the views change, so deleting a slot makes the submit checks
        // see null at once.
        photos[index] = img;
        if (img == null) {
            defaults[index].setVisibility(View.VISIBLE);
            images[index].setVisibility(View.GONE);
            deletes[index].setVisibility(View.GONE);
        } else {
            GlideUtils.loadImage(images[index], localPath);
            defaults[index].setVisibility(View.GONE);
            images[index].setVisibility(View.VISIBLE);
            deletes[index].setVisibility(View.VISIBLE);
        }
    }

    /**
     * 第一步：校验姓名和身份证号，再提交实名信息
     */
    private void submitIdentity() {
        // The values are final because the checkIdNo callback uses them after this method returns.
        final String realname = name_et.getText().toString().trim();
        final String idcard = id_num_et.getText().toString().trim();
        if (TextUtils.isEmpty(realname)) {
            showToast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idcard)) {
            showToast("请输入身份证号");
            return;
        }
        if (photos[2] == null) {
            showToast("请上传身份证正面照片");
            return;
        }
        if (photos[3] == null) {
            showToast("请上传身份证反面照片");
            return;
        }
        if (!dealCheck) {
            showToast("请阅读并同意协议");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("idcard", idcard);
        map.put("realname", realname);
        // submitProve runs only from onResult, so the real-name data is sent only once checkIdNo
        // has accepted the name and id number pair.
        RequestClient.getApiInstance().checkIdNo(map)
                .compose(RequestClient.<BaseResultBean>getNoDataExceptionScheduler())
                .compose(this.<BaseResultBean>bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean>(this, BaseObserver.LOADING_TYPE.DIALOG_LOADING) {
                    @Override
                    public void onResult(BaseResultBean result) {
                        Map<String, String> params = new HashMap<>();
                        params.put("type", "1");
                        params.put("realname", realname);
                        params.put("idcard", idcard);
                        // The keys photo1 and photo2 are shared by both types: they hold the ID
                        // card front and back for type 1, and the licence pages for type 2.
                        params.put("photo1", photos[2]);
                        params.put("photo2", photos[3]);
                        submitProve(params);
                    }
                });
    }

    /**
     * 第二步：提交驾驶证照片
     */
    private void submitDriver() {
        if (photos[4] == null) {
            showToast("请上传驾驶证正页照片");
            return;
        }
        if (photos[5] == null) {
            showToast("请上传驾驶证副页照片");
            return;
        }
        if (!dealCheck) {
            showToast("请阅读并同意协议");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("photo1", photos[4]);
        params.put("photo2", photos[5]);
        submitProve(params);
    }

    /**
     * 提交认证资料。type 1（实名）成功后进入第二步，type 2（驾驶证）成功后关闭页面
     */
    private void submitProve(final Map<String, String> params) {
        RequestClient.getApiInstance().userproveType(params)
                .compose(RequestClient.<BaseResultBean>getNoDataExceptionScheduler())
                .compose(this.<BaseResultBean>bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean>(this, BaseObserver.LOADING_TYPE.DIALOG_LOADING) {
                    @Override
                    public void onResult(BaseResultBean result) {
                        showToast(result.getMsg());
                        // The result is set before either branch, so the caller learns of a
                        // success even when the user leaves step 2 without submitting it.
                        setResult(400);
                        if ("1".equals(params.get("type"))) {
                            // Saving 0 (under review) makes a reopened page start at step 2, and
                            // it makes JumperUtils show the review message until fresh profile
                            // data replaces it.
                            PreferenceUtil.putInt("autherischeck", 0);
                            showStep(2);
                        } else {
                            finish();
                        }
                    }
                });
    }
}
