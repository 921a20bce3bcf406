/*
 * Holds the user record returned after login or registration, and the one-key login result nests
 * it as its userinfo field. As a Serializable bean it can be stored or passed between components
 * whole. It has only plain getters and setters and checks no value.
 */
package com.garreno.rsj.bean;

import java.io.Serializable;

/**
 * 登录/注册成功后返回的用户信息
 */
public class LoginBean implements Serializable {
    /**
     * Session token for the logged-in user; null until setToken is called.
     */
    private String token;
    private int id;
    private String mobile;
    private String username;
    private String real_name;
    private String avatar;
    private int group_id;
    /**
     * is_vip, is_check and is_driver are int flags, so a missing value reads as 0 rather than
     * null, and callers cannot tell an unset flag from an explicit 0.
     */
    private int is_vip;
    private int is_check;  //实名认证状态
    private int is_driver;  //司机认证状态

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public int getIs_driver() {
        return is_driver;
    }

    public void setIs_driver(int is_driver) {
        this.is_driver = is_driver;
    }
}
