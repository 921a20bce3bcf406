/*
 * Callbacks a list page gives to ListRequestHelper for paged requests. It extracts each page's
 * items from the response and is told when a request begins, succeeds or fails, with loadMore
 * passed through to each of those callbacks.
 */
package com.garreno.toolslibrary.base;

import com.garreno.toolslibrary.net.ErrorMsgBean;
import com.garreno.toolslibrary.net.ExceptionHandle;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;

import java.util.List;

/**
 * 分页请求的回调，由 ListRequestHelper 调用
 */
public interface IListViewListener<T> {

    /**
     * 从返回结果中取出本页数据
     */
    List<T> onGetResultData(BaseResultBean<ResultListBean<T>> bean);

    void onRequstBegin(boolean loadMore);

    void onRequstSuccess(boolean loadMore);

    void onRequstError(boolean loadMore, ErrorMsgBean msg, ExceptionHandle.ResponeThrowable e);

    /**
     * 是否允许下拉刷新
     */
    boolean ptrRreshEnable();
}
