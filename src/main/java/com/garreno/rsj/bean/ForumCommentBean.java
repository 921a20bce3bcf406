/*
 * One comment on a post, with the replies under it held as ForumcommentListBean rows. Both the
 * comment and each reply carry the writer's id, name and avatar in p_ fields, and a reply also
 * names the person it answers in b_name. forumcomment_count and forumcomment_list are stored
 * separately, so nothing here keeps the text count equal to the list's size.
 */
package com.garreno.rsj.bean;

import java.util.List;

/**
 * 帖子的评论
 */
public class ForumCommentBean {
    /**
     * Comment id as a long. Each reply has its own reply_id.
     */
    private long id;
    private long p_id;  //评论人id
    private String p_name;
    private String p_avatar;
    private String content;
    private String create_time_text;
    private int is_praise;  //1 已点赞
    /**
     * Like count as text. When a like is set on the client, is_praise becomes 1 and this string is
     * rewritten, for example from "2" to "3".
     */
    private String praise_count;
    private String forumcomment_count;  //回复数
    /**
     * Null until set. Check for null before iterating.
     */
    private List<ForumcommentListBean> forumcomment_list;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getP_id() {
        return p_id;
    }

    public void setP_id(long p_id) {
        this.p_id = p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getP_avatar() {
        return p_avatar;
    }

    public void setP_avatar(String p_avatar) {
        this.p_avatar = p_avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public List<ForumcommentListBean> getForumcomment_list() {
        return forumcomment_list;
    }

    public void setForumcomment_list(List<ForumcommentListBean> forumcomment_list) {
        this.forumcomment_list = forumcomment_list;
    }

    /**
     * 评论下的回复
     */
    public static class ForumcommentListBean {
        /**
         * reply_id identifies the reply itself, while p_id identifies the user who wrote it.
         */
        private long reply_id;
        private long p_id;
        private String p_name;
        private String p_avatar;
        private String b_name;  //被回复人, 以":"结尾
        /**
         * Since b_name already ends with the colon, a line can be built as b_name followed
         * directly by content, for example "A:" and "ok" give "A:ok".
         */
        private String content;
        /**
         * A reply has only create_time, not the create_time_text field of its parent comment.
         */
        private String create_time;

        public long getReply_id() {
            return reply_id;
        }

        public void setReply_id(long reply_id) {
            this.reply_id = reply_id;
        }

        public long getP_id() {
            return p_id;
        }

        public void setP_id(long p_id) {
            this.p_id = p_id;
        }

        public String getP_name() {
            return p_name;
        }

        public void setP_name(String p_name) {
            this.p_name = p_name;
        }

        public String getP_avatar() {
            return p_avatar;
        }

        public void setP_avatar(String p_avatar) {
            this.p_avatar = p_avatar;
        }

        public String getB_name() {
            return b_name;
        }

        public void setB_name(String b_name) {
            this.b_name = b_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
