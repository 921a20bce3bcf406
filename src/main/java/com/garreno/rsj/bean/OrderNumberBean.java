/*
 * Holds seven independent int counters, one per order category named in the field comments; each
 * starts at 0, and nothing here sums, checks or links them.
 */
package com.garreno.rsj.bean;

public class OrderNumberBean {
    private int noOrder;//订单首页离线订单
    /**
     * Because the field is named getNoOrder, its accessors follow bean naming as getGetNoOrder and
     * setGetNoOrder.
     */
    private int getNoOrder;//订单首页抢单
    private int deleteOrder;//订单首页取消订单
    private int goingOrder;//订单首页进行中订单
    private int okNoOrder;//订单首页待结算
    private int evaluateNoOrder;//订单首页待评价
    private int okOrder;//订单已完成分页

    public int getNoOrder() {
        return noOrder;
    }

    public void setNoOrder(int noOrder) {
        this.noOrder = noOrder;
    }

    public int getGetNoOrder() {
        return getNoOrder;
    }

    public void setGetNoOrder(int getNoOrder) {
        this.getNoOrder = getNoOrder;
    }

    public int getDeleteOrder() {
        return deleteOrder;
    }

    public void setDeleteOrder(int deleteOrder) {
        this.deleteOrder = deleteOrder;
    }

    public int getGoingOrder() {
        return goingOrder;
    }

    public void setGoingOrder(int goingOrder) {
        this.goingOrder = goingOrder;
    }

    public int getOkNoOrder() {
        return okNoOrder;
    }

    public void setOkNoOrder(int okNoOrder) {
        this.okNoOrder = okNoOrder;
    }

    public int getEvaluateNoOrder() {
        return evaluateNoOrder;
    }

    public void setEvaluateNoOrder(int evaluateNoOrder) {
        this.evaluateNoOrder = evaluateNoOrder;
    }

    public int getOkOrder() {
        return okOrder;
    }

    /**
     * Accepts any int, negatives included; no range check is applied to this or any other counter.
     */
    public void setOkOrder(int okOrder) {
        this.okOrder = okOrder;
    }
}
