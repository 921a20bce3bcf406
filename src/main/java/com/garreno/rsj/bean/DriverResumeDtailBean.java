/*
 * Holds the response for one job-seeking profile. count says whether a profile exists, banner
 * carries an ad entry and result holds the profile itself. Both the outer class and Result are
 * Serializable, so the whole object can go into an Intent extra. That needs every field to be
 * serializable, which the Strings and String arrays in Result are. Flags such as is_check and
 * is_driver are strings and are compared as text, not parsed.
 */
package com.garreno.rsj.bean;

import com.garreno.toolslibrary.net.basbean.BannerBean;

import java.io.Serializable;

/**
 * 求职信息(简历)详情
 */
public class DriverResumeDtailBean implements Serializable {
    private int count;  //0 表示还没有发布求职信息
    /**
     * Because this class is Serializable, the BannerBean type must also be Serializable. Otherwise
     * writing an object with a non-null banner throws NotSerializableException.
     */
    private BannerBean banner;
    /**
     * Starts null. Check count first, and check result for null, before reading profile fields.
     */
    private Result result;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * 求职信息
     */
    public static class Result implements Serializable {
        /**
         * Ids are kept as strings exactly as received. Compare them with equals, never with ==.
         */
        private String id;
        private String user_id;
        private String user_name;
        private String avatar;
        private String mobile;
        private String is_check;  //"1" 已实名
        private String is_driver;  //"1" 已认证司机
        private String user_create_time;
        /**
         * Age, native place and driving age are display strings. Any numeric use needs parsing and
         * a guard for null or non-numeric text.
         */
        private String age;
        private String native_place;  //籍贯
        private String driving_age;  //驾龄
        private String driving_begin_time;  //初次领证日期
        private String driving_licence_type;  //准驾车型
        private String document_type;  //证件类型
        private String often_car_type;  //常开车型
        /**
         * Each id travels with its own name field. Update the start pair together and the end pair
         * together so that the id and its text stay consistent.
         */
        private String start_id;
        private String start_name;
        private String end_id;
        private String end_name;
        private String start_time_name;
        private String remark;
        private String sound;  //语音
        /**
         * Held apart from sound and from sound_size, so the length can be shown without loading
         * any audio.
         */
        private String sound_url;
        private String sound_size;  //语音时长(秒)
        private String[] tag;
        private String[] tag_detail;
        /**
         * A string code. This class gives its values no meaning.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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

        public String getUser_create_time() {
            return user_create_time;
        }

        public void setUser_create_time(String user_create_time) {
            this.user_create_time = user_create_time;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getNative_place() {
            return native_place;
        }

        public void setNative_place(String native_place) {
            this.native_place = native_place;
        }

        public String getDriving_age() {
            return driving_age;
        }

        public void setDriving_age(String driving_age) {
            this.driving_age = driving_age;
        }

        public String getDriving_begin_time() {
            return driving_begin_time;
        }

        public void setDriving_begin_time(String driving_begin_time) {
            this.driving_begin_time = driving_begin_time;
        }

        public String getDriving_licence_type() {
            return driving_licence_type;
        }

        public void setDriving_licence_type(String driving_licence_type) {
            this.driving_licence_type = driving_licence_type;
        }

        public String getDocument_type() {
            return document_type;
        }

        public void setDocument_type(String document_type) {
            this.document_type = document_type;
        }

        public String getOften_car_type() {
            return often_car_type;
        }

        public void setOften_car_type(String often_car_type) {
            this.often_car_type = often_car_type;
        }

        public String getStart_id() {
            return start_id;
        }

        public void setStart_id(String start_id) {
            this.start_id = start_id;
        }

        public String getStart_name() {
            return start_name;
        }

        public void setStart_name(String start_name) {
            this.start_name = start_name;
        }

        public String getEnd_id() {
            return end_id;
        }

        public void setEnd_id(String end_id) {
            this.end_id = end_id;
        }

        public String getEnd_name() {
            return end_name;
        }

        public void setEnd_name(String end_name) {
            this.end_name = end_name;
        }

        public String getStart_time_name() {
            return start_time_name;
        }

        public void setStart_time_name(String start_time_name) {
            this.start_time_name = start_time_name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSound() {
            return sound;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public String getSound_url() {
            return sound_url;
        }

        public void setSound_url(String sound_url) {
            this.sound_url = sound_url;
        }

        public String getSound_size() {
            return sound_size;
        }

        public void setSound_size(String sound_size) {
            this.sound_size = sound_size;
        }

        /**
         * Returns the stored array itself, not a copy, so changing an element changes this object.
         * The array is null when it was never set.
         */
        public String[] getTag() {
            return tag;
        }

        public void setTag(String[] tag) {
            this.tag = tag;
        }

        /**
         * Same as getTag: the stored array is returned directly and may be null.
         */
        public String[] getTag_detail() {
            return tag_detail;
        }

        public void setTag_detail(String[] tag_detail) {
            this.tag_detail = tag_detail;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
