/*
 * Carries two alternative payment payloads, an alipay_sign String and a WeixinPayBean under
 * wxpay_sign; neither is required, and both stay null until set.
 */
package com.garreno.rsj.bean;

public class PayResultBean {
    private String alipay_sign;
    private WeixinPayBean wxpay_sign;

    public String getAlipay_sign() {
        return alipay_sign;
    }

    public void setAlipay_sign(String alipay_sign) {
        this.alipay_sign = alipay_sign;
    }

    public WeixinPayBean getWxpay_sign() {
        return wxpay_sign;
    }

    public void setWxpay_sign(WeixinPayBean wxpay_sign) {
        this.wxpay_sign = wxpay_sign;
    }
}
