/*
 * Shows and edits the signed-in user's profile. On start it fetches the profile, fills the avatar,
 * phone, name, driving age, document type, reminder text and two verification states, and keeps
 * the returned UserInfoBean as the state the click handlers read. Taps open other screens with
 * request codes whose results come back through onActivityResult, which refetches the profile,
 * refreshes the phone, or posts a new document type. Picking a driving age posts it directly. A
 * new avatar goes from camera capture to a local preview, then a file upload, then an
 * avatar-change request.
 */
package com.garreno.rsj.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.App;
import com.garreno.rsj.R;
import com.garreno.rsj.bean.CarMsgBean;
import com.garreno.rsj.bean.UploadFileBean;
import com.garreno.rsj.bean.UserInfoBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.pubjob.PubjonChoseModeActivity;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.library.picture.PictureHelper;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.EmptyUtils;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.utils.PreferenceUtil;
import com.garreno.toolslibrary.widget.MyDialog;
import com.garreno.toolslibrary.widget.loading.SpotsDialog;
import com.garreno.toolslibrary.widget.wheeldia.MyWheelDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class UserDataActivity extends BaseActivity {

    @BindView(R.id.user_avatar_iv)
    ImageView userAvatarIv;
    @BindView(R.id.user_avatar_ll)
    LinearLayout userAvatarLl;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_name_layout)
    LinearLayout userNameLayout;
    @BindView(R.id.user_auth_tv)
    TextView userAuthTv;
    @BindView(R.id.user_auth_ll)
    LinearLayout userAuthLl;
    @BindView(R.id.user_phone_tv)
    TextView userPhoneTv;
    @BindView(R.id.user_phone_ll)
    LinearLayout userPhoneLl;
    @BindView(R.id.login_out)
    TextView exiangtuUserDataModify;
    @BindView(R.id.sfen_name)
    TextView sfen_name;
    @BindView(R.id.jishi_name)
    TextView jishi_name;
    @BindView(R.id.jiashi_tv)
    TextView jiashi_tv;
    @BindView(R.id.jialing_name)
    TextView jialing_name;
    @BindView(R.id.shixi_name)
    TextView shixi_name;
    @BindView(R.id.tips_tv)
    TextView tips_tv;
    @BindView(R.id.shenhe_tv)
    TextView shenhe_tv;
    /**
     * Null until the first profile response arrives. Every click branch except phone and logout
     * checks it before use, so taps made while loading are ignored.
     */
    private UserInfoBean userInfoBean;
    private String absoluteAvatarPath;
    /**
     * Upload progress dialog. uploadAvatarImage creates it only when none is showing, and
     * disMissDialog clears it.
     */
    private SpotsDialog dialog;
    /**
     * Set in processLogic and used as the owner when the upload dialog is built.
     */
    private Context context;


    @Override
    protected void processLogic() {
        // Binding must come before getData, because the response callback writes straight into the
        // bound views.
        ButterKnife.bind(this);
        setTopTitle("个人资料");
        context = this;
        getData();
    }

    /**
     * Loads the profile with the view-level loading and error display. onRetryLoad calls it again,
     * and a result code of 400 for request 200 does the same.
     */
    private void getData() {
        RequestClient.getApiInstance().profile()
                .compose(RequestClient.getExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>(this, BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                    @Override
                    public void onResult(BaseResultBean<UserInfoBean> infoBeanBaseResultBean) {
                        // Replaces the cached profile on every load, so decisions made on later
                        // taps use the newest server state.
                        userInfoBean = infoBeanBaseResultBean.getData();
                        String avatar_copy_url = userInfoBean.getAvatar_copy_url();
                        // An empty copy url means no avatar is waiting for review, so the current
                        // avatar is shown and the review marker hidden. Otherwise the pending copy
                        // is shown and the marker is made visible.
                        if(TextUtils.isEmpty(avatar_copy_url)){
                            GlideUtils.loadRounImage(userAvatarIv, infoBeanBaseResultBean.getData().getAvatar(), R.drawable.user_avatar_default);
                            shenhe_tv.setVisibility(View.GONE);
                        }else{
                            GlideUtils.loadRounImage(userAvatarIv, avatar_copy_url, R.drawable.user_avatar_default);
                            shenhe_tv.setVisibility(View.VISIBLE);

                        }
                        userPhoneTv.setText(infoBeanBaseResultBean.getData().getMobile());
                        userNameTv.setText(infoBeanBaseResultBean.getData().getReal_name());
                        // The age is shown with a 年 (years) suffix; for example, a value of 3 is
                        // shown as 3年.
                        jialing_name.setText(infoBeanBaseResultBean.getData().getDriving_age()+"年");
                        shixi_name.setText(infoBeanBaseResultBean.getData().getDocument_type());
                        tips_tv.setText(infoBeanBaseResultBean.getData().getRemind_msg());
                        int is_check = userInfoBean.getIs_check();
                        // Stored under the key "autherischeck" and overwritten on every load.
                        PreferenceUtil.putInt("autherischeck", is_check);
                        int is_driver = userInfoBean.getIs_driver();
                        // Identity state codes: -100 shows "verify now", -1 "rejected", 0 "under
                        // review" and 1 "verified". Only 1 fills in the ID card number; the other
                        // known codes blank it. An unknown code leaves both views as they were.
                        switch (is_check) {
                            case -100:
                                userAuthTv.setText("立即认证");
                                sfen_name.setText("");
                                break;
                            case -1:
                                userAuthTv.setText("认证驳回");
                                sfen_name.setText("");
                                break;
                            case 0:
                                userAuthTv.setText("审核中");
                                sfen_name.setText("");
                                break;
                            case 1:
                                userAuthTv.setText("已认证");
                                sfen_name.setText(infoBeanBaseResultBean.getData().getIdcard());
                                break;
                            default:
                                break;

                        }
                        // Driver verification uses the same four codes and labels. Only code 1
                        // shows the licence type.
                        switch (is_driver) {
                            case -100:
                                jiashi_tv.setText("立即认证");
                                jishi_name.setText("");
                                break;
                            case -1:
                                jiashi_tv.setText("认证驳回");
                                jishi_name.setText("");
                                break;
                            case 0:
                                jiashi_tv.setText("审核中");
                                jishi_name.setText("");
                                break;
                            case 1:
                                jiashi_tv.setText("已认证");
                                jishi_name.setText(infoBeanBaseResultBean.getData().getDriving_licence_type());
                                break;
                            default:
                                break;

                        }

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_data;
    }


    /**
     * user_name_layout is wired here but has no case below, so tapping it does nothing.
     */
    @OnClick({R.id.user_avatar_ll, R.id.user_name_layout, R.id.user_phone_ll, R.id.user_auth_ll
            , R.id.login_out, R.id.jiashi_ll, R.id.jiling_ll, R.id.shixi_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // The avatar can change only when identity is verified (code 1) and no earlier avatar
            // is still pending review. Other states only explain the reason in a toast. Permission
            // request code 1001 matches the @AfterPermissionGranted on takPhoto, which then opens
            // the camera.
            case R.id.user_avatar_ll:
                if (userInfoBean != null) {
                    int is_check = userInfoBean.getIs_check();
                    switch (is_check) {
                        case -100:
                            showToast("您还没有进行身份认证");
                            break;
                        case -1:
                            showToast("您的身份认证被驳回,请进行身份认证");
                            break;
                        case 0:
                            showToast("您的身份认正在审核中,请稍等");
                            break;
                        case 1:
                            if (TextUtils.isEmpty(userInfoBean.getAvatar_copy_url())) {
                                requsetPerMission(1001, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);

                            }
                            break;
                    }
                }

                break;
            case R.id.user_phone_ll:
                // Request code 103 is answered in onActivityResult by reading the phone from
                // Utils.getUserPhone, without refetching the profile.
                startActivityForResult(new Intent(UserDataActivity.this, EditPhoneActivity.class), 103);
                break;
            case R.id.user_auth_ll:
                // Opens verification only while identity is not yet verified. A result of 400 for
                // request 200 reloads the whole profile.
                if (userInfoBean != null && userInfoBean.getIs_check() != 1) {
                    intent.setClass(UserDataActivity.this, UserAuthActivity.class);
                    intent.putExtra("state", 0);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.login_out:
                // Logout runs only from the dialog's right button, and App.loginOut is called
                // before the dialog's own onRight handling.
                MyDialog myDialog = new MyDialog(UserDataActivity.this, "是否退出当前账号?") {

                    @Override
                    public void onRight() {
                        App.loginOut(false);
                        super.onRight();
                    }
                };
                myDialog.show();
                break;
            case R.id.jiashi_ll:
                // Same verification screen and request code as the identity row, offered while the
                // driver state is not 1.
                if (userInfoBean != null && userInfoBean.getIs_driver() != 1) {
                    intent.setClass(UserDataActivity.this, UserAuthActivity.class);
                    intent.putExtra("state", 0);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.jiling_ll:
                if (userInfoBean != null) {
                    // The choices run from 0 up to one less than the op driving_age; for example,
                    // a value of 3 offers 0, 1 and 2.
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < userInfoBean.getOp().getDriving_age(); i++) {
                        strings.add(i + "");
                    }
                    MyWheelDialog myWheelDialog = new MyWheelDialog(UserDataActivity.this, strings, "") {
                        @Override
                        public void onListItemClick(int position, String data) {
                            // The label is updated before the server replies, and the raw choice
                            // is what gets posted.
                            jialing_name.setText(data + "年");
                            HashMap<String, String> params = new HashMap<>();
                            params.put("driving_age", data);
                            commitDriverAgeInfo(params);
                        }
                    };
                    myWheelDialog.show();
                }
                break;
            case R.id.shixi_ll:
                if (userInfoBean != null) {
                    // selectType 4 and both option lists go to the chooser. The chooser must
                    // return them with their select flags set, under result code 300, for
                    // onActivityResult to build the document type.
                    intent.setClass(UserDataActivity.this, PubjonChoseModeActivity.class);
                    intent.putExtra("selectType", 4);
                    intent.putExtra("internshipList", (Serializable) userInfoBean.getOp().getInternshipList());
                    intent.putExtra("documentTypeList", (Serializable) userInfoBean.getOp().getQualificationList());
                    startActivityForResult(intent, 200);
                }
                break;

        }
    }

    /**
     * Sends the server file name returned by the upload as the new avatar. Once it succeeds, a
     * later avatar tap no longer requests the camera.
     */
    private void commitUserData(String avatar) {
        RequestClient.getApiInstance().changavatar(avatar)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean baseResultBean) {
                        // a non-empty copy url marks the avatar as pending review
                        userInfoBean.setAvatar_copy_url("dd");
                        showToast(baseResultBean.getMsg());
                    }
                });
    }

    /**
     * Posts whatever profile fields the map holds. It is used for both driving_age and
     * document_type, and on success it only shows the server message.
     */
    private void commitDriverAgeInfo(Map<String, String> param) {
        RequestClient.getApiInstance().editDrivingMsg(param)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean baseResultBean) {
                        showToast(baseResultBean.getMsg());
                    }
                });


    }


    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        getData();
    }


    /**
     * Runs after the 1001 permissions are granted. The photo is compressed and cropped to 100 by
     * 100, and the result comes back through onActivityResult as RESULT_OK.
     */
    @AfterPermissionGranted(1001)
    private void takPhoto() {
        getPictureHelper()
                .setHasZip(true)
                .setHasCrop(true)
                .setCropSize(100, 100)
                .setHasZipDialog(true)
                .setIdentification("20001")
                .takePhotoWithCamera();
    }

    /**
     * Routing checks the result code first. A result of 400 reloads the profile for request 200
     * and refreshes the phone for request 103. Request 200 with result 300 is the chooser's
     * answer. Any remaining RESULT_OK is handed to the picture helper as a photo.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        if (resultCode == 400) {
            if (requestCode == 200) {
                getData();
            } else if (requestCode == 103) {
                userPhoneTv.setText(Utils.getUserPhone());
            }
        } else if (requestCode == 200 && resultCode == 300) {
            int selectType = data.getIntExtra("selectType", -1);
            if (4 == selectType) {
                ArrayList<CarMsgBean> documentTypeList = (ArrayList<CarMsgBean>) data.getSerializableExtra("internshipList");
                String teams = "";
                // Each selected name is appended with a trailing comma; for example, A and B give
                // "A,B,".
                for (CarMsgBean documentType : documentTypeList) {
                    if (documentType.isSelect()) {
                        teams = teams+ documentType.getName() + ",";
                    }
                }
                ArrayList<CarMsgBean> internshipList = (ArrayList<CarMsgBean>) data.getSerializableExtra("documentTypeList");
                String colleageName = "";
                for (CarMsgBean intership : internshipList) {
                    if (intership.isSelect()) {
                        colleageName = colleageName+ intership.getName() + ",";
                    }
                }
                // Nothing is sent unless both lists have a selection. Each string then drops its
                // last comma and the two are joined by a slash; for example, "A,B," and "C," give
                // "A,B/C".
                if (!TextUtils.isEmpty(teams) && !TextUtils.isEmpty(colleageName)) {
                    String zaizhi = teams.equals("") ? "" : teams.substring(0, teams.length() - 1);
                    String shixi = colleageName.equals("") ? "" : colleageName.substring(0, colleageName.length() - 1);

                    shixi_name.setText(zaizhi+"/"+shixi);
                    HashMap<String, String> params = new HashMap<>();
                    // The posted value is read back from the label, so the server gets exactly the
                    // displayed text.
                    params.put("document_type", shixi_name.getText().toString());
                    commitDriverAgeInfo(params);
                }
            }
        } else if (resultCode == RESULT_OK) {
            getPictureHelper().getPhotoList(requestCode, resultCode, data, new PictureHelper.PictureResultListener() {
                @Override
                public void complete(List<String> photoList, String fileMd5) {
                    if (EmptyUtils.isNotEmpty(photoList)) {
                        // Only the first photo is used. It is previewed locally before the upload
                        // finishes.
                        String imagePath = photoList.get(0);

                        GlideUtils.loadRounImage(userAvatarIv,imagePath,R.drawable.user_avatar_default);
                        uploadAvatarImage(imagePath);
                    }
                }

                @Override
                public void error() {

                }
            });
        }
    }

    private void uploadAvatarImage(final String avatarLocalImgPath) {
        // A new dialog is built only when none is visible; a dialog that is already showing is
        // reused.
        if (dialog == null || !dialog.isShowing()) {
            dialog = null;
            dialog = new SpotsDialog(context, "正在上传...");
            dialog.setCancelable(false);
            dialog.show();
        }
        File file = new File(avatarLocalImgPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The image goes up as the multipart part "file", under its own file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestClient.getApiInstance().uploadfile(body)
                .compose(RequestClient.getExceptionScheduler())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean< UploadFileBean>>() {
                    @Override
                    public void onResult(BaseResultBean< UploadFileBean> uploadFileBeanBaseResultBean) {
                        // On success the dialog is dismissed but its reference is kept. The img
                        // value, not img_url, is what gets committed as the avatar.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        absoluteAvatarPath = uploadFileBeanBaseResultBean.getData().getImg_url();
                        String c_avatar = uploadFileBeanBaseResultBean.getData().getImg();

                        commitUserData(c_avatar);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        disMissDialog();
                    }
                });
    }

    /**
     * Dismisses an upload dialog that is still visible when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        disMissDialog();
    }

    /**
     * The field is cleared only when the dialog was showing. A hidden dialog keeps its reference
     * until uploadAvatarImage replaces it.
     */
    private void disMissDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
