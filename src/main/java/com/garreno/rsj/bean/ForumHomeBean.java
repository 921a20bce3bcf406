/*
 * Holds the service page's data: a banner list, one service ad entry, and a Forum with the latest
 * post's text. NavBean is a separate type that client code fills with an icon resource id, a label
 * and the Activity class to open.
 */
package com.garreno.rsj.bean;

import com.garreno.toolslibrary.net.basbean.BannerBean;

import java.util.List;

/**
 * 服务页(论坛首页)数据
 */
public class ForumHomeBean {
    private List<BannerBean> banner;
    /**
     * A single entry, unlike the banner list above. It is null until set, so check it before
     * showing it.
     */
    private BannerBean service_ad;
    private Forum forum;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public BannerBean getService_ad() {
        return service_ad;
    }

    public void setService_ad(BannerBean service_ad) {
        this.service_ad = service_ad;
    }

    public Forum getForum() {
        return forum;
    }

    public void setForum(Forum forum) {
        this.forum = forum;
    }

    /**
     * 最新的一条帖子
     */
    public static class Forum {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 服务页的入口(本地生成)
     */
    public static class NavBean {
        private int img;  //图标资源id
        private String name;
        /**
         * Stores a Class object, so opening the entry means building an Intent with this class. A
         * null value cannot start anything.
         */
        private Class<?> itentUrl;  //点击后打开的页面

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Class<?> getItentUrl() {
            return itentUrl;
        }

        public void setItentUrl(Class<?> itentUrl) {
            this.itentUrl = itentUrl;
        }
    }
}
