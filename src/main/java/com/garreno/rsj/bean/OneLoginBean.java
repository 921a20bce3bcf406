/*
 * Holds the result of a one-key login: type tells whether the number is registered, msg carries
 * the server text, and userinfo holds the user's LoginBean.
 */
package com.garreno.rsj.bean;

/**
 * 一键登录的结果
 */
public class OneLoginBean {
    private int type;  //0 未注册, 其他 登录成功
    private String msg;
    private LoginBean userinfo;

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

    public LoginBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(LoginBean userinfo) {
        this.userinfo = userinfo;
    }
}
