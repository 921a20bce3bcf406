/*
 * Shows the user's VIP purchase records as a list in a BaseListActivity. processChildLogic builds
 * the adapter over the inherited list, getObservable gives the base class the request for each
 * load, and getAdapter returns the adapter that was built.
 */
package com.garreno.rsj.ui.mine;

import android.support.annotation.NonNull;
import android.view.View;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.VipRecordBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListActivity;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.widget.RecycleViewDivider;

import io.reactivex.Observable;

import java.util.Map;

public class VipRecordListActvity extends BaseListActivity<VipRecordBean> {

    private RecyclerAdapter<VipRecordBean> adapter;

    @Override
    protected void processChildLogic() {
        setTopTitle("消费记录");
        // The adapter wraps the inherited list, so each row shows whatever records the base class
        // has put into that list.
        adapter = new RecyclerAdapter<VipRecordBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder viewHodler, VipRecordBean bean, int position) {
                viewHodler.setText(R.id.title_tv,bean.getTitle());
                viewHodler.setText(R.id.time_tv,bean.getTime());
                viewHodler.setText(R.id.price_tv,bean.getPrice());
                viewHodler.setText(R.id.priceinfo_tv,bean.getStatus_text());
            }

            @Override
            protected int getLayoutIdType(int position) {
                // Every position uses the same row layout, so the list has only one view type.
                return R.layout.vip_list_item_record;
            }
        };
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0, 1, R.color.bgColor));
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });



    }

    @Override
    public Observable<BaseResultBean<ResultListBean<VipRecordBean>>> getObservable(@NonNull Map<String, String> map) {
        // Passes the caller's parameter map straight to vipGetOrderList without changing it.
        return RequestClient.getApiInstance().vipGetOrderList(map);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        // Returns the adapter created in processChildLogic, so it is null if this is called before
        // that method runs.
        return adapter;
    }
}
