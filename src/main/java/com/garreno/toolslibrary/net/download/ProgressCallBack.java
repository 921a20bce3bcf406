/*
 * Callback contract for a download, typed by the result T that onSuccess receives.
 */
package com.garreno.toolslibrary.net.download;

/**
 * 下载过程的回调，由 DownLoadSubscriber 调用
 */
public interface ProgressCallBack<T> {

    void onStart();

    void onCompleted();

    void onSuccess(T t);

    void onError(Throwable e);
}
