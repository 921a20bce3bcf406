package com.garreno.rsj.bean;

/**
 * Holds a single int flag, read as 0 when it was never set.
 */
public class NewMsgBean {
    private int is_new;

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }
}
