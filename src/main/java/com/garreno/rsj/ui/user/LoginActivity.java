/*
 * Signs a user in by phone number with an SMS or voice code, by a carrier one-tap token, or by
 * taking the result RegisterActivity returns. Two presenters work side by side: mPersenter
 * performs the logins and calls back onLoginSuccess, while sendCodePersenter requests codes and
 * drives the countdown callbacks onSendCodeBegin, onTimeCountChange and onTimeComplete. The SMS
 * path runs checkPhone, then showNoSense, then captchaListener.onValidate, and finally sendCode
 * with the validate token. Voice codes skip the captcha. Each success path ends in onLoginSuccess,
 * which stores the session and opens MainActivity.
 */
package com.garreno.rsj.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import carrier.onetap.OneTapLogin;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.garreno.rsj.R;
import com.garreno.rsj.bean.LoginBean;
import com.garreno.rsj.presenter.LoginPresenter;
import com.garreno.rsj.presenter.SendCodePersenter;
import com.garreno.rsj.presenter.contract.LoginContract;
import com.garreno.rsj.presenter.contract.SendCodeContract;
import com.garreno.rsj.ui.MainActivity;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.rsj.ui.mine.HelpActivity;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.utils.PhoneUtils;
import com.garreno.toolslibrary.utils.PreferenceUtil;
import com.garreno.toolslibrary.utils.RegexUtils;
import com.garreno.toolslibrary.widget.ClearEditText;
import com.garreno.toolslibrary.widget.MyDialog;

/**
 * 登录页：手机号 + 短信验证码（或语音验证码）登录。发短信验证码前先过网易易盾的无感验证,
 * 验证结果作为 sendCode 的第二个参数。登录（或在注册页注册）成功后保存登录信息,
 * 进入 MainActivity 并带上启动页传来的 link。
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, SendCodeContract.View {

    @BindView(R.id.user_login_username_email_phone)
    ClearEditText userLoginUsernameEmailPhone;
    @BindView(R.id.user_register_verifica_code_phone)
    ClearEditText userRegisterVerificaCodePhone;
    @BindView(R.id.user_register_verifica_code_get_phone)
    TextView userRegisterVerificaCodeGetPhone;
    @BindView(R.id.register_des)
    TextView registerDes;
    @BindView(R.id.user_login_register)
    LinearLayout userLoginRegister;
    @BindView(R.id.user_login_btn)
    TextView userLoginBtn;
    @BindView(R.id.login_speech_code)
    LinearLayout login_speech_code;
    @BindView(R.id.tv_appversion)
    TextView tv_appversion;
    @BindView(R.id.iv_login_splash)
    LinearLayout iv_login_splash;
    @BindView(R.id.login_ln)
    LinearLayout login_ln;
    @BindView(R.id.login_bot)
    LinearLayout login_bot;
    @BindView(R.id.wwwdsa)
    EditText wwwdsa;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;

    /**
     * getPersenter 只提供登录的 presenter, 发验证码的 presenter 在 processLogic 里 attach, onDestroy 里 detach
     */
    private SendCodePersenter sendCodePersenter;

    /**
     * These five fields are read only by showNoSense when it builds the captcha configuration:
     * failed attempts allow up to 3 retries, and the backdrop is dimmed to 0.5.
     */
    private String noSenseCaptchaId = "YOUR_CAPTCHA_ID";
    private CaptchaConfiguration.LangType langType = CaptchaConfiguration.LangType.LANG_ZH_CN;
    private float dimAmount = 0.5f;
    private boolean isTouchOutsideDisappear = true;
    private int failedMaxRetryCount = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_login;
    }

    @Override
    protected LoginPresenter getPersenter() {
        return new LoginPresenter();
    }

    @Override
    protected void processLogic() {
        ButterKnife.bind(this);
        // The presenter is created after ButterKnife.bind, so the countdown callbacks it later
        // sends always find the bound code button.
        sendCodePersenter = new SendCodePersenter();
        sendCodePersenter.attachView(this);
        tv_appversion.setText(PhoneUtils.getAppVersionName());
    }

    @OnClick({R.id.user_register_verifica_code_get_phone, R.id.user_login_register, R.id.user_login_btn, R.id.login_speech_code,
            R.id.deal_des, R.id.deal_des2, R.id.mine_contact_kefu, R.id.usehelp, R.id.user_onekey_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_register_verifica_code_get_phone:
                // 先过无感验证, 通过后在 captchaListener 里发短信验证码
                if (checkPhone()) {
                    showNoSense();
                }
                break;
            case R.id.user_login_register:
                // 注册页成功时返回 400 和 "bean"（LoginBean）
                startActivityForResult(new Intent(this, RegisterActivity.class), 200);
                break;
            case R.id.user_login_btn:
                // The agreement box is checked only on this button. The one-tap button and the
                // registration result reach onLoginSuccess without consulting cb_agree.
                if (!cb_agree.isChecked()) {
                    showToast("请阅读并同意协议");
                    return;
                }
                // Unlike the send-code buttons, this path does not run checkPhone. Both fields go
                // to the presenter trimmed but otherwise as typed.
                mPersenter.loginByCount(userLoginUsernameEmailPhone.getText().toString().trim(),
                        userRegisterVerificaCodePhone.getText().toString().trim());
                break;
            case R.id.login_speech_code:
                if (checkPhone()) {
                    // A voice code is requested right after the phone check, without the captcha
                    // step that the SMS button goes through.
                    sendCodePersenter.getSpeechCode(userLoginUsernameEmailPhone.getText().toString().trim());
                }
                break;
            case R.id.deal_des:
                // Protocol pages are addressed by id under the base URL stored as "ConfigBaseUrl".
                // Id 30 is the user agreement, the same one UserAuthActivity opens, and id 24 is
                // the labour agreement.
                WebViewActivity.show(this, "用户协议", PreferenceUtil.getString("ConfigBaseUrl") + "api/protocol/info/id/30");
                break;
            case R.id.deal_des2:
                WebViewActivity.show(this, "劳务协议", PreferenceUtil.getString("ConfigBaseUrl") + "api/protocol/info/id/24");
                break;
            case R.id.mine_contact_kefu:
                // The dialog text comes from the stored "call_msg", and the number it dials comes
                // from "call_num".
                new MyDialog(this, PreferenceUtil.getString("call_msg")) {
                    @Override
                    public void onRight() {
                        // ACTION_DIAL 只打开拨号盘并填好号码, 不需要拨号权限
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + PreferenceUtil.getString("call_num")));
                        startActivity(intent);
                        super.onRight();
                    }
                }.show();
                break;
            case R.id.usehelp:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.user_onekey_login_btn:
                // 一键登录的 access_token 由运营商 SDK 给出, 再交给 mPersenter.oneKeyloginByCount
                OneTapLogin.getToken(this, new OneTapLogin.TokenListener() {
                    @Override
                    public void onToken(String accessToken) {
                        mPersenter.oneKeyloginByCount(LoginActivity.this, accessToken);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // The failure message from the SDK is shown to the user unchanged.
                        showToast(msg);
                    }
                });
                break;
        }
    }

    /**
     * 手机号为空或格式不对时提示并返回 false
     */
    private boolean checkPhone() {
        // The input is trimmed, so surrounding spaces never make a valid number fail the format
        // check.
        String phone = userLoginUsernameEmailPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            showToast("手机号格式不正确");
            return false;
        }
        return true;
    }

    //加载网易验证
    CaptchaListener captchaListener = new CaptchaListener() {
        // Only onValidate acts. Cancel, ready and close are ignored, and errors are only logged,
        // so a failed captcha never sends a code.
        @Override
        public void onValidate(String result, String validate, String message) {
            //验证通过后发送短信验证码
            if (!TextUtils.isEmpty(validate)) {
                // 验证期间号码可能被改过, 再检查一次
                if (checkPhone()) {
                    sendCodePersenter.sendCode(userLoginUsernameEmailPhone.getText().toString().trim(), validate);
                }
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
            Log.e("Captcha", "验证出错，错误码:" + errorCode + " " + "错误信息:" + message);
        }
    };

    /**
     * 无感验证, 通过后 captchaListener.onValidate 发送短信验证码
     */
    public void showNoSense() {
        // Each tap re-initialises the shared Captcha instance with a fresh configuration, so the
        // latest listener and settings always apply. The timeout of 10000 ms equals 10 seconds.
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
        // runOnUiThread runs the Runnable at once when already on the main thread, as it is when
        // called from onViewClicked, and posts it to the main thread otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                captcha.validate();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code 200 and the result code 400 must match what RegisterActivity sends
        // back. A null data, as from a back press, is ignored.
        if (requestCode == 200 && resultCode == 400 && data != null) {
            // 在注册页注册成功, 直接按登录成功处理
            onLoginSuccess((LoginBean) data.getSerializableExtra("bean"));
        }
    }

    /**
     * 保存登录信息（RequestClient 的 token 头、启动页和各页面都从 Utils 读）, 进入主页
     */
    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        // Numeric fields are stored as strings through "" + value. For example, an id of 42 is
        // saved as "42".
        Utils.setToken(loginBean.getToken());
        Utils.setUserid("" + loginBean.getId());
        Utils.setUserPhone(loginBean.getMobile());
        Utils.setUserRealName(loginBean.getReal_name());
        Utils.setVip("" + loginBean.getIs_vip());
        // 认证状态和 MineFragment 取到资料后存的一样, JumperUtils.CheckIsAutherCheck 从这里读
        PreferenceUtil.putInt("autherischeck", loginBean.getIs_check());
        PreferenceUtil.putInt("autherisdriver", loginBean.getIs_driver());
        Intent intent = new Intent(this, MainActivity.class);
        // The link from the launching intent is passed on unchanged, or as null when there was
        // none.
        intent.putExtra("link", getIntent().getStringExtra("link"));
        startActivity(intent);
        // Finishing removes the login page from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onSendCodeBegin(boolean isSpeech) {
        userRegisterVerificaCodePhone.requestFocus();
        // 倒计时结束前不能再次获取, selected 只改变按钮样式
        userRegisterVerificaCodeGetPhone.setClickable(false);
        userRegisterVerificaCodeGetPhone.setSelected(true);
        // The text starts at 60 to match the first countdown step. onTimeCountChange then rewrites
        // it with each value, so 59 shows "(59)获取".
        userRegisterVerificaCodeGetPhone.setText("(60)获取");
    }

    @Override
    public void onTimeCountChange(Long seconds, boolean isSpeech) {
        userRegisterVerificaCodeGetPhone.setText("(" + seconds + ")获取");
    }

    @Override
    public void onTimeComplete(boolean isSpeech) {
        // Clearing selected and clickable together restores both the look and the function of the
        // button, so the user can request another code.
        userRegisterVerificaCodeGetPhone.setSelected(false);
        userRegisterVerificaCodeGetPhone.setClickable(true);
        userRegisterVerificaCodeGetPhone.setText("重新获取");
    }

    @Override
    public void onSendFailed() {

    }

    @Override
    public void onCheckUserType(int type, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The send-code presenter is detached after the base teardown, so no countdown callback
        // reaches the destroyed views.
        sendCodePersenter.detachView();
    }
}
