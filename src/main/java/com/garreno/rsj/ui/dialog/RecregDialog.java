/*
 * Shows a share dialog that sends one web page link, with a title, a summary and a thumbnail
 * image, to QQ or WeChat. newInstance packs the five strings into the fragment arguments, onCreate
 * copies them into fields, and convertView sets the heading and wires the three buttons. Each
 * share button starts its share and then dismisses the dialog straight away. The QQ path passes
 * the image URL to the Tencent SDK and reports the outcome through qqShareListener. The WeChat
 * path downloads and shrinks the image on an IO thread, then sends the request from the main
 * thread.
 */
package com.garreno.rsj.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garreno.rsj.R;
import com.garreno.rsj.utils.Util;
import com.garreno.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.garreno.toolslibrary.library.nicedialog.ViewHolder;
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

public class RecregDialog extends BaseNiceDialog {

    LinearLayout invite_qq;
    LinearLayout invite_weixin;
    ImageView close_iv;
    TextView diatitle_tv;

    /**
     * These five fields are filled only in onCreate from the arguments, so they stay null when the
     * dialog has no arguments.
     */
    private String diatitle;
    private String title;
    private String txt;
    private String targiturl;
    private String imgurl;

    /**
     * Captured in onAttach and used only for the toast shown when WeChat is missing.
     */
    private Context context;

    /**
     * The first parameter becomes the dialog heading, mtitle the shared title, txt the summary,
     * targt the link and imgurl the thumbnail source; keeping them in the arguments Bundle lets
     * the fragment read them again after recreation.
     */
    public static RecregDialog newInstance(String title, String mtitle, String txt, String targt, String imgurl) {
        RecregDialog message = new RecregDialog();
        Bundle bundle = new Bundle();
        bundle.putString("diatitle", title);
        bundle.putString("title", mtitle);
        bundle.putString("txt", txt);
        bundle.putString("targiturl", targt);
        bundle.putString("imgurl", imgurl);
        message.setArguments(bundle);
        return message;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, every text field stays null, so the heading and any share built later
        // get null values.
        if (args == null) {
            return;
        }
        this.diatitle = args.getString("diatitle");
        this.title = args.getString("title");
        this.txt = args.getString("txt");
        this.targiturl = args.getString("targiturl");
        this.imgurl = args.getString("imgurl");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

        invite_weixin = holder.getView(R.id.invite_weixin);
        invite_qq = holder.getView(R.id.invite_qq);
        close_iv = holder.getView(R.id.close_iv);
        diatitle_tv = holder.getView(R.id.diatitle_tv);
        diatitle_tv.setText(diatitle);

        invite_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // doShareToQQ only hands the request to the SDK, so the dialog closes before the
                // QQ result arrives in qqShareListener.
                doShareToQQ();
                dismiss();
            }
        });
        invite_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // share2weixin returns as soon as the background work is scheduled, so the dialog
                // is dismissed before the WeChat request is actually sent.
                share2weixin(false);
                dismiss();
            }
        });
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Builds the Bundle of keys that Tencent.shareToQQ reads; the image goes over as a URL, so
     * nothing is downloaded here, unlike the WeChat path.
     */
    private void doShareToQQ() {
        String APP_ID = "YOUR_QQ_APP_ID";
        Tencent mTencent = Tencent.createInstance(APP_ID, getContext());
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("appName", getContext().getString(R.string.app_name));
        params.putInt("req_type", 1);
        params.putString("imageUrl", imgurl);
        params.putString("targetUrl", targiturl);
        params.putString("summary", txt);
        mTencent.shareToQQ(getActivity(), params, qqShareListener);
    }

    /**
     * The thumbnail is forced to 60 by 60 pixels, whatever the source's aspect ratio.
     */
    private static final int THUMB_SIZE = 60;

    /**
     * sharetocircle picks the WeChat timeline scene when true and the chat session scene when
     * false; the only call here passes false.
     */
    private void share2weixin(final boolean sharetocircle) {

        final IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");

        // Returns before any network work when the WeChat app is absent, so the user sees the
        // install toast instead of the failure toast.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request is built inside the Observable because opening the image URL blocks on the
        // network; any exception thrown here reaches the error consumer below.
        Observable.create(new ObservableOnSubscribe<SendMessageToWX.Req>() {
            @Override
            public void subscribe(ObservableEmitter<SendMessageToWX.Req> e) throws Exception {

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = targiturl;
                WXMediaMessage msg = new WXMediaMessage(webpage);// 利用这个数据去实例化一个我们要发送的消息对象msg
                if (sharetocircle) {
                    msg.title = title;
                } else {
                    msg.title = title;
                }

                msg.description = txt;

                // A null or malformed imgurl throws from the URL constructor and ends in the
                // failure toast.
                InputStream in = new URL(imgurl).openStream();
                Bitmap thumb;
                try {
                    // decodeStream returns null for data it cannot decode; the finally block
                    // closes the stream whether decoding succeeds or not.
                    thumb = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
                // createScaledBitmap can return the source object itself when it is already 60x60,
                // so the original is recycled only when a distinct copy was made; recycling it
                // otherwise would free the thumbnail still in use.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                if (thumbBmp != thumb) {
                    thumb.recycle();
                }
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds gives each request its own transaction string.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = sharetocircle ? SendMessageToWX.Req.WXSceneTimeline
                        : SendMessageToWX.Req.WXSceneSession;
                // Emits the single request, which observeOn delivers to the main thread, where
                // api.sendReq runs.
                e.onNext(req);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SendMessageToWX.Req>() {
            @Override
            public void accept(SendMessageToWX.Req req) throws Exception {
                api.sendReq(req);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network, URL and decoding errors all end here with the same generic failure
                // toast.
                ToastUtils.showShort("分享失败");
            }
        });

    }

    /**
     * The layout must contain the four view ids looked up in convertView.
     */
    @Override
    public int intLayoutId() {
        return R.layout.dialog_recreg;
    }

    //腾讯分享的回调
    IUiListener qqShareListener = new IUiListener() {
        // Each of the three Tencent callbacks only shows a toast; onError shows the SDK's own
        // message.
        @Override
        public void onCancel() {
            ToastUtils.showShort("取消分享");
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShort(e.errorMessage);
        }
    };

}
