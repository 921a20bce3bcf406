/*
 * Form for adding a bank card. Each resume fetches the bank list into bankList. The ltselect
 * button offers those bank names in a wheel dialog, and the chosen entry sets bank_tv and bankid.
 * sure_tv runs saveData, which requires all four fields, sends the bank id, card number and
 * opening bank to addUserBankCard, and closes the activity on success. The name field is prefilled
 * from Utils.getUserRealName().
 */
package com.garreno.rsj.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.SysBankItemBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.widget.wheeldia.MyWheelDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddbandCardActivity extends BaseActivity {
    @BindView(R.id.bank_tv)
    TextView bank_tv;
    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.card_et)
    EditText card_et;
    @BindView(R.id.khhang_et)
    EditText khhang_et;
    /**
     * Null until the first getSysBankList reply arrives, and replaced on every resume.
     */
    private List<SysBankItemBean> bankList;
    /**
     * Set only by a pick in the wheel dialog; saveData sends it as bank_id.
     */
    private String bankid = "";

    @Override
    protected void processLogic() {
        setTopTitle("添加银行卡");
        ButterKnife.bind(this);
        name_et.setText(Utils.getUserRealName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes bankList whenever the user returns to this screen.
        getAmountInfo();
    }

    private void getAmountInfo() {
        RequestClient.getApiInstance().getSysBankList().compose(RequestClient.<BaseResultBean<ResultListBean<SysBankItemBean>>>getExceptionScheduler()).compose(bindToLifecycle()).subscribe(new BaseObserver<BaseResultBean<ResultListBean<SysBankItemBean>>>() {
            @Override
            public void onResult(BaseResultBean<ResultListBean<SysBankItemBean>> bean) {
                bankList = bean.getData().getList();
            }
        }) ;
    }

    private void saveData() {
        String    name = name_et.getText().toString().trim();
        // Each check shows a toast and stops at the first empty field, in the order name, bank,
        // card number, opening bank.
        if (TextUtils.isEmpty(name)) {showToast("请输入姓名");return;}
        String bank = bank_tv.getText().toString().trim();
        if (TextUtils.isEmpty(bank)) {showToast("请选择银行");return;}
        String card = card_et.getText().toString().trim();
        if (TextUtils.isEmpty(card)) {showToast("请输入卡号");return;}
        String khName = khhang_et.getText().toString().trim();
        if (TextUtils.isEmpty(khName)) {showToast("请输入开户行");return;}

        Map<String, String> map = new HashMap<>();
               map.put("bank_id", bankid);
        map.put("bankcard_no", card);
        map.put("opening_bank", khName);
        RequestClient.getApiInstance().addUserBankCard(map).compose(RequestClient.<BaseResultBean>getNoDataExceptionScheduler()).compose(bindToLifecycle()).subscribe(new BaseObserver<BaseResultBean>() {
            @Override
            public void onResult(BaseResultBean bean) {
                showToast("添加成功");
               // The form closes only after the server confirms the card was added.
               finish();
            }
        });
    }

    @OnClick({R.id.ltselect, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ltselect:
                List<String> bankNames = new ArrayList<>();
                // bankNames keeps bankList's order, so the index the dialog returns maps straight
                // back into bankList.
                if (bankList != null) {
                    for (int i = 0; i < bankList.size(); i++) {
                        bankNames.add(bankList.get(i).getBank_name());
                    }
                }
                if (bankNames.size() > 0) {
                    new MyWheelDialog(this, bankNames, "") {
                        @Override
                        public void onListItemClick(int index, String title) {
                            bank_tv.setText(bankList.get(index).getBank_name());
                            //选中添加bankid
                            for (int i = 0; i < bankList.size(); i++) {
                                bankList.get(i).setSelect(false);
                            }
                            bankList.get(index).setSelect(true);
                            bankid = bankList.get(index).getId();
                        }
                    }.show();
                } else {
                    // Shown when the list has not loaded yet or came back empty.
                    showToast("获取银行列表失败");
                }
                break;
            case R.id.sure_tv:
                saveData();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_addbandcard;
    }
}
