/*
 * Screen for redeeming a phone-credit option. On start it loads the available options into a grid.
 * Tapping a cell stores its index in position and redraws the grid, so only that cell shows its
 * check mark. The SMS button checks the phone number and asks the presenter to send a code, and
 * the presenter's contract callbacks then run the button's countdown text. The exchange button
 * checks phone, code and selection, posts them, and closes the screen on success. A captcha
 * listener and showNoSense give a second route that sends the code after a captcha check passes.
 */
package com.garreno.rsj.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.garreno.rsj.R;
import com.garreno.rsj.bean.TelChargeBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.presenter.SendCodePersenter;
import com.garreno.rsj.presenter.contract.SendCodeContract;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewAdapter;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewHolder;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.RegexUtils;
import com.garreno.toolslibrary.utils.StatusBarUtils;
import com.garreno.toolslibrary.utils.ToastUtils;
import com.garreno.toolslibrary.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//话费兑换界面
public class ExChangeActivity extends BaseActivity<SendCodePersenter> implements SendCodeContract.View {
    @BindView(R.id.top_left)
    ImageView topLeft;
    @BindView(R.id.phone_et)
    ClearEditText phoneEt;
    @BindView(R.id.verifica_code_phone)
    ClearEditText verificaCodePhone;
    @BindView(R.id.get_phone)
    TextView getPhone;
    @BindView(R.id.nestgridview)
    NestFullGridView nestgridview;
    @BindView(R.id.exchange_now)
    TextView exchangeNow;
    @BindView(R.id.see_detail_tv)
    TextView seeDetailTv;
    @BindView(R.id.topview)
    LinearLayout topview;
    private String yidunValidate;
    /**
     * Options from the last successful telChargeList response. The grid adapter is given this same
     * list instance, so getData changes it in place rather than replacing it.
     */
    private List<TelChargeBean> list=new ArrayList<>();
    /**
     * Index of the selected option, starting at 0 so the first option is preselected once loaded.
     * The exchange button refuses to proceed while it is not below list.size(); for example,
     * before the list arrives, 0 >= 0 shows the prompt.
     */
    private int position=0;
    @Override
    protected void processLogic() {
        // Binding must come first because the status bar call below uses topLeft.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarAlpha(this,0);
        // The status bar is made fully transparent, so the back button is pushed down by the bar's
        // height to keep it out from under it.
        StatusBarUtils.addMarginTopEqualStatusBarHeight(topLeft);
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_exchange_point;
    }

    @Override
    protected SendCodePersenter getPersenter() {
        return new SendCodePersenter();
    }


    /**
     * One handler serves five views. exchangorder has no field but is still wired here for its
     * click.
     */
    @OnClick({R.id.exchange_now, R.id.top_left,R.id.get_phone,R.id.exchangorder,R.id.see_detail_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_phone:
//                   点击获取短信验证码
                String mobile=phoneEt.getText().toString().trim();
                // The phone number is trimmed here, so input made only of spaces counts as empty.
                if(TextUtils.isEmpty(mobile)){
                    showToast("请输入手机号");
                    return;
                }
                if(!RegexUtils.isMobileSimple(mobile)){
                    showToast("手机号格式不正确");
                    return;
                }
                // After the request, the button text changes through onSendCodeBegin,
                // onTimeCountChange and onTimeComplete below.
                mPersenter.sendCode(mobile,"");
                break;
            case R.id.exchange_now:
            //                   点击立即兑换
                String mobiles=phoneEt.getText().toString();
                // This branch does not trim, so surrounding spaces reach the regex check and the
                // request as typed.
                if(TextUtils.isEmpty(mobiles)){
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if(!RegexUtils.isMobileSimple(mobiles)){
                    showToast("手机号格式不正确");
                    return;
                }
                String code=verificaCodePhone.getText().toString();
                if(TextUtils.isEmpty(code)){
                    showToast("请输入短信验证码");
                    return;
                }
                // Stops list.get from running on an empty list or on an index past its end.
                if(position>=list.size()){
                    showToast("请选择兑换选项");
                    return;
                }
                Map<String,String> map=new HashMap<String, String>();
                    map.put("mobile",mobiles);
                    map.put("code",code);
                    // The option id is joined with an empty string to turn it into the String the
                    // form map needs.
                    map.put("iid",list.get(position).getId()+"");
//                  请求接口      兑换接口
                RequestClient.getApiInstance().exchangeTelCharge(map)
                        .compose(RequestClient.<BaseResultBean>getNoDataExceptionScheduler())
                        .compose(ExChangeActivity.this.<BaseResultBean>bindToLifecycle())
                        .subscribe(new BaseObserver<BaseResultBean>() {
                            @Override
                            public void onResult(BaseResultBean bean) {
//                                兑换成功后提示
                                showToast("兑换成功");
                                // Closes the screen once the exchange succeeds, so it cannot be
                                // submitted again from here.
                                finish();
                            }
                        });
                break;
            case R.id.top_left:
                finish();
                break;
            case R.id.exchangorder:
//                   点击跳转到兑换订单
                startActivity(new Intent(ExChangeActivity.this, ExChangeOrderActivity.class));
                break;
            case R.id.see_detail_tv:
                startActivity(new Intent(this, PointListActivity.class));
                break;
        }
    }
    private String noSenseCaptchaId = "YOUR_CAPTCHA_ID";
    private CaptchaConfiguration.LangType langType = CaptchaConfiguration.LangType.LANG_ZH_CN;
    private float dimAmount = 0.5f;
    private boolean isTouchOutsideDisappear = true;
    private int failedMaxRetryCount = 3;
    /**
     * Requests the credit options with view-level loading and error states. A failed load is
     * retried through onRetryLoad, which calls this method again.
     */
    private void getData(){
        RequestClient.getApiInstance().telChargeList()
                .compose(this.<BaseResultBean<List<TelChargeBean>>>bindToLifecycle())
                .compose(RequestClient.<BaseResultBean<List<TelChargeBean>>>getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<List<TelChargeBean>>>(this,BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                    @Override
                    public void onResult(BaseResultBean<List<TelChargeBean>> bean) {
                        // Clearing and refilling in place keeps the list shared with the adapter,
                        // and it also drops the options from any earlier load.
                        ExChangeActivity.this.list.clear();
                        ExChangeActivity.this.list.addAll(bean.getData());
                        nestgridview.setAdapter(new NestFullViewAdapter<TelChargeBean>(R.layout.mine_list_item_exchange, list) {
                            @Override
                            public void onBind(int pos, TelChargeBean item, NestFullViewHolder holder) {
                                holder.setText(R.id.money_tv,""+item.getMoney());
                                holder.setText(R.id.point_des,""+item.getTitle());
                                ImageView select=holder.getView(R.id.select);
                                // Only the cell at the selected index shows the check. The others
                                // use INVISIBLE rather than GONE, so every cell keeps the same
                                // layout.
                                if(position==pos){
                                    select.setVisibility(View.VISIBLE);
                                }else {
                                    select.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        nestgridview.setOnItemClickListener(new NestFullGridView.OnGirdItemClickListener() {
                            @Override
                            public void onItemClick(NestFullGridView parent, View view, int position) {
                                // The parameter shadows the field, hence the qualified name.
                                // updateUI re-runs onBind, which moves the check mark to this
                                // cell.
                                ExChangeActivity.this.position=position;
                                nestgridview.updateUI();
                            }

                            @Override
                            public void onLongItemClick(NestFullGridView parent, View view, int position) {

                            }
                        });
                    }
                });
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        // Reloads the option list after the base class handles the retry.
        getData();
    }

    @Override
    public void onSendCodeBegin(boolean success) {
        // The button stops taking clicks and shows a 60-second start. The success flag is not
        // read.
        getPhone.requestFocus();
        getPhone.setClickable(false);
        getPhone.setSelected(true);
        getPhone.setText("(60)"+"获取");
    }

    @Override
    public void onTimeCountChange(Long seconds, boolean b) {
        // Shows the remaining seconds; for example, 42 gives "(42)获取".
        getPhone.setText("("+seconds+")"+"获取");
    }

    @Override
    public void onTimeComplete(boolean b) {
        // Makes the button clickable again and invites a new request.
        getPhone.setSelected(false);
        getPhone.setClickable(true);
        getPhone.setText("重新获取");
    }

    @Override
    public void onSendFailed() {

    }

    //加载网易验证
    CaptchaListener captchaListener = new CaptchaListener() {
        // A non-empty validate token means the captcha passed. The phone is read and checked again
        // before the code is sent, since it may have changed.
        @Override
        public void onValidate(String result, String validate, String message) {
            //验证通过后发送短信验证码
            if (!TextUtils.isEmpty(validate)) {
                String phone = phoneEt.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    showToast("请输入手机号");
                    return;
                }
                if(!RegexUtils.isMobileSimple(phone)){
                    showToast("手机号格式不正确");
                    return;
                }
                mPersenter.sendCode(phone,"");
            } else {
                showToast("验证失败");
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onError(int errorCode, String message) {
            // Logs the error code and message only. No toast is shown here.
            Log.e("Captcha", "验证出错，错误码:" + errorCode + " " + "错误信息:" + message);
        }
    };

    @Override
    public void onCheckUserType(int userType, String mobile) {

    }

    /**
     * Builds a captcha from the fields above, with a 10-second timeout and this screen's listener.
     * The validate call is posted to the UI thread so it runs there whichever thread calls this
     * method.
     */
    public void showNoSense() {
        final Captcha captcha = Captcha.getInstance().init(new CaptchaConfiguration.Builder()
                .captchaId(noSenseCaptchaId)
                .mode(CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE) //无感知流程
                .listener(captchaListener)
                .timeout(10000L)
                .languageType(langType)
                .debug(true)
                .position(-1, -1, 0, 0)//弹出位置
                .backgroundDimAmount(dimAmount)//弹出灰色阴影程度
                .touchOutsideDisappear(isTouchOutsideDisappear)
                .useDefaultFallback(true)
                .failedMaxRetryCount(failedMaxRetryCount)
                .build(this));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                captcha.validate();
            }
        });
    }
}
