/*
 * Shows the account balance screen: four summary amounts at the top and a paged list of balance
 * records below. Setup in processChildLogic builds the row adapter over the list inherited from
 * BaseListActivity and then clears isFirstInact. onResume and onRetryLoad then always reload the
 * summary through getAmountInfo and reload the list only once that flag is false. The base class
 * fetches rows through getObservable and shows them through getAdapter. Buttons lead to top-up,
 * withdrawal and bank card screens, each only after a JumperUtils check passes.
 */
package com.garreno.rsj.ui.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.GetAmountInfoBean;
import com.garreno.rsj.bean.MoneyAmountBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListActivity;
import com.garreno.rsj.utils.JumperUtils;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.ErrorMsgBean;
import com.garreno.toolslibrary.net.ExceptionHandle;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.StatusBarUtils;
import com.garreno.toolslibrary.widget.RecycleViewDivider;

import io.reactivex.Observable;

import java.util.Map;

public class MineSyMoneyActvity extends BaseListActivity<MoneyAmountBean> {

    @BindView(R.id.all_tv)
    TextView all_tv;
    @BindView(R.id.avilible_tv)
    TextView avilible_tv;
    @BindView(R.id.red_tv)
    TextView red_tv;
    @BindView(R.id.djie_tv)
    TextView djie_tv;

    private RecyclerAdapter<MoneyAmountBean> adapter;
    /**
     * Stays true until processChildLogic has built the adapter; onResume and onRetryLoad skip
     * getListData while it is true.
     */
    private boolean isFirstInact = true;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_acout_balance;
    }

    @Override
    protected void processChildLogic() {
        // ButterKnife.bind(this) must run before any @BindView field is read; it binds against the
        // window's decor view.
        setTopTitle("账户余额");
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarAlpha(this, 0);
        // The adapter wraps the inherited list itself, so rows shown are whatever the base class
        // loads into that list.
        adapter = new RecyclerAdapter<MoneyAmountBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder viewHolder, MoneyAmountBean bean, int position) {
                viewHolder.setText(R.id.tv_name, bean.getType_name());
                // Each row shows type name, amount and creation time as returned, with no
                // formatting.
                viewHolder.setText(R.id.tv_num, bean.getAmount());
                viewHolder.setText(R.id.tv_time, bean.getCreate_time());
            }

            @Override
            protected int getLayoutIdType(int dataType) {
                return R.layout.mine_list_item_amount;
            }
        };
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, R.color.bgColor));
        // Set last, after the adapter exists, so a later onResume can safely call getListData.
        isFirstInact = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The summary is fetched on every resume, so the totals update after returning from the
        // top-up or withdrawal screens.
        getAmountInfo();
        if (!isFirstInact) {
            getListData();
        }
    }


    private void getAmountInfo() {
        // RequestClient's exception scheduler is applied first and bindToLifecycle second; the
        // lifecycle binding ends the subscription when the activity's lifecycle ends, so onResult
        // does not touch views of a destroyed screen.
        RequestClient.getApiInstance()
                .getAmountInfo()
                .compose(RequestClient.getExceptionScheduler())
                .compose(this.<BaseResultBean<GetAmountInfoBean>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<GetAmountInfoBean>>(this, BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                    @Override
                    public void onResult(BaseResultBean<GetAmountInfoBean> result) {
                        // result.getData() is read without a null check, so a success response
                        // with no data fails here.
                        all_tv.setText(result.getData().getTotal_amount());
                        // Joining with an empty string makes the value text, so setText does not
                        // treat a numeric value as a string resource id.
                        avilible_tv.setText("" + result.getData().getAvailable_amount());
                        red_tv.setText(result.getData().getRed_packet_amount() + "");
                        djie_tv.setText(result.getData().getFrozen_amount());
                    }
                });
    }

    @Override
    public void onRequstSuccess(boolean isRefresh) {

    }

    @Override
    public void onRequstError(boolean isRefresh, ErrorMsgBean msg, ExceptionHandle.ResponeThrowable responeThrowable) {

    }

    /**
     * Retry repeats the resume logic: the summary always, the list only after setup.
     */
    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        getAmountInfo();
        if (!isFirstInact) {
            getListData();
        }
    }

    /**
     * Each destination is opened only when JumperUtils.CheckIsAutherCheck returns true; when it
     * returns false nothing starts here.
     */
    @OnClick({R.id.button_left, R.id.button_right, R.id.lt_bandcard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_right://充值
                if (JumperUtils.CheckIsAutherCheck(this, false)) {
                    startActivity(new Intent(this, ChargeActivity.class));
                }
                break;
            case R.id.button_left://提现
                if (JumperUtils.CheckIsAutherCheck(this, false)) {
                    startActivity(new Intent(this, GetMoneyActivity.class));
                }
                break;
            case R.id.lt_bandcard://银行卡
                if (JumperUtils.CheckIsAutherCheck(this, false)) {
                    startActivity(new Intent(this, MineBandcardListActvity.class));
                }
                break;
        }
    }

    /**
     * The query map from the base class is passed unchanged to the balance-list request.
     */
    @Override
    public Observable<BaseResultBean<ResultListBean<MoneyAmountBean>>> getObservable(@NonNull Map<String, String> map) {
        return RequestClient.getApiInstance().getAmountList(map);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }

}
