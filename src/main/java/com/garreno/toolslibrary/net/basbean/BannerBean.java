/*
 * Holds one banner record as plain mutable state: nine private fields, each read and written
 * through its own getter and setter, with no checks, conversion or logic. Until a setter runs,
 * numeric fields read as 0 or 0.0 and string fields as null.
 */
package com.garreno.toolslibrary.net.basbean;

public class BannerBean {

    /**
     * The only float field; its value passes through setRate and getRate unchanged.
     */
    private float rate;
    private int banner_id;
    private String b_image;
    private String b_url;
    private String b_title;
    private int showtime;
    /**
     * Stored as a String rather than a boolean, so callers compare its text themselves.
     */
    private String is_open;
    private String b_action;
    private int show_num;

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public int getShow_num() {
        return show_num;
    }

    public void setShow_num(int show_num) {
        this.show_num = show_num;
    }

    public String getB_action() {
        return b_action;
    }

    public void setB_action(String b_action) {
        this.b_action = b_action;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public int getShowtime() {
        return showtime;
    }

    public void setShowtime(int showtime) {
        this.showtime = showtime;
    }

    public String getB_title() {
        return b_title;
    }

    public void setB_title(String b_title) {
        this.b_title = b_title;
    }

    public String getB_url() {
        return b_url;
    }

    public void setB_url(String b_url) {
        this.b_url = b_url;
    }

    public String getB_image() {
        return b_image;
    }

    public void setB_image(String b_image) {
        this.b_image = b_image;
    }

    public int getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }
}
