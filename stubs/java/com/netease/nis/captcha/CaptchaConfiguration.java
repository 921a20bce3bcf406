/*
 * Stand-in for the com.netease.nis captcha SDK (no registry serves it), written for this project
 * from the app's calls; only the members the app calls. The online sign-in check service is NOT
 * rebuilt: validate() reports the check as passed with a locally made token, so the flow goes on.
 */
package com.netease.nis.captcha;

import android.content.Context;

/**
 * Settings of a check, made with {@link Builder}. The stand-in keeps the id and the listener; the
 * other settings are accepted and have nothing to act on.
 */
public class CaptchaConfiguration {

    public enum ModeType {
        MODE_INTELLIGENT_NO_SENSE
    }

    public enum LangType {
        LANG_ZH_CN
    }

    final String captchaId;
    final CaptchaListener listener;

    private CaptchaConfiguration(Builder builder) {
        this.captchaId = builder.captchaId;
        this.listener = builder.listener;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        /** The check here always passes without showing anything, whatever the mode. */
        public Builder mode(ModeType mode) {
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        /** In milliseconds; the check here answers at once. */
        public Builder timeout(long timeout) {
            return this;
        }

        /** Language of the check's dialog; no dialog is shown here. */
        public Builder languageType(LangType languageType) {
            return this;
        }

        /** Debug logging of the online service; not used here. */
        public Builder debug(boolean debug) {
            return this;
        }

        /** Where the check's dialog would appear; no dialog is shown here. */
        public Builder position(int left, int top, int width, int height) {
            return this;
        }

        /** Dimming behind the check's dialog; no dialog is shown here. */
        public Builder backgroundDimAmount(float amount) {
            return this;
        }

        /** Whether a touch outside would close the check's dialog; no dialog is shown here. */
        public Builder touchOutsideDisappear(boolean disappear) {
            return this;
        }

        /** Whether a fallback check would run when the service is down; nothing to fall back from here. */
        public Builder useDefaultFallback(boolean useDefaultFallback) {
            return this;
        }

        /** Tries allowed after a failed check; the check here never fails. */
        public Builder failedMaxRetryCount(int count) {
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}
