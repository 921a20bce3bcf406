/*
 * Describes one row of the job-seeker list, which mixes postings and advert rows in a single type.
 * Posting rows use the poster, route, read count and the three Info lines, while advert rows carry
 * their content in banner. The nested Info class holds a title and content pair, and the evaluate
 * field reuses the nested Evaluate type of UserInfoBean.
 */
package com.garreno.rsj.bean;

import com.garreno.toolslibrary.net.basbean.BannerBean;

/**
 * 求职信息列表项
 */
public class PubJobItemBean {
    private String id;
    private String user_name;
    private String avatar;
    /**
     * is_check and is_driver are Strings here, unlike the int flags in LoginBean, so they must be
     * compared against text values.
     */
    private String is_check;
    private String is_driver;
    private String start_name;
    private String end_name;
    private String read_num;
    private String update_time_name;
    /**
     * one, two and three are separate fields rather than a list, so each can be null on its own,
     * and callers must check each one before reading its title or content.
     */
    private Info one;
    private Info two;
    private Info three;
    private UserInfoBean.Evaluate evaluate;
    private BannerBean banner;  //广告行时不为null
    /**
     * Primitive boolean, so a freshly parsed item starts unread (false) until setRead(true) is
     * called.
     */
    private boolean isRead;  //本地已读标记

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public String getIs_driver() {
        return is_driver;
    }

    public void setIs_driver(String is_driver) {
        this.is_driver = is_driver;
    }

    public String getStart_name() {
        return start_name;
    }

    public void setStart_name(String start_name) {
        this.start_name = start_name;
    }

    public String getEnd_name() {
        return end_name;
    }

    public void setEnd_name(String end_name) {
        this.end_name = end_name;
    }

    public String getRead_num() {
        return read_num;
    }

    public void setRead_num(String read_num) {
        this.read_num = read_num;
    }

    public String getUpdate_time_name() {
        return update_time_name;
    }

    public void setUpdate_time_name(String update_time_name) {
        this.update_time_name = update_time_name;
    }

    public Info getOne() {
        return one;
    }

    public void setOne(Info one) {
        this.one = one;
    }

    public Info getTwo() {
        return two;
    }

    public void setTwo(Info two) {
        this.two = two;
    }

    public Info getThree() {
        return three;
    }

    public void setThree(Info three) {
        this.three = three;
    }

    public UserInfoBean.Evaluate getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(UserInfoBean.Evaluate evaluate) {
        this.evaluate = evaluate;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * The setter is named setRead to pair with isRead, the bean pattern for a boolean property
     * named read.
     */
    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * 列表里的一行信息
     */
    public static class Info {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
