/*
 * Holds a sign-in result made of two counts kept as Strings, which must be parsed before any
 * arithmetic.
 */
package com.garreno.rsj.bean;

/**
 * 签到结果
 */
public class SignBean {
    private String signall;  //累计签到天数
    private String size;  //本次获得积分

    public String getSignall() {
        return signall;
    }

    public void setSignall(String signall) {
        this.signall = signall;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
