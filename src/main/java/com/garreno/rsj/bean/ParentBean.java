/*
 * Wraps one LoginBean under userinfo, stored and returned by reference as is.
 */
package com.garreno.rsj.bean;

public class ParentBean {
    private LoginBean userinfo;

    public LoginBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(LoginBean userinfo) {
        this.userinfo = userinfo;
    }

}
