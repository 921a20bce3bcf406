/*
 * Picks images or captures a photo and hands back local file paths after optional cropping and
 * JPEG recompression. The chained setters only fill fields; the two launch methods copy those
 * fields plus the camera file path into SharedPreferences before starting the external activity,
 * and getPhotoList reads that stored copy. getPhotoList gathers returned URIs, then on an RxJava
 * io thread copies content URIs into the cache picture folder and runs process on each file, which
 * decodes with a power-of-two sample size, rotates by EXIF, crops or scales, and writes a new
 * JPEG. Results or error() arrive on the main thread.
 */
package com.garreno.toolslibrary.library.picture;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 选图/拍照。先用 setXxx 设置, 再 takePhoto()（相册, setHasCamera(true) 时选择器里也有相机）或
 * takePhotoWithCamera()（直接拍照）; 结果在页面的 onActivityResult 里交给 getPhotoList,
 * 经过裁剪、压缩后以本地文件路径回调。
 * <p>
 * 选图期间页面可能被系统回收, 所以这次的设置和拍照文件路径存在 SharedPreferences 里,
 * getPhotoList 从那里读, 与用的是哪个 PictureHelper 对象无关。
 * 拍照要求 AndroidManifest 里有 authority 为 "包名.fileprovider" 的 FileProvider
 * （路径见 res/xml/lib_file_paths.xml）。
 */
public class PictureHelper {

    /**
     * 相册选图（可带相机）的 requestCode
     */
    public static final int REQUEST_CODE_GALLERY = 0x3C01;
    /**
     * 直接拍照的 requestCode
     */
    public static final int REQUEST_CODE_CAMERA = 0x3C02;

    /**
     * 压缩后图片长边最大像素
     */
    private static final int ZIP_MAX_SIDE = 1280;
    /**
     * 压缩的 JPEG 质量
     */
    private static final int ZIP_QUALITY = 80;

    /**
     * One pending request is stored at a time: each launch overwrites the same keys, and
     * getPhotoList reads them with defaults matching the field defaults.
     */
    private static final String PREFS_NAME = "lib_picture_helper";

    private Activity activity;
    private boolean hasCrop;
    private boolean hasCamera;
    private boolean hasZip;
    private boolean hasZipDialog;
    /**
     * Default 1 means single selection; above 1 multi-select is requested, and getPhotoList keeps
     * at most this many picks, so 0 or less returns no gallery images.
     */
    private int maxSize = 1;
    /**
     * Both crop sizes must be positive for cropping to happen; left at 0, setHasCrop(true) has no
     * effect.
     */
    private int cropWidth;
    private int cropHeight;
    /**
     * Empty by default; passed through unchanged to complete(), also on cancel.
     */
    private String identification = "";

    public PictureHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 是否裁剪: 按 setCropSize 的宽高从图片中间裁出并缩放到这个像素大小
     */
    public PictureHelper setHasCrop(boolean hasCrop) {
        this.hasCrop = hasCrop;
        return this;
    }

    /**
     * takePhoto 的选择器里是否提供拍照
     */
    public PictureHelper setHasCamera(boolean hasCamera) {
        this.hasCamera = hasCamera;
        return this;
    }

    /**
     * 是否压缩: 长边不超过 1280 像素, JPEG 质量 80
     */
    public PictureHelper setHasZip(boolean hasZip) {
        this.hasZip = hasZip;
        return this;
    }

    /**
     * 最多返回几张图（相册可多选时）
     */
    public PictureHelper setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /**
     * 压缩时是否显示"正在压缩"对话框
     */
    public PictureHelper setHasZipDialog(boolean hasZipDialog) {
        this.hasZipDialog = hasZipDialog;
        return this;
    }

    /**
     * 裁剪后的宽高 (px)
     */
    public PictureHelper setCropSize(int width, int height) {
        this.cropWidth = width;
        this.cropHeight = height;
        return this;
    }

    /**
     * 这次选图的标识, 原样作为 PictureResultListener.complete 的第二个参数回传
     */
    public PictureHelper setIdentification(String identification) {
        this.identification = identification;
        return this;
    }

    /**
     * 从相册选图（ACTION_GET_CONTENT）; setHasCamera(true) 时选择器里还有相机
     */
    public void takePhoto() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // Multi-select is requested only when more than one image may be returned; the result can
        // come back as ClipData or as a single data URI, and getPhotoList reads both.
        if (maxSize > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(pick, "选择图片");
        // Stays empty when no camera is offered, which lets getPhotoList return an empty list
        // instead of looking for a photo file.
        String cameraPath = "";
        if (hasCamera) {
            File cameraFile = newCameraFile();
            cameraPath = cameraFile.getAbsolutePath();
            // The camera intent appears next to the gallery pickers in the same chooser, and
            // EXTRA_OUTPUT points its photo at cameraFile.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{getCameraIntent(cameraFile)});
        }
        // Must precede the launch, because getPhotoList depends only on what is stored here.
        savePending(cameraPath);
        activity.startActivityForResult(chooser, REQUEST_CODE_GALLERY);
    }

    /**
     * 直接拍照（MediaStore.ACTION_IMAGE_CAPTURE, 照片写入应用缓存目录的文件）
     */
    public void takePhotoWithCamera() {
        File cameraFile = newCameraFile();
        // Same order as takePhoto: persist the camera path first, then start capture.
        savePending(cameraFile.getAbsolutePath());
        activity.startActivityForResult(getCameraIntent(cameraFile), REQUEST_CODE_CAMERA);
    }

    /**
     * 在 onActivityResult 里调用。不是 takePhoto/takePhotoWithCamera 发出的请求时什么都不做;
     * 取消时回调空列表; 取到的图片按设置裁剪、压缩后以文件路径回调, 读写失败回调 error()。
     */
    public void getPhotoList(int requestCode, int resultCode, Intent data, final PictureResultListener listener) {
        // Other request codes return early, so this can be called from every onActivityResult
        // without filtering.
        if (requestCode != REQUEST_CODE_GALLERY && requestCode != REQUEST_CODE_CAMERA) {
            return;
        }
        // Reads the values saved at launch, not this instance's fields, which may still be
        // defaults on a recreated activity.
        SharedPreferences sp = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final boolean crop = sp.getBoolean("hasCrop", false);
        final boolean zip = sp.getBoolean("hasZip", false);
        final boolean zipDialog = sp.getBoolean("hasZipDialog", false);
        final int max = sp.getInt("maxSize", 1);
        final int cropW = sp.getInt("cropWidth", 0);
        final int cropH = sp.getInt("cropHeight", 0);
        final String flag = sp.getString("identification", "");
        final String cameraPath = sp.getString("cameraPath", "");

        // A cancelled or failed picker reports an empty list with the stored identification, not
        // error().
        if (resultCode != Activity.RESULT_OK) {
            listener.complete(new ArrayList<String>(), flag);
            return;
        }

        final List<Uri> uris = new ArrayList<>();
        // ClipData takes priority when present, skipping items without a URI; otherwise the single
        // getData URI is used.
        if (data != null && data.getClipData() != null) {
            ClipData clipData = data.getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        // A result without any URI is handled as a camera capture into the saved file; if no
        // camera file was prepared, the result is an empty list.
        final boolean fromCamera = uris.isEmpty();
        if (fromCamera && cameraPath.length() == 0) {
            listener.complete(new ArrayList<String>(), flag);
            return;
        }

        final ProgressDialog dialog;
        // The progress dialog appears only when compressing with hasZipDialog set; cropping alone
        // shows none. It cannot be dismissed by the user and closes only in onNext or onError.
        if (zip && zipDialog) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("正在压缩...");
            dialog.setCancelable(false);
            dialog.show();
        } else {
            dialog = null;
        }

        // The callable runs on an io thread; any exception from copying or processing reaches
        // onError and then listener.error(), and both outcomes close the dialog on the main
        // thread.
        Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> sources = new ArrayList<>();
                if (fromCamera) {
                    File file = new File(cameraPath);
                    // A missing or zero-length camera file yields an empty list rather than an
                    // error.
                    if (file.exists() && file.length() > 0) {
                        sources.add(cameraPath);
                    }
                } else {
                    // Caps at max: picking 5 images with maxSize 3 processes the first 3 in the
                    // returned order.
                    for (int i = 0; i < uris.size() && i < max; i++) {
                        sources.add(uriToFile(uris.get(i)));
                    }
                }
                List<String> photos = new ArrayList<>();
                for (String path : sources) {
                    photos.add(process(path, crop, cropW, cropH, zip));
                }
                return photos;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<String> photos) {
                        dismiss(dialog);
                        listener.complete(photos, flag);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss(dialog);
                        listener.error();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void dismiss(ProgressDialog dialog) {
        // Skips dismissing when the activity is already finishing or the dialog is no longer
        // showing.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * 把这次的设置和拍照文件路径存起来, 供 getPhotoList 读取
     */
    private void savePending(String cameraPath) {
        // commit() writes synchronously, so the values are stored before startActivityForResult
        // runs.
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("hasCrop", hasCrop)
                .putBoolean("hasZip", hasZip)
                .putBoolean("hasZipDialog", hasZipDialog)
                .putInt("maxSize", maxSize)
                .putInt("cropWidth", cropWidth)
                .putInt("cropHeight", cropHeight)
                .putString("identification", identification)
                .putString("cameraPath", cameraPath)
                .commit();
    }

    private File getPictureDir() {
        // External cache when available, internal cache otherwise; camera, copied and processed
        // files all go into its picture subfolder.
        File root = activity.getExternalCacheDir();
        if (root == null) {
            root = activity.getCacheDir();
        }
        File dir = new File(root, "picture");
        dir.mkdirs();
        return dir;
    }

    private File newCameraFile() {
        // A millisecond timestamp names the capture file; its path is saved by savePending before
        // launch.
        return new File(getPictureDir(), "camera_" + System.currentTimeMillis() + ".jpg");
    }

    private Intent getCameraIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Grant flags cover the intent's data and ClipData URIs but not extras, so the output
            // URI is also placed in ClipData.
            intent.setClipData(ClipData.newRawUri("", uri));
            // 放在选择器里的相机不是由本应用直接启动的, 要先给每个相机应用授权
            for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                activity.grantUriPermission(info.activityInfo.packageName, uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            // Below N the plain file URI is passed as the output target.
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    /**
     * file:// 直接取路径, 其它（content://）把内容复制到缓存目录的文件里
     */
    private String uriToFile(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        // nanoTime keeps names distinct when several items are copied in one batch; the .jpg name
        // is used whatever the source format, since process decodes by content.
        File file = new File(getPictureDir(), "pick_" + System.nanoTime() + ".jpg");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        // A null stream is turned into an IOException so the whole batch ends in error().
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * 按设置裁剪、压缩, 返回结果文件路径; 两者都不要时原样返回
     */
    private String process(String path, boolean crop, int cropW, int cropH, boolean zip) throws IOException {
        // Cropping needs both target dimensions positive; otherwise only compression may apply.
        boolean doCrop = crop && cropW > 0 && cropH > 0;
        if (!doCrop && !zip) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the dimensions without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Files that do not decode as images end the whole batch with error().
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        // 先按 2 的幂缩小解码: 裁剪时短边、只压缩时长边不小于目标
        int side = Math.max(options.outWidth, options.outHeight);
        int target = ZIP_MAX_SIDE;
        if (doCrop) {
            side = Math.min(options.outWidth, options.outHeight);
            target = Math.max(cropW, cropH);
        }
        int sampleSize = 1;
        // Doubles while one more halving still keeps side at or above target. Zip only on
        // 4000x3000: side 4000, 2000 >= 1280 gives 2, 1000 < 1280 stops, decoding 2000x1500. Crop
        // 300x200 on the same photo: side 3000, target 300, gives 8 because 3000/16 = 187 < 300,
        // decoding 500x375.
        while (side / (sampleSize * 2) >= target) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        // Rotation happens before cropping so the centered area is taken from the upright image;
        // the sample size is unaffected because the min and max sides are the same after a
        // 90-degree turn.
        bitmap = rotateByExif(path, bitmap);

        Bitmap result;
        if (doCrop) {
            // 从中间裁出 cropW:cropH 的区域, 再缩放到 cropW x cropH
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int cw = w;
            // Tries full width at the cropW:cropH ratio, then falls back to full height. 500x375
            // with 300x200: ch = 333, region 500x333 at (0, 21). 1000x500 with 200x200: ch = 1000
            // > 500, so 500x500 at (250, 0). The long casts keep w * cropH from overflowing int.
            int ch = (int) ((long) w * cropH / cropW);
            if (ch > h) {
                ch = h;
                cw = (int) ((long) h * cropW / cropH);
            }
            Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
            result = Bitmap.createScaledBitmap(cut, cropW, cropH, true);
        } else {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int longSide = Math.max(w, h);
            // Only shrinks: 2000x1500 gets scale 0.64 and becomes 1280x960, while 1000x800 is
            // written at its decoded size.
            if (longSide > ZIP_MAX_SIDE) {
                float scale = (float) ZIP_MAX_SIDE / longSide;
                result = Bitmap.createScaledBitmap(bitmap, Math.round(w * scale), Math.round(h * scale), true);
            } else {
                result = bitmap;
            }
        }

        // Each processed image is a new JPEG in the cache picture folder; the input file is left
        // in place.
        File out = new File(getPictureDir(), "photo_" + System.nanoTime() + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            // Quality 80 only when zip is on; crop-only output is written at 100.
            result.compress(Bitmap.CompressFormat.JPEG, zip ? ZIP_QUALITY : 100, fos);
        } finally {
            fos.close();
        }
        return out.getAbsolutePath();
    }

    /**
     * 重新编码会丢掉 EXIF, 所以先按 EXIF 方向把图片转正
     */
    private Bitmap rotateByExif(String path, Bitmap bitmap) {
        // Only the three pure rotations are handled; flipped orientations and unreadable EXIF
        // leave the bitmap as decoded.
        int degree = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            return bitmap;
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // A new rotated bitmap is built with filtering; for 90 and 270 its width and height are
        // swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 选图结果
     */
    public interface PictureResultListener {
        /**
         * @param photos 图片文件路径, 取消时为空列表
         * @param extra  setIdentification 设置的标识
         */
        void complete(List<String> photos, String extra);

        /**
         * Called on the main thread when copying, decoding or writing throws; complete() after
         * processing also runs there, but the cancel and empty cases call complete() directly on
         * the caller's thread.
         */
        void error();
    }
}
