/*
 * Shows a paged list of point records. The base list activity drives loading through getObservable
 * and displays the rows using the adapter built in processChildLogic.
 */
package com.garreno.rsj.ui.mine;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.PointBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListActivity;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.widget.RecycleViewDivider;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 积分明细
 */
public class PointListActivity extends BaseListActivity<PointBean> {
    private RecyclerAdapter<PointBean> adapter;

    @Override
    protected void processChildLogic() {
        setTopTitle("积分明细");
        // The adapter is built on the inherited list field, which the base list activity fills as
        // pages load.
        adapter = new RecyclerAdapter<PointBean>(list) {
            // Type 0 is a gain and gets the plus icon and sign; any other type is a deduction. For
            // example, size 20 shows as +20 for type 0 and as -20 for type 1.
            @Override
            protected void bindData(RecyclerViewHolder holder, PointBean bean, int position) {
                ((ImageView) holder.findViewById(R.id.icon_iv)).setImageResource(bean.getType() == 0
                        ? R.drawable.mine_jifen_icon_jia
                        : R.drawable.mine_jifen_icon_jian);
                holder.setText(R.id.title_tv, bean.getContent());
                holder.setText(R.id.time_tv, bean.getCreatetime());
                holder.setText(R.id.point_tv, bean.getType() == 0 ? ("+" + bean.getSize()) : ("-" + bean.getSize()));
            }

            @Override
            protected int getLayoutIdType(int position) {
                return R.layout.mine_list_item_point;
            }
        };
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0, 6, R.color.bgColor));
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<PointBean>>> getObservable(@NonNull Map<String, String> map) {
        // Passes the given map through unchanged to the point-record endpoint.
        return RequestClient.getApiInstance().integralWater(map);
    }

    @Override
    @NonNull
    public RecyclerAdapter getAdapter() {
        return adapter;
    }
}
