/*
 * Declares the registration MVP contract: one register overload for phone-and-code sign-up,
 * another that also carries an id, info and a password, and a protocol fetch that hands HTML to
 * the View.
 */
package com.garreno.rsj.presenter.contract;

import com.garreno.rsj.bean.LoginBean;
import com.garreno.toolslibrary.base.BasePresenter;
import com.garreno.toolslibrary.base.BaseView;

/**
 * 注册
 */
public interface RegisterContract {

    interface View extends BaseView {

        void registerSuccess(LoginBean loginBean);

        void registerFailed();

        void onGetProtocol(String htmlContent);
    }

    abstract class Persenter extends BasePresenter<View> {

        public abstract void register(String mobile, String code, String markCode);

        public abstract void register(String mobile, String code, String unionId, String wxInfo, String pw);

        /**
         * 获取注册协议
         */
        public abstract void getProtocol();
    }
}
