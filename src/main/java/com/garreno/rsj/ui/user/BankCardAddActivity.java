/*
 * Collects a phone number, cardholder name, card number and branch name, checks them in a fixed
 * order, and posts them to the card-adding API. Each check shows a toast and returns on its first
 * failure, so one tap reports one problem. A tap on add_tv reaches postdata through the
 * ButterKnife binding made in processLogic. On success the screen sets result code 400 and closes,
 * which lets the caller tell a completed add from a plain back press.
 */
package com.garreno.rsj.ui.user;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.net.RequestClient;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.BankCheck;
import com.garreno.toolslibrary.utils.RegexUtils;
import com.garreno.toolslibrary.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class BankCardAddActivity extends BaseActivity {

    @BindView(R.id.phone_tv)
    ClearEditText phoneTv;
    @BindView(R.id.add_address_name)
    ClearEditText addAddressName;
    @BindView(R.id.bank_num)
    ClearEditText bankNum;
    @BindView(R.id.bank_address)
    ClearEditText bankAddress;
    @BindView(R.id.add_tv)
    TextView addTv;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_add_bankcard;
    }

    @Override
    protected void processLogic() {
        // This must run before any bound field is read, because phoneTv and the other views stay
        // null until bind runs.
        ButterKnife.bind(this);

        setTopTitle("添加银行卡");
    }

    private void postdata() {
        String mobile = phoneTv.getText().toString();
        String account_number = bankNum.getText().toString();
        String realname = addAddressName.getText().toString();
        String branch_bank_name = bankAddress.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        // The format is checked only after emptiness, so an empty field gets the "enter" message
        // rather than the format one.
        if (!RegexUtils.isMobileSimple(mobile)) {
            showToast("手机号格式不正确");
            return;
        }

        if (TextUtils.isEmpty(realname)) {
            showToast("请输入持卡人姓名");
            return;
        }

        if (TextUtils.isEmpty(account_number)) {
            showToast("请输入银行卡号");
            return;
        }

        if (!BankCheck.checkBankCard(account_number)) {
            showToast("银行卡号不合法!");
            return;
        }

        if (TextUtils.isEmpty(branch_bank_name)) {
            showToast("请输入持卡人姓名");
            return;
        }


        // The keys are the request field names the API receives. The values are the raw field
        // text, with no trimming.
        Map<String, String> allParams = new HashMap<>();
        allParams.put("realname", realname);
        allParams.put("mobile", mobile);
        allParams.put("account_number", account_number);
        allParams.put("branch_bank_name", branch_bank_name);

        RequestClient.getApiInstance().addBanckCard(allParams)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        showToast("添加成功");
                        // The result code is set before finish so that it is delivered to the
                        // launching activity.
                        setResult(400);
                        finish();
                    }
                });
    }

    @OnClick(R.id.add_tv)
    public void onViewClicked() {
        postdata();
    }
}
