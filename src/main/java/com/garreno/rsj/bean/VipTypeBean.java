/*
 * Describes one membership or pin-to-top package in a selectable list: server fields for id,
 * title, content and price, plus a local selection flag.
 */
package com.garreno.rsj.bean;

/**
 * 会员/置顶套餐
 */
public class VipTypeBean {
    private String id;
    private String title;
    private String content;
    private String sell_price;
    /**
     * Kept as a String, so test it with "1".equals(getIs_tehui()) to avoid a NullPointerException
     * when it is absent.
     */
    private String is_tehui;  //"1" 特惠
    private boolean isselect;  //本地选中状态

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getIs_tehui() {
        return is_tehui;
    }

    public void setIs_tehui(String is_tehui) {
        this.is_tehui = is_tehui;
    }

    /**
     * The getter name keeps the doubled prefix that comes from the field name isselect.
     */
    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
