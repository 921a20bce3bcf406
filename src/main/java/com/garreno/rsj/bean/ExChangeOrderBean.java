/*
 * Plain record of one order exchanging points for phone credit. sn, mobile, money and create_time
 * are strings as received; only status is numeric.
 */
package com.garreno.rsj.bean;

/**
 * 积分兑换话费的订单
 */
public class ExChangeOrderBean {
    private String sn;
    private String mobile;
    /**
     * Text, not a number. Parse it before any arithmetic, so "10" becomes 10.
     */
    private String money;
    private String create_time;
    private int status;  //0 等待充值, 其他 充值完成

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Because this is an int, it defaults to 0 when the response omits it, which reads as still
     * waiting.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
