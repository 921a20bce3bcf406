package com.garreno.rsj.bean;

/**
 * Banner entry whose fields are all text.
 */
public class MineMenBannerBean {

   private String banner_id;
   private String b_image;
   private String b_url;
   private String b_title;
   /**
    * is_open is a String rather than a boolean, so callers compare its text and must handle null.
    */
   private String is_open;

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getB_image() {
        return b_image;
    }

    public void setB_image(String b_image) {
        this.b_image = b_image;
    }

    public String getB_url() {
        return b_url;
    }

    public void setB_url(String b_url) {
        this.b_url = b_url;
    }

    public String getB_title() {
        return b_title;
    }

    public void setB_title(String b_title) {
        this.b_title = b_title;
    }

}
