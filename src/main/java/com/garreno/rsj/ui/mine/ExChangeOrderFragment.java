/*
 * One page of exchange orders filtered by status. show puts the status into the fragment's
 * arguments. processChildLogic reads it back and builds an adapter over the base class's list.
 * getObservable adds the status to the request map that the base class supplies.
 */
package com.garreno.rsj.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.ExChangeOrderBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListFragment;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;

import io.reactivex.Observable;

import java.util.Map;

public class ExChangeOrderFragment extends BaseListFragment<ExChangeOrderBean> {
    private int status;
    private RecyclerAdapter<ExChangeOrderBean> adapter;

    /**
     * Use this factory, because processChildLogic reads the status from the arguments set here.
     */
    public static ExChangeOrderFragment show(int status) {
        ExChangeOrderFragment fmt = new ExChangeOrderFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fmt.setArguments(args);
        return fmt;
    }


    @Override
    protected void processChildLogic() {
        // Reads the status before the adapter is built and before any request is made.
        status = getArguments().getInt("status");
        adapter = new RecyclerAdapter<ExChangeOrderBean>(list) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.mine_list_item_exchange_order;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, ExChangeOrderBean item, int pos) {
                holder.setText(R.id.order_number, "订单编号：" + item.getSn());
                holder.setText(R.id.order_time, "订单时间：" + item.getCreate_time());
                holder.setText(R.id.order_phone, "手机号：" + item.getMobile());
                // Status 0 shows 等待充值 (waiting for top-up), and any other value shows 充值完成 (top-up
                // done).
                holder.setText(R.id.order_status, item.getStatus() == 0 ? "等待充值" : "充值完成");
                holder.setText(R.id.order_status, item.getStatus() == 0 ? "等待充值" : "充值完成");
                holder.setText(R.id.order_price_tv, item.getMoney());
            }
        };
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<ExChangeOrderBean>>> getObservable
            (@NonNull Map<String, String> map) {
        // The status is sent as text; for example, the second tab sends "1".
        map.put("status", status + "");
        return RequestClient.getApiInstance().integrallists(map);
    }


    @Override
    @NonNull
    public RecyclerAdapter getAdapter() {
        return adapter;
    }
}
