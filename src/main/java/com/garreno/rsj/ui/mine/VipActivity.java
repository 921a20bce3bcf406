/*
 * Lets the user choose a VIP plan and pay for it with Alipay or WeChat. On start the screen
 * registers for EventBus, binds views, marks the default channel, and loads the plan list, adding
 * one row per plan. Tapping a row moves the selection, and refreshVipList redraws the rows and
 * copies the selected plan's id into priceId. Tapping pay sends the channel, plan id and user id
 * to the server, which returns a signature for that channel. Alipay's result comes back through an
 * Rx stream, while WeChat's arrives later as a "WEIXIN_PAY" event; success marks the user as VIP
 * and closes the screen.
 */
package com.garreno.rsj.ui.mine;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.garreno.rsj.bean.VipTypeBean;
import com.garreno.rsj.bean.WeixinPayBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.utils.Utils;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BaseActivity {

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

    LayoutInflater layouflater;
    @BindView(R.id.viplist_ll)
    LinearLayout viplist_ll;

    /**
     * Starts at 2, so WeChat is preselected, and setPayType draws the radio images to match it.
     */
    private int payeType=2;//支付方式，1是支付宝，2为微信
    /**
     * Id of the selected plan, sent as vip_id; it stays null until refreshVipList has run on a
     * loaded list.
     */
    private String priceId;

    @Override
    protected int getLayoutId() {
        return R.layout.vip_activity;
    }

    @Override
    protected void processLogic() {
        setTopTitle("开通VIP");
        // Must be matched by the unregister in onDestroy, because EventBus keeps a reference to
        // this activity while it is registered.
        EventBus.getDefault().register(this);
        // Binding has to come before setPayType, which writes to the bound payAlipayIv and
        // payWeixinIv fields.
        ButterKnife.bind(this);
        setPayType();
        initTypelist();
    }

    /**
     * Last plan response; each row's click listener and refreshVipList read plan i from here and
     * pair it with child view i of viplist_ll.
     */
    private BaseResultBean<List<VipTypeBean>> viplist;

    private void initTypelist() {
        Map m=new HashMap();

        String type="vip";
        RequestClient.getApiInstance().getVipTypeList(type)
                .compose(RequestClient.getExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<List<VipTypeBean>>>(this) {
                    @Override
                    public void onResult(BaseResultBean<List<VipTypeBean>> bean) {
                        viplist=bean;
                        // The first plan starts selected, so the refreshVipList call at the end
                        // sets priceId without any tap.
                        viplist.getData().get(0).setIsselect(true);
                        layouflater= LayoutInflater.from(VipActivity.this);
                        // Clearing old rows keeps child index i matched to data index i if the
                        // list is loaded again.
                        viplist_ll.removeAllViews();
                        for (int i=0;i<bean.getData().size();i++){
                            View layout =layouflater.inflate(R.layout.vip_typelist, null);
                            // The listener needs a final copy of the loop index to know which plan
                            // it selects.
                            final int pos = i ;
                            layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Every flag is cleared before one is set, so at most one plan
                                    // is selected at a time.
                                    for (int i1=0;i1<viplist.getData().size();i1++){
                                        viplist.getData().get(i1).setIsselect(false);
                                    }
                                    viplist.getData().get(pos).setIsselect(true);
                                    refreshVipList();
                                }
                            });
                           viplist_ll.addView(layout);
                        }
                        // Runs only after every row is added, because refreshVipList looks up
                        // child i for each plan.
                        refreshVipList();
                    }
                });
    }

    /**
     * 刷新vip列表
     */
    private void refreshVipList() {
        // Redraws every row from the model instead of only the changed ones; the row whose plan is
        // selected also writes its id into priceId.
        for (int i=0;i<viplist.getData().size();i++){
            View layout =viplist_ll.getChildAt(i);
            ImageView tehuiIv =  ((ImageView)layout.findViewById(R.id.img_iv));
            TextView nameTv =  ((TextView) layout.findViewById(R.id.name_tv));
            TextView contentTv=  ((TextView) layout.findViewById(R.id.content_tv));
            TextView priceTv =  ((TextView) layout.findViewById(R.id.price_tv));
            LinearLayout bg_lt =  ((LinearLayout) layout.findViewById(R.id.lt_bg));
            final int pos = i ;

            nameTv.setText(viplist.getData().get(i).getTitle());
            contentTv.setText(viplist.getData().get(i).getContent());
            priceTv.setText(viplist.getData().get(i).getSell_price());

            // The discount badge shows only when is_tehui is exactly "1".
            if (viplist.getData().get(i).getIs_tehui().equals("1")){
                tehuiIv.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the badge's space, so row layouts stay the same
                // width.
                tehuiIv.setVisibility(View.INVISIBLE);
            }


            if (viplist.getData().get(i).isIsselect()){
                priceId=viplist.getData().get(pos).getId();
                bg_lt.setBackgroundResource(R.drawable.vip_item_selct);
            }else {
                bg_lt.setBackgroundResource(R.drawable.vip_item_unselct);
            }

        }
    }



    @OnClick({R.id.pay_weixin_ll, R.id.pay_alipay_ll, R.id.pay_tv, R.id.back_tv,R.id.goto_pay})
    public void onViewClicked(View view) {
        // Choosing a channel only changes payeType and the radio images; the server is contacted
        // only when pay_tv is tapped.
        switch (view.getId()) {
            case R.id.pay_weixin_ll:
                payeType=2;
                setPayType();
                break;
            case R.id.pay_alipay_ll:
                payeType=1;
                setPayType();
                break;
            case R.id.pay_tv:
                requestpay();
                break;
            case R.id.back_tv:
                finish();
                break;
        }
    }

    /**
     * Any value other than 1 is drawn as WeChat, which matches the else branch in requestpay.
     */
    private void setPayType() {
        if (payeType==1){
            payAlipayIv.setImageResource(R.drawable.publish_radio_sel);
            payWeixinIv.setImageResource(R.drawable.publish_radio_nor);
        }else {
            payWeixinIv.setImageResource(R.drawable.publish_radio_sel);
            payAlipayIv.setImageResource(R.drawable.publish_radio_nor);
        }
    }

    //请求支付
    private void requestpay() {
        // Values are sent as strings; pay_type is "1" for Alipay and "2" for WeChat.
        Map map=new HashMap();
        map.put("pay_type",""+payeType);
        map.put("vip_id",""+priceId);
        map.put("obj_id",""+ Utils.getUserid());

        RequestClient.getApiInstance().vipPay(map)
                .compose(RequestClient.getExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<PayResultBean>>() {
                    @Override
                    public void onResult(BaseResultBean<PayResultBean> bean) {
                        // The channel is read from payeType when the response arrives; Alipay is
                        // used only if an app handles its scheme, and otherwise a toast is shown.
                        if (payeType==1){
                            if(checkAliPayInstalled()){
                                alipay(bean.getData().getAlipay_sign());
                            }else {
                                ToastUtils.showShort("您未安装支付宝~");
                            }
                        }else {

                            weixinPay(bean.getData().getWxpay_sign());
                        }
                    }
                });
    }

    //阿里支付
    private void alipay(String orderinfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on an io thread and its
        // result is handled on the main thread, where the toast and finish calls belong.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(orderinfo, true);
                e.onNext(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Map<String, String> result) {
                        PayResult payResult = new PayResult(result);
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            onPaySuccess();
                        } else {
                            if (!TextUtils.isEmpty(resultInfo)) {
                                // The text from Alipay is shown as the message when there is any;
                                // otherwise the fixed cancel text is used.
                                onPayFailed(resultInfo);
                            } else {
                                onPayFailed("取消支付");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown by payV2 is shown as a failure toast, and the screen
                        // stays open.
                        onPayFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //微信支付
    private void weixinPay(WeixinPayBean data) {
        // Every field comes from the signed data the server returned; sendReq only opens WeChat,
        // and the outcome comes back later in onEvent.
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId= data.getPrepayid();
        request.nonceStr= data.getNoncestr();
        request.timeStamp= data.getTimestamp();
        request.packageValue = data.getPackageX();
        request.sign= data.getSign();
        request.extData = "1";

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, data.getAppid());
        int wxSdkVersion = iwxapi.getWXAppSupportAPI();
        // 微信支付所需的最低SDK版本
        boolean api = wxSdkVersion >= 570425345;
        // The install check comes before the version check, so a missing app gets its own message.
        if(!iwxapi.isWXAppInstalled()){
            ToastUtils.showShort("您未安装微信~");
            return;
        }
        if (api){
            // The app id is registered with WeChat before the request is sent.
            iwxapi.registerApp(data.getAppid());
            iwxapi.sendReq(request);
        }else {
            showToast("微信版本过低,请升级");
        }
    }

    //支付宝 检测
    public static boolean checkAliPayInstalled() {
        // Alipay counts as installed when some activity can handle an ACTION_VIEW intent for this
        // alipays URI; it uses App.context so no activity instance is needed.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(App.context.getPackageManager());
        return componentName != null;
    }

    //支付成功
    private void onPaySuccess() {
        // Both channels end here, so the VIP flag is saved and the screen is closed on either
        // path.
        Utils.setVip("1");
        showToast("支付成功");
        finish();
    }
    //支付失败
    private void onPayFailed(String e) {
        // Failure only shows the message, so the user stays on this screen and can try again.
        showToast(e);
    }

    //微信回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean eventBean) {
        // Only events of type "WEIXIN_PAY" are handled; the value must parse as an int, a code of
        // 0 counts as success, and any other code is shown as a cancelled payment.
        if("WEIXIN_PAY".equals(eventBean.type)){
            int code = Integer.parseInt(eventBean.value.toString());
            if(code == 0){
                onPaySuccess();
            }else {
                onPayFailed("取消支付");
            }
        }

    }


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the register in processLogic.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
