/*
 * Runs the same list pipeline as the activity version, but inside a fragment. Views are found
 * under rootView, the layout manager uses the fragment's context, and an optional top container is
 * hidden at the start. processChildLogic runs between the view setup and the creation of the
 * helper, and then the first page is requested. reshData adds a second request through the same
 * helper on top of the base refresh, so refreshing the fragment reloads the list.
 */
package com.garreno.rsj.ui.common;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.garreno.rsj.R;
import com.garreno.rsj.net.ListRequestHelper;
import com.garreno.toolslibrary.base.BaseFmt;
import com.garreno.toolslibrary.base.IListViewListener;
import com.garreno.toolslibrary.base.IListview;
import com.garreno.toolslibrary.library.refresh.PtrFrameLayout;
import com.garreno.toolslibrary.net.ErrorMsgBean;
import com.garreno.toolslibrary.net.ExceptionHandle;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseListFragment<T> extends BaseFmt implements IListview,IListViewListener<T>{


    /**
     * 顶部view，默认隐藏
     * */
    protected FrameLayout top_view;

    protected RecyclerView recyclerView;
    protected LinearLayoutManager linearLayoutManager;

    protected PtrFrameLayout ptrlayout;

    protected List<T> list = new ArrayList<>();

    protected ListRequestHelper helper;

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_ptr_recyclelist;
    }

    @Override
    protected void processLogic() {
        // The null check lets layouts without a top_view work; the view is hidden before
        // processChildLogic, so a subclass can show it again there.
        top_view=(FrameLayout)rootView.findViewById(R.id.top_view);
        if(top_view!=null)
            top_view.setVisibility(View.GONE);
        recyclerView=(RecyclerView)rootView.findViewById(R.id.recyclerView);
        ptrlayout=(PtrFrameLayout)rootView.findViewById(R.id.ptrlayout);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // helper is still null at this point, so a getListData call from inside processChildLogic
        // is ignored.
        processChildLogic();
        helper=new ListRequestHelper<T>(this,this) {
            @Override
            public Observable<BaseResultBean<ResultListBean<T>>> getObservable(@NonNull Map<String, String> map) {
                return BaseListFragment.this.getObservable(map);
            }
        };
        getListData();
    }

    protected  abstract  void processChildLogic();
    public abstract Observable<BaseResultBean<ResultListBean<T>>> getObservable(@NonNull Map<String, String> map);

    /**
     * Both fields are checked, so a call made before processLogic, or on a layout without the
     * ptrlayout id, does nothing instead of failing.
     */
    protected void getListData(){
        if(ptrlayout!=null&&helper!=null)
            helper.getData();
    }
    @NonNull
    @Override
    public PtrFrameLayout getPtr() {
        return ptrlayout;
    }

    @NonNull
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @NonNull
    @Override
    public LinearLayoutManager getLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public boolean ptrRreshEnable() {
        return true;
    }
    /**
     * Takes the item list out of the page wrapper; if the response has no data object, this throws
     * a NullPointerException.
     */
    @Override
    public List<T> onGetResultData(BaseResultBean<ResultListBean<T>> bean) {
        return bean.getData().getList();
    }
    @Override
    public void onRequstSuccess(boolean loadMore) {

    }
    @Override
    public void onRequstBegin(boolean loadMore) {

    }
    @Override
    public void onRequstError(boolean loadMore, ErrorMsgBean errorMsgBean, ExceptionHandle.ResponeThrowable e) {

    }

    /**
     * The base refresh runs first, then the list is requested again, under the same guard as
     * getListData so a refresh before setup is ignored.
     */
    @Override
    public void reshData() {
        super.reshData();
        if(helper!=null&&ptrlayout!=null){
            helper.getData();
        }
    }
}
