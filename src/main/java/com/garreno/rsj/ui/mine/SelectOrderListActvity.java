/*
 * Shows the user's orders from the complaint order endpoint so one can be picked. BaseListActivity
 * loads pages through getObservable into the shared list and displays them with getAdapter.
 * processChildLogic builds that adapter over the same list and sets a row click handler. Tapping a
 * row either refuses with a toast or returns the order to the caller with result code 300 and
 * closes.
 */
package com.garreno.rsj.ui.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.OrderBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListActivity;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.widget.RecycleViewDivider;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.Map;

public class SelectOrderListActvity extends BaseListActivity<OrderBean> {

    private RecyclerAdapter<OrderBean> adapter;


    @Override
    protected void processChildLogic() {
        setTopTitle("订单选择");

        // The adapter wraps the base class's list itself, so rows show whatever the base class has
        // loaded into it.
        adapter = new RecyclerAdapter<OrderBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder holder, OrderBean data, int position) {
                holder.setText(R.id.start_address_tv,data.getStart_place());
                holder.setText(R.id.end_address_tv,data.getEnd_place());
                holder.setText(R.id.tv_timr,data.getStarttime());
                holder.setText(R.id.order_number_tv,"订单编号："+data.getSn());
                holder.setText(R.id.orderstatus,data.getOrderComplaintText());


            }

            @Override
            protected int getLayoutIdType(int type) {
                return R.layout.select_order_item;
            }
        };
        recyclerView.addItemDecoration(
                new RecycleViewDivider(this, 0, 6, R.color.bgColor));
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A complaint flag of "0" marks the order as already complained about, per the
                // toast, so it is not returned.
                if (list.get(position).getOrderComplaint().equals("0")){
                    showToast("此订单已投诉，不能再次投诉");
                }else{
                    Intent intent = new Intent();

                    // The cast requires OrderBean to be Serializable; the caller reads it back
                    // under the "order" key.
                    intent.putExtra("order", (Serializable) list.get(position));
                    // The caller must check for result code 300 in onActivityResult to receive the
                    // chosen order.
                    setResult(300,intent);
                    finish();
                }
            }
        });
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<OrderBean>>> getObservable(@NonNull Map<String, String> params) {
        return RequestClient.getApiInstance().complaintOrderList(params);
    }

    @Override
    @NonNull
    public RecyclerAdapter getAdapter() {
        return adapter;
    }


}
