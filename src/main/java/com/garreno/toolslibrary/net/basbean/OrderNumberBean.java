/*
 * Carries seven independent int order counters, each with a plain getter and setter and no rules
 * linking one counter to another; any counter that was never set reads as 0.
 */
package com.garreno.toolslibrary.net.basbean;

public class OrderNumberBean {
    /**
     * Read by getNoOrder() and written by setNoOrder().
     */
    private int noOrder;
    /**
     * This field's accessors are getGetNoOrder and setGetNoOrder, while getNoOrder() returns the
     * separate noOrder field, so the two must not be confused when editing.
     */
    private int getNoOrder;
    private int deleteOrder;
    private int goingOrder;
    private int okNoOrder;
    private int evaluateNoOrder;
    private int okOrder;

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

    public void setOkOrder(int okOrder) {
        this.okOrder = okOrder;
    }
}
