/*
 * Drives a paged pull-to-refresh list: the constructor takes the frame, RecyclerView and adapter
 * from an IListview, wraps the adapter in RecyclerAdapterWithHF and hooks refresh and load-more
 * handlers. A refresh sets page back to 1 and a load-more adds one; both build a page and
 * page_size map, pass it to the subclass's getObservable and subscribe one shared observer bound
 * to the view's lifecycle. On success the observer replaces or appends the adapter's own item list
 * and tells the frame whether more pages exist; on failure it shows a full error view or an inline
 * error and may step page back. An optional IListViewListener can reshape results, veto refresh
 * and hear begin, success and error events.
 */
package com.garreno.rsj.net;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.base.IListViewListener;
import com.garreno.toolslibrary.base.IListview;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.library.refresh.PtrDefaultHandler;
import com.garreno.toolslibrary.library.refresh.PtrFrameLayout;
import com.garreno.toolslibrary.library.refresh.loadmore.OnLoadMoreListener;
import com.garreno.toolslibrary.library.refresh.recyclerview.RecyclerAdapterWithHF;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.ErrorMsgBean;
import com.garreno.toolslibrary.net.ExceptionHandle;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.net.basbean.ResultPageBean;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ListRequestHelper<T> {
    /**
     * Page number sent with the next request; it starts at startPage (1) and is moved by refresh,
     * load-more and the failure and empty-page paths in callBack.
     */
    private int page;

    private final int startPage = 1;
    private IListview iview;

    /*控件*/
    private PtrFrameLayout ptrClassicFrameLayout;
    private RecyclerView mRecyclerView;
    private RecyclerAdapter adapter;
    /**
     * mAdapter wraps adapter and is what the RecyclerView shows, while the notifications below are
     * sent to adapter itself.
     */
    private RecyclerAdapterWithHF mAdapter;

    /*data*/
    private List<T> bindData;
    /**
     * Last page of rows returned by onGetResultData; it is overwritten on every success.
     */
    private List<T> resltData;

    /**
     * One observer is reused for every request, so each reply is handled against the page value
     * current when it arrives, not when it was sent.
     */
    private BaseObserver<BaseResultBean<ResultListBean<T>>> callBack;

    /*每页条数*/
    private int pageCount;


    private IListViewListener<T> iListViewListener;


    /**
     * Private, so subclasses must use a constructor that supplies an IListview.
     */
    private ListRequestHelper() {

        this.page = startPage;
        this.pageCount = 10;

    }


    public ListRequestHelper(IListview iview) {
        this(iview, null);
    }

    /**
     * A null iview is rejected with an exception before anything else runs; initData must come
     * before setListener, because setListener calls methods on ptrClassicFrameLayout, which
     * initData fills in.
     */
    public ListRequestHelper(IListview iview, IListViewListener<T> listViewListener) {
        this.page = startPage;
        this.pageCount = 10;
        this.iview = iview;
        if (this.iview == null) {
            throw new IllegalThreadStateException("IlistView can not null");
        }
        this.iListViewListener = listViewListener;
        initData();
        initCallBack();
        setListener();

    }


    /**
     * Public, so it can run again; each call builds a new RecyclerAdapterWithHF around the current
     * adapter, attaches it and resets page to the start.
     */
    public void initData() {
        this.ptrClassicFrameLayout = iview.getPtr();
        this.mRecyclerView = iview.getRecyclerView();
        this.adapter = iview.getAdapter();
        mAdapter = new RecyclerAdapterWithHF(adapter);
        // bindData is the adapter's own item list, so the clear and addAll calls in callBack
        // change the adapter's contents directly.
        this.bindData = adapter.getmItems();
        mRecyclerView.setLayoutManager(iview.getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        page = startPage;
    }

    private void initCallBack() {
        callBack = new BaseObserver<BaseResultBean<ResultListBean<T>>>() {
            @Override
            public void onResult(BaseResultBean<ResultListBean<T>> dataBaseResultBean) {
                // Stays false when the reply has no page info, so load-more is then closed.
                boolean hasMore = false;
                ResultPageBean pageBean = dataBaseResultBean.getData().getPage();
                if (pageBean != null) {
                    hasMore = pageBean.isHasMore();
                }
                resltData = onGetResultData(dataBaseResultBean);

                // Start page means a refresh: old rows are cleared before the new ones are added,
                // so with 10 rows shown and 3 returned, 3 rows remain.
                if (page == startPage) {
                    ptrClassicFrameLayout.refreshComplete();
                    bindData.clear();
                    if (resltData != null && !resltData.isEmpty()) {
                        bindData.addAll(resltData);
                        ptrClassicFrameLayout.setLoadMoreEnable(true);
                        if (hasMore) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        }
                    } else {
                        // An empty first page shows the adapter's empty state and closes
                        // load-more.
                        adapter.setLoadEmpty();
                        ptrClassicFrameLayout.loadMoreComplete(false);
                        ptrClassicFrameLayout.loadComplete();
                    }

                    adapter.notifyDataSetChanged();
                    onRequstSuccess(true);
                } else {
                    // Load-more appends rows; an empty page undoes the page++ from loadMore, so
                    // with page at 3 and nothing returned it goes back to 2 and further loading is
                    // closed.
                    if (resltData != null && !resltData.isEmpty()) {
                        bindData.addAll(resltData);
                        adapter.notifyDataSetChanged();
                        if (hasMore) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        }
                    } else {
                        page--;
                        ptrClassicFrameLayout.loadMoreComplete(false);
                    }
                    onRequstSuccess(false);
                }


            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The throwable is turned into a code and message; msg stays null unless
                // errorMsgConverter is non-null, which then receives the code, the message and
                // whether e is a ServerException.
                ExceptionHandle.ResponeThrowable reponseThrowable = ExceptionHandle.handleException(e);
                ErrorMsgBean msg = null;
                if (errorMsgConverter != null) {
                    msg = errorMsgConverter.converterError(reponseThrowable.code, reponseThrowable.message, e instanceof ExceptionHandle.ServerException);
                }

                // A msg flagged special ends handling here: no listener call, no refreshComplete
                // and no error view.
                if (msg == null || !msg.isSpecial()) {
                    onRequstError(page == startPage, msg, reponseThrowable);
                    if (page == startPage) {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                    // With nothing shown, a full error view replaces the list. Otherwise an inline
                    // error appears and page steps back so the same page can be retried. After a
                    // failed refresh with rows still shown, page stays at the start page.
                    if (bindData.isEmpty()) {
                        onShowViewErroR(msg);
                        ptrClassicFrameLayout.loadComplete();
                    } else {
                        ptrClassicFrameLayout.setErrorData();
                        if (page > startPage) {
                            page--;
                        }
                    }
                }

            }
        };
    }

    /**
     * A listener may pick the rows out of the reply itself; otherwise the list inside the reply
     * data is used, and callBack treats a null result the same as an empty one.
     */
    public List<T> onGetResultData(BaseResultBean<ResultListBean<T>> dataBaseResultBean) {
        if (iListViewListener != null) {
            return iListViewListener.onGetResultData(dataBaseResultBean);
        } else {
            return dataBaseResultBean.getData().getList();
        }
    }

    public void onShowViewErroR(ErrorMsgBean msg) {
        // Inflated with the RecyclerView as parent for layout params but not attached; the adapter
        // shows it through setLoadError.
        View v = LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.no_network_layout, mRecyclerView, false);

        TextView re_load = (TextView) v.findViewById(R.id.re_load);

        TextView tv = v.findViewById(R.id.net_tv);
        ImageView iv = v.findViewById(R.id.net_iv);

        // Only error code 100800 with a non-empty message hides the image and shows the message;
        // any other case keeps the layout's default text and image.
        if (msg != null && !TextUtils.isEmpty(msg.getErrorMsg()) &&  msg.getErrorCode() == 100800){
            iv.setVisibility(View.GONE);
            tv.setText(msg.getErrorMsg());
        }

        re_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks the frame to refresh itself instead of calling reashData directly.
                ptrClassicFrameLayout.autoRefresh();
            }
        });
        adapter.setLoadError(v);
    }

    private void setListener() {

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every pull-down goes back to the first page before requesting, so the reply
                // takes the replace path in callBack.
                page = startPage;
                onRequstBegin(true);
                reashData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // With a listener its ptrRreshEnable decides; without one refresh is allowed
                // whenever the default handler's own check passes.
                if (getRefreshEnable()) {
                    return super.checkCanDoRefresh(frame, content, header);
                } else {
                    return false;
                }

            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // page moves forward before the request so getParms sends the new number; unlike
                // refresh, onRequstBegin runs here only after the request has been started.
                page++;
                reashData();
                onRequstBegin(false);
            }
        });

    }

    private void reashData() {
        Observable<BaseResultBean<ResultListBean<T>>> observable = getObservable(getParms());
        // A subclass may return null, in which case only a toast is shown and no request is made.
        if (observable == null) {
            iview.showToast("Observable is null");
            return;
        }
        // The exception scheduler is applied first, then getLife, which ties the request to the
        // view's lifecycle events before callBack subscribes.
        observable.compose(RequestClient.<BaseResultBean<ResultListBean<T>>>getExceptionScheduler())
                .compose(getLife())
                .subscribe(callBack);
    }

    public abstract Observable<BaseResultBean<ResultListBean<T>>> getObservable(@NonNull Map<String, String> parms);


    /**
     * Public so a subclass can supply another binding; by default iview binds to activity DESTROY
     * and fragment DESTROY_VIEW.
     */
    public LifecycleTransformer<BaseResultBean<ResultListBean<T>>> getLife() {
        return iview.bindLifecycle(ActivityEvent.DESTROY, FragmentEvent.DESTROY_VIEW);
    }

    /**
     * Builds a fresh map on each call; with page 2 and the default size it holds page "2" and
     * page_size "10".
     */
    private Map<String, String> getParms() {
        Map<String, String> parms = new HashMap<>();
        parms.put("page", "" + page);
        parms.put("page_size", "" + pageCount);
        return parms;
    }

    /**
     * Each of these hooks forwards only when a listener is set; a subclass may override them to
     * react instead.
     */
    public void onRequstBegin(boolean isRefresh) {
        if (iListViewListener != null) {
            iListViewListener.onRequstBegin(isRefresh);
        }
    }

    public void onRequstSuccess(boolean isRefresh) {
        if (iListViewListener != null) {
            iListViewListener.onRequstSuccess(isRefresh);
        }

    }

    public void onRequstError(boolean isRefresh, ErrorMsgBean msg, ExceptionHandle.ResponeThrowable reponseThrowable) {
        if (iListViewListener != null) {
            iListViewListener.onRequstError(isRefresh, msg, reponseThrowable);
        }
    }

    /**
     * Resets page, then posts autoRefresh on the frame 200 ms later rather than requesting at
     * once.
     */
    public void getData() {
        page = startPage;
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 200);

    }

    /**
     * Requests the first page at once without going through the frame's refresh; refreshComplete
     * is still called in callBack when the reply arrives.
     */
    public void getDataNoAuto() {
        page = startPage;
        onRequstBegin(true);
        reashData();
    }

    public boolean getRefreshEnable() {
        if (iListViewListener != null) {
            return iListViewListener.ptrRreshEnable();
        } else {
            return true;
        }

    }


}
