package com.garreno.toolslibrary.base;

/**
 * presenter 基类：BaseActivity 在 onCreate 中 attachView，在 onDestroy 中 detachView
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public void showToast(String msg) {
        if (mView != null) {
            mView.showToast(msg);
        }
    }
}
