/*
 * Describes one user invited by the current user: name, mobile, group and verification flags as
 * Strings, plus a numeric registration time.
 */
package com.garreno.rsj.bean;

/**
 * 我邀请的用户
 */
public class RecregBean {
    private String real_name;
    private String mobile;
    private String group_id;
    private String is_check;
    private String is_driver_name;
    /**
     * Stored in seconds as a long, so multiply by 1000L before building a java.util.Date. For
     * example, 86400 seconds becomes 86400000 milliseconds.
     */
    private long createtime;  //注册时间(秒)

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public String getIs_driver_name() {
        return is_driver_name;
    }

    public void setIs_driver_name(String is_driver_name) {
        this.is_driver_name = is_driver_name;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
}
