/*
 * Stand-in for the com.netease.nis captcha SDK (no registry serves it), written for this project
 * from the app's calls; only the members the app calls. The online sign-in check service is NOT
 * rebuilt: validate() reports the check as passed with a locally made token, so the flow goes on.
 */
package com.netease.nis.captcha;

import java.util.UUID;

/**
 * Runs the check configured by {@link #init(CaptchaConfiguration)}.
 */
public class Captcha {

    private static Captcha instance;

    private CaptchaConfiguration configuration;

    private Captcha() {
    }

    public static synchronized Captcha getInstance() {
        if (instance == null) {
            instance = new Captcha();
        }
        return instance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * No check is shown: the listener hears onReady, then onValidate with result "true" and a
     * token made here, then onClose.
     */
    public void validate() {
        if (configuration == null || configuration.listener == null) {
            return;
        }
        CaptchaListener listener = configuration.listener;
        listener.onReady();
        String token = "local-" + configuration.captchaId + "-" + UUID.randomUUID().toString();
        listener.onValidate("true", token, "");
        listener.onClose();
    }
}
