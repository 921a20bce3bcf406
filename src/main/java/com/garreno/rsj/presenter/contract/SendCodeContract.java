/*
 * Declares the verification-code MVP contract. The presenter sends a code, checks registration
 * status or requests a voice code. The View is told when a countdown starts, ticks or ends, when
 * sending fails, and what the user check returned.
 */
package com.garreno.rsj.presenter.contract;

import com.garreno.toolslibrary.base.BasePresenter;
import com.garreno.toolslibrary.base.BaseView;

/**
 * 发送验证码
 */
public interface SendCodeContract {

    interface View extends BaseView {

        /**
         * 开始 60 秒倒计时
         */
        void onSendCodeBegin(boolean isSpeech);

        /**
         * isSpeech is passed through each countdown callback so the View can tell the SMS and
         * voice countdowns apart.
         */
        void onTimeCountChange(Long seconds, boolean isSpeech);

        void onTimeComplete(boolean isSpeech);

        void onSendFailed();

        void onCheckUserType(int type, String msg);
    }

    abstract class Persenter extends BasePresenter<View> {

        public abstract void sendCode(String mobile, String event);

        public abstract void checkUserCode(String mobile, String event);

        /**
         * 语音验证码
         */
        public abstract void getSpeechCode(String mobile);
    }
}
