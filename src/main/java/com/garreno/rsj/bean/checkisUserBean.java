/*
 * Holds the answer to a phone-registration check: an int type code, which is 0 when absent, and a
 * server message.
 */
package com.garreno.rsj.bean;

/**
 * 手机号是否已注册的查询结果
 */
public class checkisUserBean {
    private int type;
    private String msg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
