/*
 * Validates registration input and builds one of two form maps. The first holds phone, SMS code
 * and referee code; the second uses username, smscode, unionid and wx_info, with an optional
 * password. Both maps go through postData to the shared register endpoint, and the outcome is
 * reported to the view.
 */
package com.garreno.rsj.presenter;

import android.text.TextUtils;

import com.garreno.rsj.bean.ParentBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.presenter.contract.RegisterContract;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.RegexUtils;
import com.garreno.toolslibrary.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends RegisterContract.Persenter {

    @Override
    public void getProtocol() {

    }

    @Override
    public void register(String mobile, String code, String markCode) {
        // The first failing check shows a toast and returns, so nothing is posted. The order is
        // empty mobile, malformed mobile, then empty code.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            showToast("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入短信验证码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("captcha", code);
        map.put("group_id", "2");
        // Type "2" and the referee code are what differ from the phone-login payload in
        // LoginPresenter.
        map.put("type", "2");
        map.put("referee", markCode);
        postData(map);
    }

    @Override
    public void register(String mobile, String code, String unionId, String wxInfo, String pw) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            showToast("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入短信验证码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("username", mobile);
        map.put("smscode", code);
        map.put("unionid", unionId);
        map.put("wx_info", wxInfo);
        // Password fields are added only when pw is non-empty, and repassword repeats the same
        // value so the pair always matches.
        if(!TextUtils.isEmpty(pw)) {
            map.put("password", pw);
            map.put("repassword", pw);
        }
        postData(map);
    }

    private void postData(Map<String, String> map) {
        RequestClient.getApiInstance().register(map)
                .compose(RequestClient.<BaseResultBean<ParentBean>>getExceptionScheduler())
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<ParentBean>>(mView) {
                    @Override
                    public void onResult(BaseResultBean<ParentBean> result) {
                        mView.registerSuccess(result.getData().getUserinfo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike LoginPresenter, every error, not only ServerException, calls
                        // registerFailed, and it does so after BaseObserver has handled the error.
                        super.onError(e);
                        mView.registerFailed();
                    }
                });
    }
}
