/*
 * Lets the user pick WeChat or Alipay, asks the server for a signed order, then hands that order
 * to the chosen payment app and reports the outcome. processLogic reads price, state and vip_type
 * from the launching Intent, registers with EventBus and binds the views. requestpay picks the
 * endpoint from state, and its response drives either alipay or weixinPay. Alipay returns its
 * result through an RxJava callback, while a WeChat result arrives as an EventBus event handled by
 * onEvent; both paths end in onPaySuccess or onPayFailed.
 */
package com.garreno.rsj.ui.mine;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.garreno.rsj.App;
import com.garreno.rsj.R;
import com.garreno.rsj.bean.PayResult;
import com.garreno.rsj.bean.PayResultBean;
import com.garreno.rsj.bean.WeixinPayBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.event.EventFilterBean;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayListActivity extends BaseActivity {
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.pay_weixin_iv)
    ImageView payWeixinIv;
    @BindView(R.id.pay_weixin_ll)
    LinearLayout payWeixinLl;
    @BindView(R.id.pay_alipay_iv)
    ImageView payAlipayIv;
    @BindView(R.id.pay_alipay_ll)
    LinearLayout payAlipayLl;
    @BindView(R.id.pay_tv)
    TextView payTv;
    /**
     * Holds the selected payment channel and defaults to WeChat. It is sent to the server as
     * pay_type and is read again in the response handler to choose which payment app to open.
     */
    private int payeType = 2;// 1为支付宝，2为微信
    @BindView(R.id.pay_success_price)
    TextView paySuccessPrice;
    @BindView(R.id.pay_order_num)
    TextView payOrderNum;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.pay_success_ll)
    LinearLayout paySuccessLl;
    @BindView(R.id.goto_pay)
    TextView gotoPay;
    @BindView(R.id.pay_faied_ll)
    LinearLayout payFaiedLl;

    /**
     * Chooses the endpoint in requestpay (1 for usermargins, anything else for uservip) and also
     * decides whether success and failure are shown. It is 0 when the Intent lacks the extra.
     */
    private int state;
    private String price;
    private int vip_type;

    @Override
    protected void processLogic() {
        setTopTitle("支付");
        // This registration pairs with the unregister in onDestroy; without it onEvent never
        // receives WEIXIN_PAY events.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        price = getIntent().getStringExtra("price");
        state = getIntent().getIntExtra("state", 0);
        vip_type = getIntent().getIntExtra("vip_type", 0);
        price = getIntent().getStringExtra("price");
        priceTv.setText(price);
        // Syncs the radio icons with the default WeChat choice before the user clicks anything.
        setPayType();
    }


    /**
     * Each bound view is dispatched here by id. The two radio rows only update payeType and the
     * icons, and pay_tv starts the payment request.
     */
    @OnClick({R.id.pay_weixin_ll, R.id.pay_alipay_ll, R.id.pay_tv, R.id.back_tv, R.id.goto_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.pay_weixin_ll:
                payeType = 2;
                setPayType();
                break;
            case R.id.pay_alipay_ll:
                payeType = 1;
                setPayType();
                break;
            case R.id.pay_tv:
                requestpay();
                break;
        }
    }

    /**
     * Exactly one icon shows as selected: a value of 1 selects Alipay, and any other value selects
     * WeChat.
     */
    private void setPayType() {
        if (payeType == 1) {
            payAlipayIv.setImageResource(R.drawable.publish_radio_sel);
            payWeixinIv.setImageResource(R.drawable.publish_radio_nor);
        } else {
            payWeixinIv.setImageResource(R.drawable.publish_radio_sel);
            payAlipayIv.setImageResource(R.drawable.publish_radio_nor);
        }
    }

    /**
     * Values are sent as strings; for example, Alipay with vip_type 3 sends {pay_type=1,
     * vip_type=3}.
     */
    private void requestpay() {
        Map<String, String> params = new HashMap<>();
        params.put("pay_type", payeType + "");
        params.put("vip_type", vip_type + "");
        Observable<BaseResultBean<PayResultBean>> observable;
        if (state == 1) {
            observable = RequestClient.getApiInstance().usermargins(params);
        } else {
            observable = RequestClient.getApiInstance().uservip(params);
        }
        // Errors are handled by the shared exception scheduler and BaseObserver. bindToLifecycle
        // drops the response if the activity goes away first.
        observable.compose(RequestClient.getExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<PayResultBean>>() {

                    @Override
                    public void onResult(BaseResultBean<PayResultBean> bean) {
                        // payeType is read when the response arrives, so it reflects whichever row
                        // is selected at that moment.
                        if (payeType == 1) {
                            if (checkAliPayInstalled()) {
                                alipay(bean.getData().getAlipay_sign());
                            } else {
                                ToastUtils.showShort("您未安装支付宝~");
                            }
                        } else {
                            weixinPay(bean.getData().getWxpay_sign());
                        }
                    }

                });
    }

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on the io scheduler and its result
     * map is handled on the main thread.
     */
    private void alipay(final String orderinfo) {
        Observable
                .create(new ObservableOnSubscribe<Map<String, String>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                        PayTask payTask = new PayTask(PayListActivity.this);
                        Map<String, String> map = payTask.payV2(orderinfo, true);
                        emitter.onNext(map);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Map<String, String> result) {
                        PayResult payResult = new PayResult(result);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // Only status 9000 counts as success. Any other status fails with the
                        // SDK's result text, or with 取消支付 when that text is empty.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            onPaySuccess();
                        } else {
                            if (!TextUtils.isEmpty(resultInfo)) {
                                onPayFailed(resultInfo);
                            } else {
                                onPayFailed("取消支付");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown by PayTask land here and are shown as their toString.
                        onPayFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the package manager whether any activity handles the alipays scheme; a null result
     * means none is installed. The method can be static because it uses App.context rather than
     * the activity.
     */
    public static boolean checkAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(App.context.getPackageManager());
        return componentName != null;
    }

    private void weixinPay(WeixinPayBean bean) {
        // Copies each server-supplied prepay field into the request unchanged.
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.packageValue = bean.getPackageX();
        request.sign = bean.getSign();
        request.extData = "1";
        IWXAPI api = WXAPIFactory.createWXAPI(this, bean.getAppid());

        // If WeChat is missing, the user only sees a toast and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您未安装微信~");
            return;
        }
        // 判断当前微信的版本是否支持支付功能
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        // sendReq only starts the WeChat flow; this method does not wait for the payment result.
        if (isPaySupported) {
            // 将该app注册到微信
            api.registerApp(bean.getAppid());
            // 调用微信支付sdk支付方法
            api.sendReq(request);
        } else {
            showToast("微信版本过低,请升级");
        }
    }

    /**
     * With state 0, neither the toast nor finish happens; otherwise the screen closes after the
     * toast.
     */
    private void onPaySuccess() {
        if (state != 0) {
            showToast("支付成功");
            finish();
        }
    }

    private void onPayFailed(String msg) {
        if (state != 0) {
            showToast(msg);
        }
    }

    /**
     * Handles WEIXIN_PAY events on the main thread. The value is parsed as an integer: 0 means
     * success and any other number is treated as a cancel. A non-numeric value throws
     * NumberFormatException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean filterBean) {
        if ("WEIXIN_PAY".equals(filterBean.type)) {
            if (Integer.parseInt(filterBean.value.toString()) == 0) {
                onPaySuccess();
            } else {
                onPayFailed("取消支付");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from holding and calling a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_pay_list;
    }
}
