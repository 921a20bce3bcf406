/*
 * Holds eight independent int counters, each with a plain getter and setter and no logic tying
 * them together. Nothing computes all from the others, so it equals their sum only if that value
 * was set. Unset counters read 0.
 */
package com.garreno.rsj.bean;

public class TaskNumBean {
    private int noOrder;
    /**
     * Because this field's name already starts with get, its accessors become getGetNoOrder and
     * setGetNoOrder. Bean introspection therefore sees a property named getNoOrder alongside
     * noOrder.
     */
    private int getNoOrder;
    private int deleteOrder;
    private int goingOrder;
    private int okNoOrder;
    private int evaluateNoOrder;
    private int okOrder;
    private int all;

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

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }
}
