/*
 * Holds the reason a task claim was refused. All three fields stay Strings, so the type codes must
 * be compared as text, for example "2".equals(getType()), not as numbers.
 */
package com.garreno.rsj.bean;

/**
 * 领取任务被拒绝时返回的原因, 见 JumperUtils.JumpTaskAffirm
 */
public class OrderAcceptBean {
    private String type;  //"-1" 未认证司机, "1" 不是会员, "2" 未交保证金, "3" 有进行中的订单
    private String msg;
    private String price;  //type 为 "2" 时要缴纳的保证金

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
