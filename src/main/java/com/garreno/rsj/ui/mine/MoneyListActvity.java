/*
 * Shows the fund details list: BaseListActivity loads pages through getObservable from the
 * money-log request and shows them with the adapter built in processChildLogic. Each row shows
 * type, time and amount; the amount always has a minus sign in front.
 */
package com.garreno.rsj.ui.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.MoneyListBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListActivity;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.widget.RecycleViewDivider;

import io.reactivex.Observable;

import java.util.Map;

public class MoneyListActvity extends BaseListActivity<MoneyListBean> {

    private RecyclerAdapter<MoneyListBean> adapter;

    @Override
    protected void processChildLogic() {
        setTopTitle("资金明细");
        // Built over the inherited list, so the base class's data changes are what the rows
        // display.
        adapter = new RecyclerAdapter<MoneyListBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder viewHolder, MoneyListBean bean, int position) {
                ImageView iv = (ImageView) viewHolder.findViewById(R.id.icon_iv);
                viewHolder.setText(R.id.title_tv, bean.getType());
                viewHolder.setText(R.id.time_tv, bean.getCreate_time());
                // The minus is added as text, so a pay_money of "12.50" shows as "-12.50"; a value
                // that already has a minus would show two.
                viewHolder.setText(R.id.point_tv, "-" + bean.getPay_money());
            }

            @Override
            protected int getLayoutIdType(int dataType) {
                return R.layout.mine_list_item_money;
            }
        };
        // A 6-unit divider in the bgColor colour separates the rows, more space than the balance
        // screen's 1.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 6, R.color.bgColor));
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<MoneyListBean>>> getObservable(@NonNull Map<String, String> map) {
        // The paging and filter map from the base class is passed straight to getMoneylog.
        return RequestClient.getApiInstance().getMoneylog(map);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }

}
