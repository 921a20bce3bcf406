/*
 * Presents a full-screen share sheet that sends a title, summary, image URL and link to WeChat
 * chat or Moments, QQ, Qzone or the clipboard. Callers go through show, which packs those values
 * into intent extras. onCreate inflates the layout, registers with EventBus, binds views and
 * listeners, reads the extras over the defaults, creates the QQ and WeChat SDK handles and then
 * hides the QQ, Qzone, Weibo and copy rows. QQ and Qzone results come back through
 * onActivityResult to two IUiListeners, while WeChat results arrive as an EventBus event; every
 * reported success ends in onShareSuccess, which closes the screen.
 */
package com.garreno.rsj.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garreno.rsj.R;
import com.garreno.rsj.utils.Util;
import com.garreno.toolslibrary.event.EventFilterBean;
import com.garreno.toolslibrary.utils.ClipboardUtils;
import com.garreno.toolslibrary.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener, so every row, the cancel text and the backdrop view share the
 * single onClick dispatcher.
 */
public class ShareActivity extends Activity implements View.OnClickListener {

    /**
     * 分享视图
     */

    private View view;

    /**
     * 分享到微信好友
     */
    private LinearLayout invite_weixin;

    /**
     * 分享到朋友圈
     */
    private LinearLayout invite_weixin_circle;

    /**
     * 分享到QQ好友
     */
    private LinearLayout invite_qq;

    /**
     * 分享到QQ空间
     */
    private LinearLayout invite_qq_zone;

    /**
     * 分享到新浪微博
     */
    private LinearLayout invite_sina;

    /**
     * 复制链接
     */
    private LinearLayout invite_copy;

    /**
     * 取消分享
     */
    private TextView cancel_tv;

    /**
     * Set to this activity in processLogic; share2weixin needs it for the not-installed toast, so
     * it is null until onCreate has run.
     */
    private Context context;
    /**
     * 要分享的内容
     */
    private String content = "示例应用";

    /**
     * title and content are always overwritten in processLogic, while imageurl and appurl keep
     * these initial values only when the matching extra is null or empty.
     */
    private String title = "示例应用";
    /**
     * Replaced by the R.string.app_name resource in processLogic, before it is used to build the
     * fallback title and content.
     */
    private String appname = "示例应用";
    private String imageurl = "http://app.example/template/wap/default/public/images/logo.png";
    private String appurl = "http://app.example/";

    public Tencent mTencent;

    /**
     * Passed unchanged as req_type and cflag in the QQ and Qzone bundles; nothing in this class
     * changes them.
     */
    private int shareType = 1;
    private int shareTypeQzone = 0;
    private int mExtarFlag = 0x00;
    public static final String TAG = "ShareActivity";
    private IWXAPI api;
    /**
     * Edge length in pixels of the square WeChat thumbnail, so any downloaded image becomes 60 by
     * 60.
     */
    private static final int THUMB_SIZE = 60;
    /**
     * Keeps the raw title extra because title itself gets a fallback; share2weixin checks this to
     * know whether the caller supplied a title at all.
     */
    private String realTitle;

    String shareImg;
    String shareURL;
    String shareThumb;
    String shareTitle;
    String shareDesc;

    /**
     * Type 0 means a plain startActivity with no result expected.
     */
    public static void show(Context context, String title, String content, String image, String url) {
        show(context, title, content, image, url, 0);
    }

    /**
     * The extra keys must match the ones processLogic reads. Any non-zero type casts context to
     * Activity and starts with request code 200, so such callers must pass an Activity or get a
     * ClassCastException.
     */
    public static void show(Context context, String title, String content, String image, String url, int type) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("image", image);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        if (type == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, 200);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views exist only after setContentView, listeners need the bound
        // views, and hideLayout needs them too or it throws a NullPointerException.
        super.onCreate(savedInstanceState);

        loadViewLayout();
        findViewById();
        setListener();
        processLogic();
        hideLayout();
    }

    /**
     * Of the share rows, only the two WeChat ones stay visible, though onClick still handles the
     * hidden ids.
     */
    private void hideLayout() {

        invite_qq.setVisibility(View.GONE);
        invite_qq_zone.setVisibility(View.GONE);
        invite_sina.setVisibility(View.GONE);
        invite_copy.setVisibility(View.GONE);
    }

    protected void loadViewLayout() {
        setContentView(R.layout.common_share_activity);
        // Paired with the unregister in onDestroy; without it onEvent never receives WeChat
        // results.
        EventBus.getDefault().register(this);
    }

    protected void findViewById() {
        view = findViewById(R.id.view);
        invite_qq = (LinearLayout) findViewById(R.id.invite_qq);
        invite_qq_zone = (LinearLayout) findViewById(R.id.invite_qq_zone);
        invite_sina = (LinearLayout) findViewById(R.id.invite_sina);
        invite_weixin = (LinearLayout) findViewById(R.id.invite_weixin);
        invite_weixin_circle = (LinearLayout) findViewById(R.id.invite_weixin_circle);
        invite_copy = (LinearLayout) findViewById(R.id.invite_copy);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
    }

    protected void setListener() {
        view.setOnClickListener(this);
        invite_qq.setOnClickListener(this);
        invite_qq_zone.setOnClickListener(this);
        invite_sina.setOnClickListener(this);
        invite_weixin.setOnClickListener(this);
        invite_weixin_circle.setOnClickListener(this);
        invite_copy.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
    }

    protected void processLogic() {
        context = this;
        Display d = this.getWindowManager().getDefaultDisplay();
        Window window = this.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();

        // Sizes the window to the whole display so the sheet's layout covers the screen;
        // finish-on-touch-outside only reacts to touches beyond the window bounds.
        p.width = d.getWidth();
        p.height = d.getHeight();
        this.setFinishOnTouchOutside(true);

        window.setAttributes(p);
        appname = this.getResources().getString(R.string.app_name);
        String content22 = getIntent().getStringExtra("content");

        realTitle = getIntent().getStringExtra("title");
        String img = getIntent().getStringExtra("image");
        String url = getIntent().getStringExtra("url");
        // An extra that is null or "" falls back to a sentence built around appname, so title and
        // content are never empty when sent.
        if (!TextUtils.isEmpty(content22))
            content = content22;
        else
            content = "来自" + appname + "APP的分享";
        if (!TextUtils.isEmpty(realTitle))
            title = realTitle;
        else
            title = "来自" + appname + "APP的分享";
        // imageurl feeds the QQ bundles and is the address share2weixin downloads its thumbnail
        // from.
        if (!TextUtils.isEmpty(img))
            imageurl = img;
        if (!TextUtils.isEmpty(url)) {
            appurl = url;
        }

        String APP_ID = "YOUR_QQ_APP_ID";
        // Both SDK handles are created here, so every share method depends on onCreate having
        // finished.
        mTencent = Tencent.createInstance(APP_ID, this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // The app is registered with WeChat before any sendReq can run, since the share rows only
        // become clickable after onCreate.
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Receives QQ chat results once onActivityResult routes request code 10103 here. Only
     * onComplete closes the sheet; cancel and error just toast and leave it open.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastUtils.showShort("取消分享");
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShort("分享成功");
            onShareSuccess();
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShort(e.errorMessage);
        }
    };

    /**
     * Qzone counterpart of qqShareListener, reached through request code 10104, with the same
     * close-only-on-complete behaviour.
     */
    IUiListener qZoneShareListener = new IUiListener() {

        @Override
        public void onCancel() {
            ToastUtils.showShort("取消分享");
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShort(e.errorMessage);
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShort("分享成功");
            onShareSuccess();
        }
    };

    /**
     * The bundle keys are read by the Tencent SDK: summary carries content and targetUrl carries
     * appurl.
     */
    private void doShareToQQ() {
        final Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("appName", appname);
        params.putInt("req_type", shareType);
        params.putString("imageUrl", imageurl);
        params.putInt("cflag", mExtarFlag);
        params.putString("targetUrl", appurl);
        params.putString("summary", content);
        mTencent.shareToQQ(this, params, qqShareListener);
    }

    /**
     * Unlike the QQ bundle, Qzone takes its image as a list, here holding just the single
     * imageurl.
     */
    private void doShareToQzone() {
        final Bundle params = new Bundle();
        params.putInt("req_type", shareTypeQzone);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", appurl);
        ArrayList<String> urls = new ArrayList<>();
        urls.add(imageurl);
        params.putStringArrayList("imageUrl", urls);
        mTencent.shareToQzone(this, params, qZoneShareListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only delegates to super; setIntent is not called, so getIntent and the fields keep the
        // values read in onCreate.
        super.onNewIntent(intent);
    }

    // 分享到微信好友及朋友圈
    private void share2weixin(final boolean sharetocircle) {

        // Checked before any network work so a missing client gives a toast and no background
        // download.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // Building the request runs on the io scheduler because URL.openStream does network I/O,
        // which Android forbids on the main thread. The finished request is delivered back on the
        // main thread for sendReq.
        Observable.create(new ObservableOnSubscribe<SendMessageToWX.Req>() {
            @Override
            public void subscribe(ObservableEmitter<SendMessageToWX.Req> e) throws Exception {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = appurl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                // A Moments share with no caller-supplied title uses content as its title, while
                // chat shares use title, which may be the fallback.
                if (sharetocircle && TextUtils.isEmpty(realTitle))
                    msg.title = content; // 发送到朋友圈没有标题就用内容
                else
                    msg.title = title;
                msg.description = content;
                URL picurl;
                Bitmap thumb = null;
                // A malformed URL or failed download throws inside subscribe, and Rx sends that to
                // the error consumer, which shows the "分享失败" toast.
                picurl = new URL(imageurl);
                InputStream picStream = picurl.openStream();
                try {
                    // decodeStream returns null for undecodable data, so createScaledBitmap below
                    // then throws and takes the same failure path.
                    thumb = BitmapFactory.decodeStream(picStream);
                } finally {
                    picStream.close();
                }
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                // createScaledBitmap can return the same instance when the size already matches,
                // and recycling it then would also destroy thumbBmp.
                if (thumbBmp != thumb) {
                    thumb.recycle();
                }
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds gives each request its own transaction string.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // The boolean picks the scene: true posts to Moments (timeline), false sends to a
                // single chat (session).
                req.scene = sharetocircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                e.onNext(req);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SendMessageToWX.Req>() {
                    @Override
                    public void accept(SendMessageToWX.Req req) throws Exception {
                        api.sendReq(req);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort("分享失败");
                    }
                });

    }

    @Override
    public void onClick(View arg0) {
        // The view id decides which target runs.
        switch (arg0.getId()) {
            case R.id.cancel_tv:
                finish();
                break;

            // The backdrop click is consumed without closing the sheet.
            case R.id.view:
                break;

            case R.id.invite_qq:// QQ好友
                doShareToQQ();
                break;

            case R.id.invite_qq_zone:// QQ空间
                doShareToQzone();
                break;

            case R.id.invite_sina://新浪微博
                sendMultiMessage();
                break;

            // A chat share closes the sheet at once while the Rx chain started above keeps going
            // to send. The Moments branch instead stays open until onEvent sees success.
            case R.id.invite_weixin:// 微信好友
                share2weixin(false);
                this.finish();
                break;

            case R.id.invite_copy:
                // Copies only the link, appurl, not the title or summary.
                ClipboardUtils.copyText(appurl);
                ToastUtils.showShort("已复制到剪贴板");
                finish();
                break;

            case R.id.invite_weixin_circle:// 微信朋友圈
                share2weixin(true);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // 10103: QQ 分享, 10104: QQ 空间分享
        if (requestCode == 10103) {
            // Request code 10103 goes to the QQ chat listener and 10104 to the Qzone one; any
            // other code is ignored.
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    qqShareListener);
        } else if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    qZoneShareListener);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies to every close path, passing R.anim.exit as the enter animation and 0, meaning
        // none, as the exit animation.
        overridePendingTransition(R.anim.exit, 0);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no event reaches the activity while it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles WeChat share results posted as WEIXIN_SHARE events. WXEntryActivity posts the int
     * errCode, and only 0 counts as success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean eventBean) {
        // Events of any other type are ignored. String.valueOf makes an Integer 0 and a String "0"
        // match alike; any other code, such as -2, leaves the sheet open.
        if ("WEIXIN_SHARE".equals(eventBean.type)) {
            String errCode = String.valueOf(eventBean.value);
            if ("0".equals(errCode)) {
                onShareSuccess();
            }
        }
    }

    /**
     * The one place where a confirmed share from QQ, Qzone or WeChat closes the sheet.
     */
    private void onShareSuccess() {
        finish();

    }

    private void sendMultiMessage() {
    }
}
