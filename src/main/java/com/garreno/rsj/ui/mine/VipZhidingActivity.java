/*
 * Lets the user pick a pinning price option and a payment channel for the object whose id arrives
 * in the Intent extra "objId", then pays for it. On start it binds the views, marks the default
 * channel and loads the options of type "top" from the server, preselecting the first one.
 * Pressing pay sends pay_type, vip_id and obj_id to the server, and the order it returns goes
 * either to the Alipay SDK on an io thread or to the WeChat SDK. The Alipay result comes back
 * through an Rx observer. The WeChat result arrives later on the main thread as an EventFilterBean
 * of type "WEIXIN_PAY". Both paths end in onPaySuccess, which closes the screen, or in
 * onPayFailed, which shows a toast.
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
import com.garreno.rsj.bean.VipTypeBean;
import com.garreno.rsj.bean.WeixinPayBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.event.EventFilterBean;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewAdapter;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewHolder;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipZhidingActivity extends BaseActivity {

    @BindView(R.id.vip_gridview)
    NestFullGridView vip_gridview;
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


    /**
     * Backing list shared with the grid adapter. It is refilled in place (cleared, then appended),
     * so the adapter keeps reading the same instance.
     */
    private List<VipTypeBean> vipList = new ArrayList<>();

    /**
     * Channel code sent to the server as pay_type: 1 means Alipay and any other value means
     * WeChat. It starts at 2, so WeChat is preselected.
     */
    private int payeType = 2;
    /**
     * Id of the object being pinned, read in processLogic; if the extra is absent it stays null
     * and goes to the server as the text "null".
     */
    private String objId;
    /**
     * Id of the chosen option, set when the list loads and on each grid tap; until then it is null
     * and is sent as "null".
     */
    private String priceId;

    @Override
    protected int getLayoutId() {
        return R.layout.vip_zhiding_activity;
    }

    @Override
    protected void processLogic() {
        setTopTitle("置顶");
        // Paired with unregister in onDestroy; without it onEvent never receives the WeChat
        // outcome.
        EventBus.getDefault().register(this);
        // Binding must come before setPayType and initGridView, because both use the bound views
        // right away.
        ButterKnife.bind(this);

        objId=getIntent().getStringExtra("objId");
        setPayType();
        initGridView();
        initTypelist();
    }

    /**
     * The response reaches onResult through BaseObserver, and bindToLifecycle drops it if the
     * screen is gone first.
     */
    private void initTypelist() {

        Map<String, String> map = new HashMap<>();
        RequestClient.getApiInstance().getVipTypeList("top")
                .compose(RequestClient.<BaseResultBean<List<VipTypeBean>>>getExceptionScheduler())
                .compose(this.<BaseResultBean<List<VipTypeBean>>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<List<VipTypeBean>>>(VipZhidingActivity.this) {
                    @Override
                    public void onResult(BaseResultBean<List<VipTypeBean>> bean) {
                        vipList.clear();
                        vipList.addAll(bean.getData());
                        // Preselects the first option, e.g. three options come back, so option 0
                        // is flagged and priceId becomes its id; an empty list selects nothing and
                        // leaves priceId unchanged.
                        if (vipList.size() > 0) {
                            vipList.get(0).setIsselect(true);
                            priceId=vipList.get(0).getId();
                        }
                        // Redraws the grid from vipList, which runs onBind for every entry.
                        vip_gridview.updateUI();
                    }
                });
    }


    private void initGridView() {
        // Each cell shows title and price, and the select flag drives setSelected on the texts and
        // background so selector resources can draw the highlight; priceinfo_tv gets only that
        // state, no text.
        vip_gridview.setAdapter(new NestFullViewAdapter<VipTypeBean>(R.layout.artts_zhiding_item, vipList) {
            @Override
            public void onBind(int pos, VipTypeBean bean, NestFullViewHolder holder) {
                TextView nameTv = holder.getView(R.id.name_tv);
                TextView priceInfoTv = holder.getView(R.id.priceinfo_tv);
                TextView price_tv = holder.getView(R.id.price_tv);
                LinearLayout bg_lt = holder.getView(R.id.bg_lt);

                nameTv.setText(bean.getTitle());
                price_tv.setText(bean.getSell_price());

                nameTv.setSelected(bean.isIsselect());
                priceInfoTv.setSelected(bean.isIsselect());
                price_tv.setSelected(bean.isIsselect());
                bg_lt.setSelected(bean.isIsselect());
            }
        });

        vip_gridview.setOnItemClickListener(new NestFullGridView.OnGirdItemClickListener() {
            @Override
            public void onItemClick(NestFullGridView root, View view, int position) {
                // Clears every flag before setting the tapped one, so exactly one option is
                // highlighted; e.g. tapping position 2 selects option 2 and priceId becomes its
                // id.
                for (VipTypeBean bean:vipList){
                    bean.setIsselect(false);
                }
                VipTypeBean bean =vipList.get(position);
                bean.setIsselect(true);
                priceId=bean.getId();
                vip_gridview.updateUI();

            }

            @Override
            public void onLongItemClick(NestFullGridView root, View view, int position) {

            }
        });
    }

    @OnClick({R.id.pay_weixin_ll, R.id.pay_alipay_ll, R.id.pay_tv, R.id.back_tv, R.id.goto_pay})
    public void onViewClicked(View view) {
        // Channel rows change payeType and redraw the radio icons, the pay button starts an order,
        // and back closes the screen.
        switch (view.getId()) {
            case R.id.pay_weixin_ll:
                payeType =2;
                setPayType();
                break;
            case R.id.pay_alipay_ll:
                payeType =1;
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

    private void setPayType() {
        // Only 1 draws Alipay as chosen; every other value draws WeChat as chosen, matching how
        // requestpay picks the channel.
        if (payeType==1){
            payAlipayIv.setImageResource(R.drawable.publish_radio_sel);
            payWeixinIv.setImageResource(R.drawable.publish_radio_nor);
        }else {
            payWeixinIv.setImageResource(R.drawable.publish_radio_sel);
            payAlipayIv.setImageResource(R.drawable.publish_radio_nor);
        }
    }

    private void requestpay() {
        final int requestPayType = payeType;
        // The ids are concatenated with "" so null values are sent as the text "null" rather than
        // left out of the map.
        Map<String, String> map = new HashMap<>();
        map.put("pay_type", payeType + "");
        map.put("vip_id", priceId + "");
        map.put("obj_id", objId + "");//	对象id
        RequestClient.getApiInstance().vipPay(map)
                .compose(RequestClient.<BaseResultBean<PayResultBean>>getExceptionScheduler())
                .compose(this.<BaseResultBean<PayResultBean>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<PayResultBean>>() {

                    @Override
                    public void onResult(BaseResultBean<PayResultBean> bean) {
                        // The channel is taken from when the request was sent, so it matches the
                        // order the server created.
                        if (requestPayType ==1){
                            // Alipay is launched only when some app handles the alipays scheme;
                            // otherwise a toast is shown and no payment starts.
                            if (checkAliPayInstalled()) {
                                alipay(bean.getData().getAlipay_sign());
                            }else {
                                ToastUtils.showShort("您未安装支付宝~");
                            }
                        }else {
                            // The WeChat path checks installation and version inside weixinPay.
                            weixinPay(bean.getData().getWxpay_sign());
                        }
                    }
                });
    }

    private void alipay(final String orderinfo) {
        // payV2 blocks until the user leaves the Alipay flow, so it runs on Schedulers.io and the
        // result map is handled on the main thread, where the toast and finish take place.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {

            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                PayTask alipay = new PayTask(VipZhidingActivity.this);

                Map<String, String> result = alipay.payV2(orderinfo, true);

                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<String, String> data) {
                        // A status of "9000" is success; any other status shows the returned text,
                        // or "取消支付" when that text is empty.
                        PayResult payResult = new PayResult(data);
                        String resultInfo = payResult.getResult();// 同步返回的结果信息

                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            onPaySuccess();
                        } else {
                            // 判断resultStatus 为非9000则代表可能支付失败
                            if (!TextUtils.isEmpty(resultInfo)) {
                                onPayFailed(resultInfo);
                            } else {
                                onPayFailed("取消支付");
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown by payV2 ends here and its toString is shown.
                        onPayFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void weixinPay(WeixinPayBean payBean) {
        // Copies the server-signed order fields into the request unchanged.
        PayReq req = new PayReq();
        req.appId = payBean.getAppid();
        req.partnerId = payBean.getPartnerid();
        req.prepayId = payBean.getPrepayid();
        req.nonceStr =
                payBean.getNoncestr();
        req.timeStamp =
                payBean.getTimestamp();
        req.packageValue =
                payBean.getPackageX();
        req.sign = payBean.getSign();
        req.extData = "1";
        //注册支付渠道
        IWXAPI api = WXAPIFactory.createWXAPI(this, payBean.getAppid());
        // minimum WeChat API level that supports payment
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        // The install check runs before the version check, so a missing app always gets the
        // install toast.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您未安装微信~");
            return;
        }

        if (isPaySupported) {
            // The app id is registered before sendReq. sendReq only hands the request over; the
            // outcome arrives later through onEvent.
            api.registerApp(payBean.getAppid());
            api.sendReq(req);
        } else {
            showToast("微信版本过低,请升级");
        }
    }

    /**
     * Static and based on App.context, so it needs no activity; it returns true when any activity
     * resolves a view intent for the alipays URI.
     */
    public static boolean checkAliPayInstalled() {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(App.context.getPackageManager());
        return componentName != null;
    }

    private void onPaySuccess() {
        showToast("支付成功");

        // Closes the screen after a successful payment on either channel.
        finish();
    }


    private void onPayFailed(String errMsge) {
        showToast(errMsge);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean bean) {

        if ("WEIXIN_PAY".equals(bean.type)) {
            int errCode = Integer.parseInt(bean.value.toString());

            switch (errCode) {
                case 0:
                    onPaySuccess();
                    break;
                default:
                    onPayFailed("取消支付");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, so no event reaches this screen after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
