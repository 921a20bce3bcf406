/*
 * Screen for changing the account's phone number. The user enters a new number, asks for an SMS
 * code through the SendCodePersenter returned by getPersenter, then submits the number and code to
 * the modmobile API. processLogic binds the views with ButterKnife before they are used. The
 * SendCodeContract.View callbacks drive the code button: onSendCodeBegin locks it and shows a
 * count of 60, onTimeCountChange updates the count, and onTimeComplete unlocks it. When the change
 * succeeds, the stored user phone is updated, result code 400 is set and the screen finishes.
 */
package com.garreno.rsj.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.presenter.SendCodePersenter;
import com.garreno.rsj.presenter.contract.SendCodeContract;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.RegexUtils;
import com.garreno.toolslibrary.utils.ToastUtils;
import com.garreno.toolslibrary.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class EditPhoneActivity extends BaseActivity<SendCodeContract.Persenter> implements SendCodeContract.View {

    @BindView(R.id.user_username_email_phone)
    ClearEditText userUsernameEmailPhone;
    @BindView(R.id.user_verifica_code_phone)
    ClearEditText userVerificaCodePhone;
    @BindView(R.id.user_verifica_code_get_phone)
    TextView userVerificaCodeGetPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_edit_phone;
    }

    @Override
    protected void processLogic() {
        // Must run before any click handler or contract callback reads the bound fields, or those
        // fields are still null.
        ButterKnife.bind(this);
        setTopTitle("修改手机号");
    }

    @Override
    protected SendCodeContract.Persenter getPersenter() {
        return new SendCodePersenter();
    }

    /**
     * One handler serves both buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.user_verifica_code_get_phone, R.id.user_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_verifica_code_get_phone:
                sendCode();
                break;
            case R.id.user_login_btn:
                restPsd();
                break;
        }
    }

    /**
     * Checks the number before asking the presenter for a code. An empty number, or one that fails
     * RegexUtils.isMobileSimple, stops here with a toast, so no request is sent.
     */
    private void sendCode() {
        String phone = userUsernameEmailPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        mPersenter.sendCode(phone, "");
    }

    /**
     * Repeats the phone checks from sendCode and also requires a non-empty code field. Only
     * emptiness of the code is checked here.
     */
    private void restPsd() {
        // Declared final because the success callback below captures it to save the new number.
        final String phone = userUsernameEmailPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        String code = userVerificaCodePhone.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入短信验证码");
            return;
        }

        // The request body sends the new number under mobile_copy and the SMS code under captcha.
        Map<String, String> map = new HashMap<>();
        map.put("mobile_copy", phone);
        map.put("captcha", code);
        RequestClient.getApiInstance()
                .modmobile(map)
                .compose(this.bindToLifecycle())
                .compose(RequestClient.getNoDataExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        Utils.setUserPhone(phone);
                        EditPhoneActivity.this.showToast("修改成功");
                        // The caller can check for result code 400 to learn that the number
                        // changed.
                        EditPhoneActivity.this.setResult(400);
                        EditPhoneActivity.this.finish();
                    }
                });
    }

    @Override
    public void onSendFailed() {

    }

    @Override
    public void onSendCodeBegin(boolean b) {
        userVerificaCodePhone.requestFocus();
        userVerificaCodeGetPhone.setClickable(false);
        userVerificaCodeGetPhone.setSelected(true);
        userVerificaCodeGetPhone.setText("(60)获取");
    }

    @Override
    public void onCheckUserType(int i, String s) {

    }

    @Override
    public void onTimeCountChange(Long aLong, boolean b) {
        // Shows the count it is given; for example, 59 displays "(59)获取".
        userVerificaCodeGetPhone.setText("(" + aLong + ")获取");
    }

    @Override
    public void onTimeComplete(boolean b) {
        userVerificaCodeGetPhone.setSelected(false);
        userVerificaCodeGetPhone.setClickable(true);
        userVerificaCodeGetPhone.setText("重新获取");
    }
}
