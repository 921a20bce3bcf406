/*
 * Shows a vertical, pull-to-refresh list of T for an activity, with the loading done by a
 * ListRequestHelper. processLogic finds the RecyclerView and PtrFrameLayout and builds the layout
 * manager. It then lets the subclass configure itself through processChildLogic, creates the
 * helper and asks it for the first page. The activity is both the IListview the helper reads its
 * views from and the IListViewListener it reports to. Each network request is handed back to the
 * subclass's getObservable, and the three request callbacks are empty hooks a subclass may
 * override.
 */
package com.garreno.rsj.ui.common;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garreno.rsj.R;
import com.garreno.rsj.net.ListRequestHelper;
import com.garreno.toolslibrary.base.BaseActivity;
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

public abstract class BaseListActivity<T>  extends BaseActivity implements IListview,IListViewListener<T>{

    protected RecyclerView recyclerView;
    protected LinearLayoutManager linearLayoutManager;

    protected PtrFrameLayout ptrlayout;

    /**
     * Created with the activity, so it is non-null and empty before any data arrives.
     */
    protected List<T> list = new ArrayList<>();

    protected ListRequestHelper helper;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_ptr_recyclelist;
    }

    @Override
    protected void processLogic() {
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        ptrlayout=(PtrFrameLayout)findViewById(R.id.ptrlayout);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Runs after the views and layout manager are set but before helper is assigned, so a
        // getListData call made from inside it does nothing.
        processChildLogic();
        // The anonymous helper only forwards to this activity's abstract getObservable: the helper
        // supplies the map, and the subclass supplies the request.
        helper=new ListRequestHelper<T>(this,this) {
            @Override
            public Observable<BaseResultBean<ResultListBean<T>>> getObservable(@NonNull Map<String, String> map) {
               return BaseListActivity.this.getObservable(map);
            }
        };
        getListData();
    }
    protected  abstract  void processChildLogic();
    public abstract Observable<BaseResultBean<ResultListBean<T>>> getObservable(@NonNull Map<String, String> map);

    /**
     * Loads only once the refresh layout has been found and the helper exists; a layout without
     * the ptrlayout id never loads.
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
}
