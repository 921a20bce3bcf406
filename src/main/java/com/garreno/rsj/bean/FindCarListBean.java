/*
 * Plain record of one find-car contact entry: name, avatar, mobile and creation time. Each is a
 * string with a getter and setter and no logic.
 */
package com.garreno.rsj.bean;

/**
 * 找车(联系)记录
 */
public class FindCarListBean {
    private String real_name;
    private String avatar;
    private String mobile;
    private String create_time;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
