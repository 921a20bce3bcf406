/*
 * Declares the login screen's MVP contract. The View receives either a LoginBean on success or a
 * failure signal. The presenter offers phone-and-code login, one-key login and one-key
 * registration, and the last two take an access token obtained beforehand.
 */
package com.garreno.rsj.presenter.contract;

import android.content.Context;

import com.garreno.rsj.bean.LoginBean;
import com.garreno.toolslibrary.base.BasePresenter;
import com.garreno.toolslibrary.base.BaseView;

/**
 * 登录
 */
public interface LoginContract {

    interface View extends BaseView {

        void onLoginSuccess(LoginBean loginBean);

        void onLoginFailed();
    }

    abstract class Persenter extends BasePresenter<View> {

        /**
         * 手机号 + 验证码登录
         */
        public abstract void loginByCount(String phone, String code);

        /**
         * 一键登录
         */
        public abstract void oneKeyloginByCount(Context context, String AccessToken);

        /**
         * 一键登录的注册
         */
        public abstract void oneKeyRegister(Context context, String AccessToken, String code);
    }
}
