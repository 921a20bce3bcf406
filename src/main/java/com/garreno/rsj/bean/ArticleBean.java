/*
 * Plain data holder for one article as the server returns it, with a getter and setter for each
 * key. Every value is a String, the read count included.
 */
package com.garreno.rsj.bean;

/**
 * 资讯/帮助文章
 */
public class ArticleBean {
    private String title;
    private String content_url;  //详情页地址
    private String images;  //封面图, 可能为null
    /**
     * Text, not a number. Parse it before any arithmetic, so "120" becomes 120.
     */
    private String read_num;  //阅读数
    /**
     * create_time and createtime_text are separate fields. Nothing here derives one from the
     * other, so set each of them on its own.
     */
    private String create_time;
    private String createtime_text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getRead_num() {
        return read_num;
    }

    public void setRead_num(String read_num) {
        this.read_num = read_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreatetime_text() {
        return createtime_text;
    }

    public void setCreatetime_text(String createtime_text) {
        this.createtime_text = createtime_text;
    }
}
