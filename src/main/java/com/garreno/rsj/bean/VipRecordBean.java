/*
 * Holds one membership purchase record. title, price, time and status_text are Strings kept
 * exactly as received. The class does no parsing or formatting, so any parsing of price or time is
 * up to the caller.
 */
package com.garreno.rsj.bean;

/**
 * 会员消费记录
 */
public class VipRecordBean {
    private String title;
    private String price;
    private String time;
    private String status_text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }
}
