/*
 * Wraps a UserDetailBean together with several counters, all stored exactly as set with no derived
 * values. Some counts are ints and others Strings, so callers must convert before doing arithmetic
 * across them.
 */
package com.garreno.rsj.bean;

public class UserDetailParentBean {
    private UserDetailBean detail;
    /**
     * attent_num and attention_num are two separate ints, and neither setter touches the other.
     */
    private int attent_num;
    private String fensi_num;
    private String dy_num;
    private String fenhong_num;
    private String yongjin_total;
    private int attention_num;

    public UserDetailBean getDetail() {
        return detail;
    }

    public void setDetail(UserDetailBean detail) {
        this.detail = detail;
    }

    public int getAttention_num() {
        return attention_num;
    }

    public void setAttention_num(int attention_num) {
        this.attention_num = attention_num;
    }

    public int getAttent_num() {
        return attent_num;
    }

    public void setAttent_num(int attent_num) {
        this.attent_num = attent_num;
    }

    public String getFensi_num() {
        return fensi_num;
    }

    public void setFensi_num(String fensi_num) {
        this.fensi_num = fensi_num;
    }

    public String getDy_num() {
        return dy_num;
    }

    public void setDy_num(String dy_num) {
        this.dy_num = dy_num;
    }

    public String getFenhong_num() {
        return fenhong_num;
    }

    public void setFenhong_num(String fenhong_num) {
        this.fenhong_num = fenhong_num;
    }

    public String getYongjin_total() {
        return yongjin_total;
    }

    public void setYongjin_total(String yongjin_total) {
        this.yongjin_total = yongjin_total;
    }

    public int getIs_attent() {
        return is_attent;
    }

    public void setIs_attent(int is_attent) {
        this.is_attent = is_attent;
    }

    /**
     * Declared after its accessors, but still an int that reads 0 until setIs_attent is called.
     */
    private int is_attent;
}
