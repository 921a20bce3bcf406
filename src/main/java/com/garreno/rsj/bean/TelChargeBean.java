/*
 * Holds one phone-credit exchange option: id, title and money, all kept as Strings exactly as
 * received, so the amount needs parsing before it is compared or summed.
 */
package com.garreno.rsj.bean;

/**
 * 可兑换的话费
 */
public class TelChargeBean {
    private String id;
    private String title;
    private String money;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
