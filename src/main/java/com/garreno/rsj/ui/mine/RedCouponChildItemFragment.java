/*
 * Shows one list page of OrderBean items filtered by a status code, which is 2 unless the
 * arguments give another. It is a single page, with load-more turned off. processLogic replaces
 * the usual setup: it finds the views in rootView, hides any top bar and builds the adapter
 * through processChildLogic. It then creates a ListRequestHelper whose requests go through
 * getObservable, which adds the status to the parameters. The fragment registers with EventBus
 * while its view is set up and unregisters in onDestroyView.
 */
package com.garreno.rsj.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.OrderBean;
import com.garreno.rsj.net.ListRequestHelper;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListFragment;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.event.EventFilterBean;
import com.garreno.toolslibrary.library.refresh.PtrFrameLayout;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.widget.RecycleViewDivider;

import io.reactivex.Observable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券
 */
public class RedCouponChildItemFragment extends BaseListFragment<OrderBean> {
    private RecyclerAdapter<OrderBean> adapter;
    /**
     * Keeps its default of 2 when there are no arguments or the key is missing.
     */
    private int status = 2;

    /**
     * Factory that stores the status in the arguments; for example, show(1) later sends "status" =
     * "1".
     */
    public static RedCouponChildItemFragment show(int status) {
        RedCouponChildItemFragment mFragment = new RedCouponChildItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected void processChildLogic() {
        if (getArguments() != null) {
            status = getArguments().getInt("status", 2);
        }
        // EventBus rejects registering an object that is already registered, so this call must
        // stay paired with the unregister in onDestroyView. Registration also needs at least one
        // @Subscribe method, which onEvent provides.
        EventBus.getDefault().register(this);
        adapter = new RecyclerAdapter<OrderBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder holder, OrderBean data, int position) {

            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.publish_list_item_task;
            }
        };
        // Adds a bgColor divider between rows; this needs recyclerView, which processLogic finds
        // before calling this method.
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 9, R.color.bgColor));
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }
        });
    }

    @Override
    protected void processLogic() {
        // Views are looked up directly from rootView without calling super. The top bar is
        // optional and is hidden only when the layout contains it.
        top_view = (FrameLayout) rootView.findViewById(R.id.top_view);
        if (null != top_view)
            top_view.setVisibility(View.GONE);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        ptrlayout = (PtrFrameLayout) rootView.findViewById(R.id.ptrlayout);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Runs after recyclerView is found, because it adds the divider to it. It runs before the
        // helper and the load settings below, because those need the adapter.
        processChildLogic();
        //设置列表请求接口
        helper = new ListRequestHelper<OrderBean>(this, this) {
            @Override
            public Observable<BaseResultBean<ResultListBean<OrderBean>>> getObservable(@NonNull Map<String, String> requestParams) {
                return RedCouponChildItemFragment.this.getObservable(requestParams);
            }
        };

        //只加载一页的数据
        adapter.setLoadEmpty();
        // After the adapter is marked empty, any pending load is completed and load-more is
        // removed and disabled, which keeps the list to one page.
        getPtr().loadComplete();
        getPtr().setOnLoadMoreListener(null);
        getPtr().setLoadMoreEnable(false);

    }

    @Override
    protected void getListData() {
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<OrderBean>>> getObservable(@NonNull Map<String, String> requestParams) {
        // The status is sent as a decimal string, for example 2 becomes "2". Map.put replaces any
        // status value already in the map.
        requestParams.put("status", status + "");
        return RequestClient.getApiInstance().orderlists(requestParams);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onShow() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean bean) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in processChildLogic, so a recreated view can register again
        // without an error.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
