/*
 * Holds one bank that can be bound, with a local select flag for the picker list.
 */
package com.garreno.rsj.bean;

/**
 * 可绑定的银行
 */
public class SysBankItemBean {
    private String id;
    private String bank_name;
    /**
     * Starts false. Nothing here clears the other items, so keeping a single selection is up to
     * the list code.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
