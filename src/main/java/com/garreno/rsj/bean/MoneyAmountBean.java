/*
 * Holds one balance-detail entry. All three fields are Strings, so the amount and time arrive as
 * text and need parsing before any arithmetic or date handling.
 */
package com.garreno.rsj.bean;

/**
 * 余额明细
 */
public class MoneyAmountBean {
    private String type_name;
    private String amount;
    private String create_time;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
