/*
 * Withdraws money from the user's balance or red packet balance to a chosen bank card. Each resume
 * fetches the card list and the amount info. The amount info fills the frozen-amount notice and
 * both available amounts, and the input hint shows whichever amount the selected tab
 * (getMoneyType) points to. Tapping a tab switches the type and hint, and the bank row opens a
 * dialog that records an index into the fetched list. The confirm button checks the input against
 * the fetched values before sending the withdraw request, and the screen closes once it succeeds.
 */
package com.garreno.rsj.ui.mine;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.BankItemBean;
import com.garreno.rsj.bean.GetAmountInfoBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.dialog.SelectBankDilog;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.ConvertUtils;
import com.garreno.toolslibrary.utils.KeyboardUtils;
import com.garreno.toolslibrary.utils.MoneyValueFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetMoneyActivity extends BaseActivity {

    @BindView(R.id.bank_tv)
    TextView bank_tv;
    @BindView(R.id.tixianmount_et)
    EditText  tixianmount_et;

    /**
     * Card list from the last getMinebankList response; it stays null until one arrives, and while
     * null the bank picker does nothing.
     */
    private List<BankItemBean> mbankList;
    /**
     * Index into mbankList picked in the dialog; -1 means no card is chosen, and saveData stops
     * with a toast.
     */
    private int               banSelect_pos = -1;

    @BindView(R.id.djie_tv)
    TextView  djie_tv;

    /**
     * Both amounts start at -1 so saveData can tell that getAmountInfo has not answered yet and
     * refuse to withdraw.
     */
    private float           avilibale_money       = -1;
    private float           red_money             = -1;
    @BindView(R.id.yue_tv)
    TextView                yue_tv;
    @BindView(R.id.redcard_tv)
    TextView                redcard_tv;
    // 1 = balance withdrawal, 2 = red packet withdrawal
    private int             getMoneyType          = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_getmoney;
    }

    @Override
    protected void processLogic() {
        setTopTitle("余额提现");
        ButterKnife.bind(this);
        // The filter is set to 2 digits; saveData later sends the text as typed, not the parsed
        // float.
        tixianmount_et.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
    }

    @Override
    protected void onResume() {
        // Both requests rerun on every resume, so coming back to this screen picks up cards or
        // amounts changed elsewhere.
        super.onResume();
        getMinebankList();
        getAmountInfo();
    }

    private void getAmountInfo() {
        // bindToLifecycle ties the subscription to this activity's lifecycle so the callback does
        // not touch views after the screen is gone.
        RequestClient.getApiInstance().getAmountInfo().compose(RequestClient.getExceptionScheduler()).compose(this.bindToLifecycle()).subscribe(new BaseObserver<BaseResultBean<GetAmountInfoBean>>() {
            @Override
            public void onResult(BaseResultBean<GetAmountInfoBean> data) {


                djie_tv.setText("有" + data.getData().getFrozen_amount() + "元冻结金额不可转出");

                avilibale_money = data.getData().getAvailable_amount();

                red_money = data.getData().getRed_packet_amount();
                // Refresh the hint now that the amounts are known, for whichever type is selected.
                setMoneyTypeView();

            }
        });
    }

    private void setMoneyTypeView() {
        // The hint is built from the float, e.g. 100.5 shows as "100.5"; a type other than 1 or 2
        // leaves the hint unchanged.
        if(getMoneyType == 1)
        tixianmount_et.setHint("可提现余额"+avilibale_money+"元");
        else if(getMoneyType == 2)
            tixianmount_et.setHint("可提现红包余额"+red_money+"元");

    }

    private void getMinebankList() {
        Map<String, String> map = new HashMap<>();
        RequestClient.getApiInstance().getUserBankCardList(map).compose(RequestClient.getExceptionScheduler()).compose(this.bindToLifecycle()).subscribe(new BaseObserver<BaseResultBean<ResultListBean<BankItemBean>>>() {
            @Override
            public void onResult(BaseResultBean<ResultListBean<BankItemBean>> tBaseResultBean) {
                mbankList = tBaseResultBean.getData().getList();
            }


        });
    }

    @OnClick({R.id.selectbank_lt, R.id.sure_tv,R.id.yue_tv, R.id.redcard_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.redcard_tv:
                // The red packet and balance cases mirror each other: swap text colors and
                // left/right backgrounds, set the type, then refresh the hint.
                yue_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                redcard_tv.setTextColor(getResources().getColor(R.color.whiteColor));

                yue_tv.setBackgroundResource(R.drawable.getmoney_top_white_left);
                redcard_tv.setBackgroundResource(R.drawable.getmoney_top_yellow_right);

                getMoneyType = 2;
                setMoneyTypeView();
                break;
            case R.id.selectbank_lt:
                // Without a loaded list the tap does nothing.
                if (mbankList != null) {
                    SelectBankDilog.newInstance(mbankList).setListener(new SelectBankDilog.onSureListener() {
                        @Override
                        public void onSureClick(int pos) {
                            // pos indexes mbankList; saveData reads the card id from that same
                            // list at this index.
                            banSelect_pos = pos;
                            bank_tv.setText(mbankList.get(pos).getBank().getBank_name());
                        }
                    }).show(getSupportFragmentManager());
                }
                break;
            case R.id.sure_tv:
                saveData();
                break;

            case R.id.yue_tv:
                yue_tv.setTextColor(getResources().getColor(R.color.whiteColor));
                redcard_tv.setTextColor(getResources().getColor(R.color.primaryColor));

                yue_tv.setBackgroundResource(R.drawable.getmoney_top_yellow_left);
                redcard_tv.setBackgroundResource(R.drawable.getmoney_top_white_right);

                getMoneyType = 1;
                setMoneyTypeView();
                break;
        }
    }

    private void saveData() {
        KeyboardUtils.hideKeyboard(GetMoneyActivity.this, tixianmount_et);
        float avilibale_money2 = 0;
        // Any type other than 1 is checked against the red packet amount.
        if(getMoneyType == 1) {
            avilibale_money2 = avilibale_money;
        }else {
            avilibale_money2 = red_money;
        }
        // A negative value here means the amount info has not loaded.
        if (avilibale_money2 < 0) {
            showToast("获取提现信息有误，请稍后再试~");
            return;
        }
        if (banSelect_pos < 0) {
            showToast("请添加银行卡");
            return;
        }
        String amountStr = tixianmount_et.getText().toString().trim();

        if(TextUtils.isEmpty(amountStr)){
            showToast("请输入提现金额");
            return;
        }

        // Parsed with 0 as the fallback. E.g. with 100.5 available, the input "120" gives 120 >
        // 100.5, so the request is blocked, while "100.5" passes because an equal amount is
        // allowed.
        float amountFloat = ConvertUtils.stringToFloat(amountStr.trim(), 0);
        if (avilibale_money2 < amountFloat) {
            showToast("提现余额不足");

            return;
        }


        Map<String, String> map = new HashMap<>();
        map.put("bankcard_id", mbankList.get(banSelect_pos).getId());
        map.put("amount", amountStr);
        // withdrawal_type carries getMoneyType as text, "1" or "2".
        map.put("withdrawal_type", getMoneyType+"");

        RequestClient.getApiInstance().withdraw(map).compose(RequestClient.getNoDataExceptionScheduler()).compose(this.bindToLifecycle()).subscribe(new BaseObserver<BaseResultBean>() {
            @Override
            public void onResult(BaseResultBean tBaseResultBean) {

                // The screen closes only after the server accepts the request.
                showToast("申请提现成功");
                finish();


            }


        });
    }


}
