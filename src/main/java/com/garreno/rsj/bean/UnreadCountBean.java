/*
 * Wraps one int status; an absent value reads as 0.
 */
package com.garreno.rsj.bean;

/**
 * 未读状态
 */
public class UnreadCountBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
