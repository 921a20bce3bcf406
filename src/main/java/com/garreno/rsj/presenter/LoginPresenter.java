/*
 * Handles three login flows for the login view: phone plus SMS code, one-key login with an access
 * token, and one-key registration. Each flow builds a form map and sends it through the shared
 * Api, using getExceptionScheduler and the view's lifecycle binding. The returned user info goes
 * to onLoginSuccess. Server-reported failures call onLoginFailed before BaseObserver's own error
 * handling runs.
 */
package com.garreno.rsj.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garreno.rsj.bean.OneLoginBean;
import com.garreno.rsj.bean.ParentBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.presenter.contract.LoginContract;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.ExceptionHandle;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.RegexUtils;
import com.garreno.toolslibrary.utils.ToastUtils;
import com.garreno.toolslibrary.widget.MyDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends LoginContract.Persenter {
    @Override
    public void loginByCount(String phone,String code) {
        // The checks run in this order: empty phone, malformed phone, then empty code. The first
        // failure shows a toast and returns without sending a request.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // Posted to the register endpoint with type "1"; RegisterPresenter sends the same keys
        // with type "2" plus a referee code.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captcha", code);
        map.put("group_id", "2");
        map.put("type", "1");


        RequestClient.getApiInstance().register(map)
                .compose(RequestClient.<BaseResultBean<ParentBean>>getExceptionScheduler())
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<ParentBean>>(mView) {
                    @Override
                    public void onResult(BaseResultBean<ParentBean> result) {
                        // getExceptionScheduler only lets through code 1 with non-null data, so
                        // getData() here is not null.
                        mView.onLoginSuccess(result.getData().getUserinfo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only server-reported failures, meaning a code other than 1 or missing
                        // data, notify the view; network and other errors are left to
                        // BaseObserver.
                        if (e instanceof ExceptionHandle.ServerException) {
                           mView.onLoginFailed();
                        }
                        super.onError(e);
                    }
                });
    }

    @Override
    public void oneKeyloginByCount(Context context, String AccessToken) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", AccessToken);
        map.put("group", "2");


        RequestClient.getApiInstance().oneKeyLogin(map)
                .compose(RequestClient.<BaseResultBean<OneLoginBean>>getExceptionScheduler())
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<OneLoginBean>>(mView) {
                    @Override
                    public void onResult(BaseResultBean<OneLoginBean> result) {
                        // Type 0 does not log in. Instead, a dialog shows the server message, and
                        // confirming it calls oneKeyRegister with the same token and an empty
                        // referee code. Any other type is treated as a completed login.
                        if(result.getData().getType()==0) {
                            MyDialog dialog = new MyDialog(context, result.getData().getMsg()) {
                                @Override
                                public void onRight() {
                                    String markCode = result.getData().getMsg();
                                    oneKeyRegister(context, AccessToken, "");
                                    super.onRight();
                                }
                            };
                            dialog.show();
                            ToastUtils.showShort(result.getData().getMsg());
                        }
                        else {
                            mView.onLoginSuccess(result.getData().getUserinfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ExceptionHandle.ServerException) {
                            mView.onLoginFailed();
                        }
                        super.onError(e);
                    }
                });
    }

    @Override
    public void oneKeyRegister(Context context, String AccessToken, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", AccessToken);
        map.put("group", "2");
        // The referee key is sent even when empty, as it is when the call comes from the dialog in
        // oneKeyloginByCount.
        map.put("referee", code);

        RequestClient.getApiInstance().oneKeyRegister(map)
                .compose(RequestClient.<BaseResultBean<OneLoginBean>>getExceptionScheduler())
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<OneLoginBean>>(mView) {
                    @Override
                    public void onResult(BaseResultBean<OneLoginBean> result) {
                        // Success and failure are handled the same way as in the other two login
                        // flows.
                        mView.onLoginSuccess(result.getData().getUserinfo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ExceptionHandle.ServerException) {
                            mView.onLoginFailed();
                        }
                        super.onError(e);
                    }
                });

    }
}
