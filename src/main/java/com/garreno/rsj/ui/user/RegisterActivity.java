/*
 * Runs the registration screen. processLogic binds the views and attaches a SendCodePersenter, and
 * clicks on the back row, the code button and the submit button are routed through onViewClicked.
 * The callback methods update the code button during a countdown or return the new account to the
 * caller. register() sends the trimmed account and the entered code to the screen's
 * RegisterPresenter, and on success the LoginBean goes back in the result Intent.
 */
package com.garreno.rsj.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.garreno.rsj.R;
import com.garreno.rsj.bean.LoginBean;
import com.garreno.rsj.presenter.RegisterPresenter;
import com.garreno.rsj.presenter.SendCodePersenter;
import com.garreno.rsj.presenter.contract.RegisterContract;
import com.garreno.rsj.presenter.contract.SendCodeContract;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.widget.ClearEditText;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View,SendCodeContract.View {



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
    /**
     * Second presenter, separate from the one built by getPersenter(). It is attached in
     * processLogic and detached in onDestroy, so it must not be used before the first or after the
     * second.
     */
    private SendCodePersenter sendCodePersenter;

    @Override
    protected RegisterPresenter getPersenter() {
        // A new RegisterPresenter is built on each call.
        return new RegisterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_register;
    }

    @Override
    protected void processLogic() {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.whiteColor));
        // Fields annotated with BindView stay null until this call, so nothing before it may touch
        // them.
        ButterKnife.bind(this);
        sendCodePersenter = new SendCodePersenter();
        sendCodePersenter.attachView(this);


    }

    private void register() {
        // Only the account is trimmed; the code is passed exactly as typed, and the third argument
        // is always an empty string.
        String account = userLoginUsernameEmailPhone.getText().toString().trim();
        String code_account = userRegisterVerificaCodePhone.getText().toString();
        mPersenter.register(account,code_account,"");

    }

    @Override
    public void onCheckUserType(int type, String loginName) {

    }

    @Override
    public void onSendFailed() {

    }

    @Override
    public void onGetProtocol(String htmlContent) {

    }

    @Override
    public void onSendCodeBegin(boolean isEmail) {
        // The button is made unclickable and selected while the countdown runs, which blocks
        // repeated requests; its label starts with 60 in parentheses.
        userRegisterVerificaCodePhone.requestFocus();
        userRegisterVerificaCodeGetPhone.setClickable(false);
        userRegisterVerificaCodeGetPhone.setSelected(true);
        userRegisterVerificaCodeGetPhone.setText("(60)获取");
    }

    @Override
    public void onTimeCountChange(Long yushu, boolean isEmail) {
        // Example: a yushu of 42 shows (42) before the fixed suffix.
        userRegisterVerificaCodeGetPhone.setText("(" + yushu + ")获取");
    }

    @Override
    public void onTimeComplete(boolean isEmail) {
        // Reverses onSendCodeBegin: it deselects and re-enables the button and swaps in the retry
        // label.
        userRegisterVerificaCodeGetPhone.setSelected(false);
        userRegisterVerificaCodeGetPhone.setClickable(true);
        userRegisterVerificaCodeGetPhone.setText("重新获取");
    }

    @Override
    public void registerSuccess(LoginBean loginBean) {
        showToast("注册成功");
        Intent intent = new Intent();
        intent.putExtra("bean", loginBean);
        // The caller receives result code 400, with the bean stored under the key bean, when this
        // screen finishes.
        setResult(400,intent);
        finish();
    }

    @Override
    public void registerFailed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sendCodePersenter.detachView();
    }

    @OnClick({R.id.user_login_register, R.id.user_register_verifica_code_get_phone, R.id.user_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_login_register:
                finish();
                break;
            case R.id.user_register_verifica_code_get_phone:
                // The code is requested for the trimmed account field, not the code field.
                String codeAccount = userLoginUsernameEmailPhone.getText().toString().trim();
                sendCodePersenter.sendCode(codeAccount,"type");
                break;
            case R.id.user_login_btn:
                register();
                break;
            default:
                break;
        }
    }
}
