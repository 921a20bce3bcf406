/*
 * Holds a single pay_config String, stored and returned unchanged with no parsing.
 */
package com.garreno.rsj.bean;

public class PayBean {
    private String pay_config;

    public String getPay_config() {
        return pay_config;
    }

    public void setPay_config(String pay_config) {
        this.pay_config = pay_config;
    }
}
