package com.garreno.rsj.bean;

import java.util.List;

/**
 * Comment record that pairs p_ and b_ parties, each with its own id, name and avatar. Ids and
 * counts are long and default to 0. read_status is an int flag. forum_content is the text of the
 * forum post, kept separate from content, the text of this comment.
 */
public class MyCommitBean {

    private long id;
    private long f_id;
    private String content;
    private int read_status;
    private String b_avatar;
    private long p_id;
    private String p_avatar;
    private String p_name;
    private long b_id;
    private String b_name;
    private String forum_content;
    private long forumcomment_count;
    private long praise_count;
    private String create_time_text;
    private List<String> forum_imgs;

    public long getP_id() {
        return p_id;
    }

    public void setP_id(long p_id) {
        this.p_id = p_id;
    }

    public String getForum_content() {
        return forum_content;
    }

    public void setForum_content(String forum_content) {
        this.forum_content = forum_content;
    }

    /**
     * Returns the stored list, not a copy; it may be null when the post has no images set.
     */
    public List<String> getForum_imgs() {
        return forum_imgs;
    }

    public void setForum_imgs(List<String> forum_imgs) {
        this.forum_imgs = forum_imgs;
    }

    public String getB_avatar() {
        return b_avatar;
    }

    public void setB_avatar(String b_avatar) {
        this.b_avatar = b_avatar;
    }

    public long getId() {
        return id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRead_status() {
        return read_status;
    }

    public void setRead_status(int read_status) {
        this.read_status = read_status;
    }

    public String getP_avatar() {
        return p_avatar;
    }

    public void setP_avatar(String p_avatar) {
        this.p_avatar = p_avatar;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public long getB_id() {
        return b_id;
    }

    public void setB_id(long b_id) {
        this.b_id = b_id;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    /**
     * A long count, while MyPraiseBean carries its count as a String.
     */
    public long getForumcomment_count() {
        return forumcomment_count;
    }

    public void setForumcomment_count(long forumcomment_count) {
        this.forumcomment_count = forumcomment_count;
    }

    public long getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(long praise_count) {
        this.praise_count = praise_count;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }
}
