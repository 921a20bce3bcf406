/*
 * Plain record of one forum post as received: author, text, image URLs, a like flag and three
 * counts. The counts are strings but the like flag is an int. A like changed on the client
 * therefore means setting is_praise and rewriting praise_count as text.
 */
package com.garreno.rsj.bean;

import java.util.List;

/**
 * 论坛帖子
 */
public class ForumBean {
    /**
     * A long, unlike the String ids of the author fields. Keep it as a long so large ids are not
     * truncated.
     */
    private long id;
    private String user_id;
    private String user_name;
    private String user_avatar;
    private String content;
    /**
     * Null until set, and possibly empty. Check both before reading an image by index.
     */
    private List<String> img_url;
    private String create_time_text;
    private int is_praise;  //1 已点赞
    /**
     * Text count. To add one locally, parse it, increment it and store it back, so "4" becomes
     * "5".
     */
    private String praise_count;
    private String forumcomment_count;
    /**
     * Stored as text like the other counts, so it needs parsing before any comparison.
     */
    private String view_count;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImg_url() {
        return img_url;
    }

    public void setImg_url(List<String> img_url) {
        this.img_url = img_url;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public String getForumcomment_count() {
        return forumcomment_count;
    }

    public void setForumcomment_count(String forumcomment_count) {
        this.forumcomment_count = forumcomment_count;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }
}
