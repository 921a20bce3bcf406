/*
 * Plain record of one user who liked a post: id, name, avatar and the time text of the like. Each
 * is a string from the response with a getter and setter and no logic.
 */
package com.garreno.rsj.bean;

/**
 * 点赞的用户
 */
public class ForumPraiseBean {
    private String user_id;
    private String user_name;
    private String user_avatar;
    private String update_time_text;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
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
}
