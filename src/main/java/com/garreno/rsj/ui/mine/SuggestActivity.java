/*
 * Collects feedback text and up to five images. It uploads each image in turn, then posts the text
 * with the joined image addresses. Submitting checks the text, then either posts at once or runs
 * upLoadImage over a queue of paths. That method appends each returned address to builder and
 * calls itself until the queue is empty, then calls postData. Picking images goes through a
 * permission request and hasPermission to the picture helper, whose results come back in
 * onActivityResult.
 */
package com.garreno.rsj.ui.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.UploadFileBean;
import com.garreno.rsj.net.RequestClient;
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

public class SuggestActivity extends BaseActivity {
	@BindView(R.id.des_et)
	EditText desEt;
	@BindView(R.id.upload)
	UploadImageLayout upload;
	@BindView(R.id.submit_complaint)
	TextView submitComplaint;
	private Context context;
	private SpotsDialog dialog;
	/**
	 * Comma-terminated list of uploaded image addresses for the current submit; null when there
	 * are no images.
	 */
	private StringBuilder builder;

	@Override
	protected int getLayoutId() {
		return R.layout.mine_activity_suggest;
	}

	/**
	 * Count passed in by the last onSelect, used as the picker's maximum selection.
	 */
	private int limitsize;

	@Override
	protected void processLogic() {
		setTopTitle("意见反馈");
		context = this;
		ButterKnife.bind(this);

		upload.setLimitSize(5);
		upload.setUploadManager(new UploadImageLayout.onUploadManager() {
			@Override
			public void onSelect(int index, int limitSize) {
				limitsize = limitSize;
				// Request code 10001 matches @AfterPermissionGranted, so hasPermission runs once
				// all three permissions are granted.
				requsetPerMission(10001, Manifest.permission.CAMERA,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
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
		getPictureHelper()
				.setHasCrop(false)
				.setHasCamera(true)
				.setHasZip(true)
				.setMaxSize(limitsize)
				.setHasZipDialog(false)
				.takePhoto();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picture helper checks whether requestCode belongs to it; only a non-empty photo list
		// is added to the layout.
		getPictureHelper().getPhotoList(requestCode, resultCode, data, new PictureHelper.PictureResultListener() {
			@Override
			public void complete(List<String> photos, String flag) {
				if (photos != null && !photos.isEmpty()) {
					upload.addImageList(photos);
				}
			}

			@Override
			public void error() {

			}
		});
	}


	private void upLoadImage(final LinkedList<String> files) {
		// A dialog is created only when none is showing, so the recursive calls share one
		// non-cancelable dialog for the whole chain.
		if (dialog == null || !dialog.isShowing()) {
			dialog = null;
			dialog = new SpotsDialog(context, "正在上传...");
			dialog.setCancelable(false);
			dialog.show();
		}
		if (!files.isEmpty()) {
			// pollFirst removes the head, so the queue shrinks on every call and the recursion
			// ends.
			String path = files.pollFirst();
			final File maxfile = new File(path);
			// A path that is missing or not a file is skipped without any request.
			if (!maxfile.exists()
					|| !maxfile.isFile()) {
				upLoadImage(files);
				return;
			}

			RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), maxfile);
			MultipartBody.Part part = MultipartBody.Part.createFormData("file", maxfile.getName(), requestBody);
			RequestClient.getApiInstance().uploadfile(part)
					.compose(RequestClient.getExceptionScheduler())
					.compose(bindUntilEvent(ActivityEvent.DESTROY))
					.subscribe(new BaseObserver<BaseResultBean<UploadFileBean>>() {

						@Override
						public void onResult(BaseResultBean<UploadFileBean> t) {
							// deleteOnExit only marks the file for removal when the VM exits, not
							// now.
							maxfile.deleteOnExit();

							// Example: uploads returning a and b give "a,b,", which postData trims
							// to "a,b".
							builder.append(t.getData().getImg()).append(",");
							upLoadImage(files);
						}

						@Override
						public void onError(Throwable e) {
							super.onError(e);
							// A failed upload is skipped; the feedback is still posted with the
							// images that succeeded.
							upLoadImage(files);
						}
					});

		} else {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			// Reached even if every upload failed; builder is then empty and no img parameter is
			// sent.
			postData();
		}
	}

	@OnClick(R.id.submit_complaint)
	public void onViewClicked() {

		// Checked before any upload so empty feedback never triggers image requests.
		if (TextUtils.isEmpty(desEt.getText().toString())) {
			showToast("请输入内容");
			return;
		}
		List<String> imageList = upload.getImageList();
		if (!EmptyUtils.isEmpty(imageList)) {
			LinkedList<String> files = new LinkedList<>();
			// A fresh builder per submit keeps addresses from an earlier attempt out of this one.
			builder = new StringBuilder();
			files.addAll(imageList);
			upLoadImage(files);
		} else {
			builder = null;
			postData();
		}
	}

	private void postData() {
		String content = desEt.getText().toString();
		if (TextUtils.isEmpty(content)) {
			showToast("请输入内容");
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("content", content);
		// drop the trailing comma of the uploaded image list
		if (builder != null && !TextUtils.isEmpty(builder)) {
			params.put("img", builder.deleteCharAt(builder.length() - 1).toString());
		}
		RequestClient.getApiInstance().feedbackadd(params)
				.compose(RequestClient.getNoDataExceptionScheduler())
				.compose(bindToLifecycle())
				.subscribe(new BaseObserver<BaseResultBean>(this) {
					@Override
					public void onResult(BaseResultBean t) {
						showToast("感谢您的建议!");
						// Result code 400 lets the calling screen know feedback was sent.
						setResult(400);
						KeyboardUtils.hideSoftInput(SuggestActivity.this);
						finish();
					}
				});
	}
}
