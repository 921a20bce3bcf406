/*
 * Base RxJava observer for requests. On subscribe it shows a loading dialog or loading view on the
 * given BaseView, hides the dialog on each result, completion or error, and passes each value to
 * onResult. Errors go through ExceptionHandle, then the overridable converter, then onErrorShow,
 * which picks an error view or a toast. Without a view, loading is skipped and errors fall back to
 * a global toast.
 */
package com.garreno.toolslibrary.net;

import android.text.TextUtils;

import com.garreno.toolslibrary.base.BaseView;
import com.garreno.toolslibrary.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求的统一观察者：按 LOADING_TYPE 显示加载状态，按 ERROR_TYPE 显示错误
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * 加载方式
     */
    public enum LOADING_TYPE {
        /**
         * 加载对话框
         */
        DIALOG_LOADING,
        /**
         * 覆盖内容的加载页
         */
        VIEW_LOADING,
        /**
         * 不显示加载
         */
        VIEW_NO_LOADING
    }

    /**
     * 错误展示方式
     */
    public enum ERROR_TYPE {
        /**
         * toast 提示
         */
        TOAST_ERROR,
        /**
         * 覆盖内容的错误页，点击重新加载调用页面的 onRetryLoad()
         */
        VIEW_ERROR
    }

    private BaseView mView;
    private LOADING_TYPE loadingType;
    private ERROR_TYPE errorType;

    /**
     * 错误消息转换，默认原样使用 ExceptionHandle 给出的 code 和 message
     */
    protected ErrorMsgConverter errorMsgConverter = new ErrorMsgConverter() {
        @Override
        public ErrorMsgBean converterError(int httpCode, String errorStr, boolean isHttpError) {
            return new ErrorMsgBean(httpCode, errorStr);
        }
    };

    /**
     * The chain fills in the defaults: no view, VIEW_NO_LOADING and TOAST_ERROR.
     */
    public BaseObserver() {
        this(null);
    }

    public BaseObserver(BaseView view) {
        this(view, LOADING_TYPE.VIEW_NO_LOADING);
    }

    public BaseObserver(BaseView view, LOADING_TYPE loadingType) {
        this(view, loadingType, ERROR_TYPE.TOAST_ERROR);
    }

    public BaseObserver(BaseView view, LOADING_TYPE loadingType, ERROR_TYPE errorType) {
        this.mView = view;
        this.loadingType = loadingType;
        this.errorType = errorType;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // With no view nothing is shown; the Disposable is not kept.
        if (mView == null) {
            return;
        }
        if (loadingType == LOADING_TYPE.DIALOG_LOADING) {
            mView.onLoadByDialog();
        } else if (loadingType == LOADING_TYPE.VIEW_LOADING) {
            mView.showLoadingView();
        }
    }

    @Override
    public void onNext(T t) {
        // Runs on every emission and again in onComplete, so the view's onSuccess can be called
        // more than once per request.
        hideLoading();
        // 成功后去掉本次请求显示过的加载页 / 错误页
        if (mView != null && (loadingType == LOADING_TYPE.VIEW_LOADING || errorType == ERROR_TYPE.VIEW_ERROR)) {
            mView.hideStatusView();
        }
        onResult(t);
    }

    public abstract void onResult(T t);

    @Override
    public void onError(Throwable e) {
        hideLoading();
        ExceptionHandle.ResponeThrowable responeThrowable = ExceptionHandle.handleException(e);
        ErrorMsgBean bean;
        if (errorMsgConverter != null) {
            // The third argument is true only for ServerException, an error code sent by the
            // backend, and false for an HTTP status.
            bean = errorMsgConverter.converterError(responeThrowable.code, responeThrowable.message, e instanceof ExceptionHandle.ServerException);
        } else {
            bean = new ErrorMsgBean(responeThrowable.code, responeThrowable.message);
        }
        // A converter may return null so that nothing is displayed.
        if (bean != null) {
            onErrorShow(bean);
        }
    }

    /**
     * 展示错误：VIEW_ERROR 显示错误页，否则 toast
     */
    public void onErrorShow(ErrorMsgBean bean) {
        if (bean.isSpecial()) {
            return;
        }
        // VIEW_ERROR without a view falls through to the toast branch; an empty message shows
        // nothing.
        if (errorType == ERROR_TYPE.VIEW_ERROR && mView != null) {
            mView.showErrorView(bean);
        } else if (!TextUtils.isEmpty(bean.getErrorMsg())) {
            if (mView != null) {
                mView.showToast(bean.getErrorMsg());
            } else {
                ToastUtils.showShort(bean.getErrorMsg());
            }
        }
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void hideLoading() {
        // Only the dialog is hidden here; a VIEW_LOADING page is removed by hideStatusView in
        // onNext.
        if (mView != null && loadingType == LOADING_TYPE.DIALOG_LOADING) {
            mView.onSuccess();
        }
    }
}
