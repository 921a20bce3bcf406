/*
 * Gathers the home page response in one object: banner entries in several slots, a list of
 * ArticleBean items and a NotifyBean for the scrolling notice. Each field is null until set, so
 * the home screen must check each one before binding.
 */
package com.garreno.rsj.bean;

import com.garreno.toolslibrary.net.basbean.BannerBean;

import java.util.List;

/**
 * 首页数据
 */
public class HomeIndexBean {
    private List<BannerBean> bannerList;  //轮播图
    private BannerBean bannerJump;  //弹窗广告
    /**
     * A single entry, while banner2 is a list. Both use the shared BannerBean type, so the same
     * binding code can show either.
     */
    private BannerBean banner1;
    private List<BannerBean> banner2;
    private List<ArticleBean> article;  //资讯
    private NotifyBean message;  //滚动公告

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public BannerBean getBannerJump() {
        return bannerJump;
    }

    public void setBannerJump(BannerBean bannerJump) {
        this.bannerJump = bannerJump;
    }

    public BannerBean getBanner1() {
        return banner1;
    }

    public void setBanner1(BannerBean banner1) {
        this.banner1 = banner1;
    }

    public List<BannerBean> getBanner2() {
        return banner2;
    }

    public void setBanner2(List<BannerBean> banner2) {
        this.banner2 = banner2;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public void setArticle(List<ArticleBean> article) {
        this.article = article;
    }

    public NotifyBean getMessage() {
        return message;
    }

    public void setMessage(NotifyBean message) {
        this.message = message;
    }
}
