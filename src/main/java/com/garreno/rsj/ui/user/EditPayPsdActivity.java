/*
 * Sets a new payment password after SMS verification. The phone field is prefilled from
 * Utils.getUserPhone. Tapping the code button validates the phone and asks the SendCodePersenter
 * to send a code; the presenter then runs the button as a countdown through onSendCodeBegin,
 * onTimeCountChange and onTimeComplete. Submitting validates the phone, code and both password
 * fields in order, stops at the first failure with a toast, and posts only the code and the new
 * password. Two eye icons mask or show each password field independently.
 */
package com.garreno.rsj.ui.user;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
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
import java.util.regex.Pattern;

public class EditPayPsdActivity extends BaseActivity<SendCodeContract.Persenter> implements SendCodeContract.View {

    @BindView(R.id.user_username_email_phone)
    ClearEditText userUsernameEmailPhone;
    @BindView(R.id.user_verifica_code_phone)
    ClearEditText userVerificaCodePhone;
    @BindView(R.id.user_verifica_code_get_phone)
    TextView userVerificaCodeGetPhone;
    @BindView(R.id.user_password)
    ClearEditText userPassword;
    @BindView(R.id.user_password_sure)
    ClearEditText userPasswordSure;

    @BindView(R.id.user_psd_see_iv)
    ImageView userPsdSeeIv;
    @BindView(R.id.user_psd_sure_see_iv)
    ImageView userPsdSureSeeIv;

    /**
     * These are the visibility flags for the two password fields. Each toggle flips its flag
     * first, so the first tap sets it to false and masks the field.
     */
    private boolean psdCanSee = true;
    private boolean psdSureCanSee = true;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_edit_pay_psd;
    }

    @Override
    protected void processLogic() {
        ButterKnife.bind(this);

        setTopTitle("设置支付密码");
        userUsernameEmailPhone.setText(Utils.getUserPhone());
    }

    @Override
    protected SendCodeContract.Persenter getPersenter() {
        return new SendCodePersenter();
    }


    @OnClick({R.id.user_login_btn,
            R.id.user_psd_see_iv,
            R.id.user_psd_sure_see_iv,
            R.id.user_verifica_code_get_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.user_login_btn:
                restPsd();
                break;

            case R.id.user_verifica_code_get_phone:
                sendCode();
                break;

            case R.id.user_psd_see_iv:
                setPsdSeeChange();
                break;

            case R.id.user_psd_sure_see_iv:
                setPsdSureSeeChange();
                break;
        }
    }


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

        // mPersenter is the presenter field inherited from BaseActivity. The button is locked
        // later, in onSendCodeBegin, not here.
        mPersenter.sendCode(phone, "");
    }


    private void restPsd() {
        String phone = userUsernameEmailPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            showToast("手机号格式不正确");
            return;
        }

        String smscode = userVerificaCodePhone.getText().toString();

        if (TextUtils.isEmpty(smscode)) {
            showToast("请输入短信验证码");
            return;
        }

        String newpassword = userPassword.getText().toString();

        if (TextUtils.isEmpty(newpassword)) {
            showToast("密码不能为空");
            return;
        }

        String newpasswordSure = userPasswordSure.getText().toString();

        if (TextUtils.isEmpty(newpasswordSure)) {
            showToast("确认密码不能为空");
            return;
        }


        // Length is checked before the character pattern. "abc12" (5 chars) fails here, while "abc
        // 1234" (8 chars) passes this check and fails the pattern because of the space.
        if (newpassword.length() < 6 || newpassword.length() > 20) {
            showToast("请输入6-20位密码");
            return;
        }
        if (!Pattern.compile("^[0-9a-zA-Z_]{1,}$").matcher(newpassword).matches()) {
            showToast("密码格式不正确(数字、字母或下划线)");
            return;
        }


        // Matching is checked last, so a differing confirmation is reported only once the first
        // password is itself valid.
        if (!newpassword.equals(newpasswordSure)) {
            showToast("两次密码不一致");
            return;
        }


        // The phone number is not among the posted fields; only the SMS code and the new password
        // are sent.
        Map<String, String> allParams = new HashMap<>();

        allParams.put("smscode", smscode);
        allParams.put("newpassword", newpassword);

        RequestClient.getApiInstance().resetpaypwd(allParams)
                .compose(bindToLifecycle())
                .compose(RequestClient.getNoDataExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        // The screen finishes without setting a result, so the caller sees the
                        // same outcome as a back press.
                        showToast("设置成功");
                        finish();
                    }
                });
    }


    private void setPsdSeeChange() {

        psdCanSee = !psdCanSee;

        if (psdCanSee) {
            // HideReturnsTransformationMethod shows the text plainly, while
            // PasswordTransformationMethod masks it.
            userPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            userPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // After the change, the cursor is placed at the end of the existing text. setSelection is
        // skipped when the field is empty.
        String pwdString = userPassword.getText().toString();
        if (!TextUtils.isEmpty(pwdString)) {
            userPassword.setSelection(pwdString.length());
        }

        if (psdCanSee) {
            userPsdSeeIv.setImageResource(R.drawable.user_psd_see_open);
        } else {
            userPsdSeeIv.setImageResource(R.drawable.user_psd_see_close);
        }
    }

    private void setPsdSureSeeChange() {

        // Mirrors setPsdSeeChange for the confirmation field, with its own flag and icon, so the
        // two fields are shown or masked separately.
        psdSureCanSee = !psdSureCanSee;

        if (psdSureCanSee) {
            userPasswordSure.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            userPasswordSure.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        String pwdString = userPasswordSure.getText().toString();
        if (!TextUtils.isEmpty(pwdString)) {
            userPasswordSure.setSelection(pwdString.length());
        }

        if (psdSureCanSee) {
            userPsdSureSeeIv.setImageResource(R.drawable.user_psd_see_open);
        } else {
            userPsdSureSeeIv.setImageResource(R.drawable.user_psd_see_close);
        }
    }


    @Override
    public void onCheckUserType(int type, String des) {

    }

    @Override
    public void onSendCodeBegin(boolean login) {
        // Focus moves to the code field, and the button is locked and marked selected for the
        // countdown. The 60 shown here stays until the first onTimeCountChange replaces it.
        userVerificaCodePhone.requestFocus();
        userVerificaCodeGetPhone.setClickable(false);
        userVerificaCodeGetPhone.setSelected(true);
        userVerificaCodeGetPhone.setText("(60)获取");
    }

    @Override
    public void onSendFailed() {

    }

    @Override
    public void onTimeCountChange(Long number, boolean login) {
        // Each tick writes the remaining count, so 59 is shown as "(59)获取".
        userVerificaCodeGetPhone.setText("(" + number + ")获取");
    }

    @Override
    public void onTimeComplete(boolean login) {
        // Reverses onSendCodeBegin so that a new code can be requested, with retry text on the
        // button.
        userVerificaCodeGetPhone.setSelected(false);
        userVerificaCodeGetPhone.setClickable(true);
        userVerificaCodeGetPhone.setText("重新获取");
    }
}
