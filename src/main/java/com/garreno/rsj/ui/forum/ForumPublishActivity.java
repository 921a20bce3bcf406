/*
 * Publishes a new forum post made of text and optional images. Pressing the title-bar button
 * checks the text, then either posts right away or first uploads each selected image one at a time
 * through upLoadImage, collecting the server's returned image paths in the shared builder. Once
 * the queue is empty, postData sends the content plus the joined paths to forumadd. Image picking
 * runs through a permission request with code 10001, hasPermission opening the picker, and
 * onActivityResult adding the chosen photos to the upload layout. On success the screen sets
 * result 400, posts a FORUM_CHANGE event and closes.
 */
package com.garreno.rsj.ui.forum;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.UploadFileBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.library.picture.PictureHelper;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.EmptyUtils;
import com.garreno.toolslibrary.utils.KeyboardUtils;
import com.garreno.toolslibrary.widget.UploadImageLayout;
import com.garreno.toolslibrary.widget.loading.SpotsDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 发布帖子界面
 */
public class ForumPublishActivity extends BaseActivity {

    @BindView(R.id.des_et)
    EditText desEt;
    @BindView(R.id.upload)
    UploadImageLayout upload;

    /**
     * Maximum number of photos the picker may return, taken from the upload layout's latest
     * onSelect call and read later in hasPermission.
     */
    private int limitsize;
    /**
     * Comma-terminated list of uploaded image paths; it stays null when no images were chosen,
     * which postData uses to leave out the img field.
     */
    private StringBuilder builder;
    private ForumPublishActivity context;
    private SpotsDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_publish;
    }

    @Override
    protected void processLogic() {
        ButterKnife.bind(this);
        setTopTitle("发布", "发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(desEt.getText().toString())) {
                    showToast("请输入内容");
                    return;
                }
                List<String> list = upload.getImageList();
                if (!EmptyUtils.isEmpty(list)) {
                    LinkedList<String> builder = new LinkedList<>();
                    // The builder is recreated on each press so paths from an earlier attempt are
                    // not sent again; the queue is a new LinkedList, so draining it leaves the
                    // layout's list untouched.
                    ForumPublishActivity.this.builder = new StringBuilder();
                    builder.addAll(list);
                    upLoadImage(builder);
                } else {
                    postData();
                }
            }
        });
        context = this;
        upload.setUploadManager(new UploadImageLayout.onUploadManager() {
            @Override
            public void onSelect(int requestCode, int limitSize) {
                ForumPublishActivity.this.limitsize = limitSize;
                // The picker opens only after these permissions are granted, through the method
                // annotated with the same code 10001.
                requsetPerMission(10001, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int index, int size) {

            }
        });
        upload.addImageList(new ArrayList<>());
    }

    @AfterPermissionGranted(10001)
    private void hasPermission() {
        getPictureHelper().setHasCrop(false).setHasCamera(true).setHasZip(true).setMaxSize(limitsize).setHasZipDialog(false).takePhoto();
    }

    /**
     * 获取到相册,照相的回调
     *
     * @param requestCode 请求标记
     * @param resultCode  请求结果
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getPictureHelper().getPhotoList(requestCode, resultCode, data, new PictureHelper.PictureResultListener() {
            @Override
            public void complete(List<String> photos, String originalPath) {
                // A null or empty photo list leaves the layout unchanged.
                if (photos != null && !photos.isEmpty())
                    upload.addImageList(photos);
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * 上传图片
     */
    private void upLoadImage(final LinkedList<String> list) {
        // Recursive calls see the dialog already showing and reuse it, so a single progress dialog
        // covers the whole batch.
        if (dialog == null || !dialog.isShowing()) {
            dialog = null;
            dialog = new SpotsDialog(context, "正在上传...");
            dialog.setCancelable(false);
            dialog.show();
        }
        if (!list.isEmpty()) {
            String pollFirst = list.pollFirst();
            final File file = new File(pollFirst);
            // A path that is missing or is not a regular file is dropped, and the next one is
            // tried.
            if (!file.exists() || !file.isFile()) {
                upLoadImage(list);
                return;
            }
            //创建 RequestBody，用于封装请构建的类型
            RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //创建 MultipartBody.Part
            MultipartBody.Part partbody = MultipartBody.Part.createFormData("file", file.getName(), imgBody);

            RequestClient.getApiInstance().uploadfile(partbody).compose(RequestClient.getExceptionScheduler()).compose(this.<BaseResultBean<UploadFileBean>>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean<UploadFileBean>>() {
                @Override
                public void onResult(BaseResultBean<UploadFileBean> resultBean) {
                    // Example: two images whose uploads return "a.jpg" and "b.jpg" leave the
                    // builder as "a.jpg,b.jpg,", and postData trims the final comma.
                    builder.append(resultBean.getData().getImg()).append(",");
                    file.deleteOnExit();
                    upLoadImage(list);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    // A failed upload also moves on to the next image, so that image's path is
                    // simply absent from the post.
                    upLoadImage(list);
                }
            });
        } else {
            // The dialog is dismissed right after the post request is started, not when its
            // response arrives.
            postData();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }

    /**
     * 提交数据
     */
    private void postData() {
        String content = desEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        // Dropping the last character removes the trailing comma that each successful upload
        // appends.
        if (builder != null && !TextUtils.isEmpty(builder)) {
            params.put("img", builder.deleteCharAt(builder.length() - 1).toString());
        }
        RequestClient.getApiInstance().forumadd(params).compose(RequestClient.getNoDataExceptionScheduler()).compose(bindToLifecycle()).subscribe(new BaseObserver<BaseResultBean>() {
            @Override
            public void onResult(BaseResultBean resultBean) {
                showToast("发布成功");
                setResult(400);
                KeyboardUtils.hideSoftInput(context);
                Utils.postForumEvent("FORUM_CHANGE", 0, 0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        // Passing 0, 0 turns off the transition animation as the screen leaves the foreground.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
