/*
 * Holds one consumption record with type, paid amount and creation time, each kept as a String
 * exactly as received. The class only stores and returns them and validates nothing.
 */
package com.garreno.rsj.bean;

/**
 * 消费记录
 */
public class MoneyListBean {
    private String type;
    private String pay_money;
    private String create_time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
