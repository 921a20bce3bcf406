/*
 * Requests SMS or voice verification codes, checks a phone number, and drives the resend countdown
 * shown by the view. Both code requests use getNoDataExceptionScheduler, so a code-1 reply without
 * data counts as success. Success starts beginTime, flagged false for SMS and true for voice;
 * failure calls onSendFailed after BaseObserver's handling. The countdown reports the seconds
 * left, from 60 down to 0, on the main thread and is tied to the view's DESTROY event.
 */
package com.garreno.rsj.presenter;

import com.garreno.rsj.bean.checkisUserBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.presenter.contract.SendCodeContract;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class SendCodePersenter extends SendCodeContract.Persenter {

    @Override
    public void sendCode(String mobile, String event) {
        RequestClient.getApiInstance().sendVeriCode(mobile, event)
                .compose(RequestClient.<BaseResultBean>getNoDataExceptionScheduler())
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<BaseResultBean>(mView) {
                    @Override
                    public void onResult(BaseResultBean result) {
                        beginTime(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onSendFailed();
                    }
                });
    }


    @Override
    public void checkUserCode(String mobile,String event) {
        RequestClient.getApiInstance().isUserCode(mobile,event)
                .compose(RequestClient.<BaseResultBean<checkisUserBean>>getNoDataExceptionScheduler())
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<checkisUserBean>>(mView) {
                    @Override
                    public void onResult(BaseResultBean<checkisUserBean> result) {
                        // The returned type and message go straight to the view; on error only
                        // BaseObserver runs, with no view callback.
                        mView.onCheckUserType(result.getData().getType(),result.getData().getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void getSpeechCode(String mobile) {
        RequestClient.getApiInstance().getSpeechCode( mobile)
                .compose(RequestClient.<BaseResultBean>getNoDataExceptionScheduler())
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<BaseResultBean>(mView) {
                    @Override
                    public void onResult(BaseResultBean result) {
                        beginTime(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onSendFailed();
                    }
                });
    }

    /**
     * 验证码倒计时
     */
    private void beginTime(final boolean isSpeech) {
        // interval emits 0 at once and then a tick every second on RxJava's computation scheduler.
        // take(61) keeps ticks 0 to 60, so the view gets 61 values over about 60 seconds. The
        // DESTROY binding stops the countdown with the view, and observeOn moves ticks to the main
        // thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Converts the tick into seconds left; tick 15 gives 45 and the last tick,
                        // 60, gives 0.
                        return 60 - aLong;
                    }
                })
                .compose(mView.bindLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs once, before the first tick, on the subscribing thread. That is the
                        // main thread, because beginTime is called from onResult after observeOn.
                        mView.showToast("验证码发送成功");
                        mView.onSendCodeBegin(isSpeech);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        mView.onTimeCountChange(aLong, isSpeech);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Completion follows the 0 value. The null check skips the callback when
                        // mView is no longer set.
                        if (mView != null) {
                            mView.onTimeComplete(isSpeech);
                        }
                    }
                });
    }
}
