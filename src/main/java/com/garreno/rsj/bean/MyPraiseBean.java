package com.garreno.rsj.bean;

import java.util.List;

/**
 * Praise record. b_id and b_praise_id are separate fields, and so are the user_ and b_praise_ name
 * and avatar pairs. The ids are long and default to 0.
 */
public class MyPraiseBean {

    private long id;
    private long f_id;
    private long c_id;
    private long b_id;
    private int read_status;
    private long user_id;
    private String user_name;
    private String user_avatar;
    private String update_time_text;
    /**
     * object_count is kept as text, unlike the long counts in MyCommitBean, so arithmetic needs
     * parsing.
     */
    private String object_count;
    private List<String> object_img;
    private long b_praise_id;
    private String b_praise_name;
    private String b_praise_avatar;

    /**
     * getId sits apart from setId; the accessors for the b_praise fields come in between.
     */
    public long getId() {
        return id;
    }

    public long getB_praise_id() {
        return b_praise_id;
    }

    public void setB_praise_id(long b_praise_id) {
        this.b_praise_id = b_praise_id;
    }

    public String getB_praise_name() {
        return b_praise_name;
    }

    public void setB_praise_name(String b_praise_name) {
        this.b_praise_name = b_praise_name;
    }

    public String getB_praise_avatar() {
        return b_praise_avatar;
    }

    public void setB_praise_avatar(String b_praise_avatar) {
        this.b_praise_avatar = b_praise_avatar;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getF_id() {
        return f_id;
    }

    public void setF_id(long f_id) {
        this.f_id = f_id;
    }

    public long getC_id() {
        return c_id;
    }

    public void setC_id(long c_id) {
        this.c_id = c_id;
    }

    public long getB_id() {
        return b_id;
    }

    public void setB_id(long b_id) {
        this.b_id = b_id;
    }

    public int getRead_status() {
        return read_status;
    }

    public void setRead_status(int read_status) {
        this.read_status = read_status;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUpdate_time_text() {
        return update_time_text;
    }

    public void setUpdate_time_text(String update_time_text) {
        this.update_time_text = update_time_text;
    }

    public String getObject_count() {
        return object_count;
    }

    public void setObject_count(String object_count) {
        this.object_count = object_count;
    }

    /**
     * Returns the stored list, which is null until set.
     */
    public List<String> getObject_img() {
        return object_img;
    }

    public void setObject_img(List<String> object_img) {
        this.object_img = object_img;
    }
}
