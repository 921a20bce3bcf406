/*
 * Stand-in for the com.netease.nis captcha SDK (no registry serves it), written for this project
 * from the app's calls; only the members the app calls. The online sign-in check service is NOT
 * rebuilt: validate() reports the check as passed with a locally made token, so the flow goes on.
 */
package com.netease.nis.captcha;

/**
 * Results of {@link Captcha#validate()}.
 */
public interface CaptchaListener {

    /**
     * @param result   "true" when the check passed
     * @param validate the token to hand to the server; empty when the check failed
     * @param message  extra text from the check
     */
    void onValidate(String result, String validate, String message);

    void onCancel();

    void onReady();

    void onClose();

    void onError(int errorCode, String message);
}
