/*
 * Carries the option lists a user picks from when publishing a job-seeking profile, plus a Resume
 * holding default values to prefill the form. Each list holds CarMsgBean rows, and the user's
 * choice is recorded in each row's select flag. Because every list has the same element type, one
 * picker can serve all of them.
 */
package com.garreno.rsj.bean;

import java.util.List;

/**
 * 发布求职信息时的可选项
 */
public class DriverResumeInfoBean {
    /**
     * select starts false on every item. Only the client sets it, when the user chooses the row.
     */
    private List<CarMsgBean> model_list;  //常开车型
    private List<CarMsgBean> length_list;  //车长
    private List<CarMsgBean> licencetype_list;  //准驾车型
    /**
     * Shares its name with the String field in Resume, but this one is the list of options, not
     * the chosen value.
     */
    private List<CarMsgBean> document_type;  //从业资格证
    private List<CarMsgBean> internship;  //实习证
    private List<CarMsgBean> resume_remark;  //补充说明标签
    /**
     * Starts null. Check it before copying defaults into the form.
     */
    private Resume resume;

    public List<CarMsgBean> getModel_list() {
        return model_list;
    }

    public void setModel_list(List<CarMsgBean> model_list) {
        this.model_list = model_list;
    }

    public List<CarMsgBean> getLength_list() {
        return length_list;
    }

    public void setLength_list(List<CarMsgBean> length_list) {
        this.length_list = length_list;
    }

    public List<CarMsgBean> getLicencetype_list() {
        return licencetype_list;
    }

    public void setLicencetype_list(List<CarMsgBean> licencetype_list) {
        this.licencetype_list = licencetype_list;
    }

    public List<CarMsgBean> getDocument_type() {
        return document_type;
    }

    public void setDocument_type(List<CarMsgBean> document_type) {
        this.document_type = document_type;
    }

    public List<CarMsgBean> getInternship() {
        return internship;
    }

    public void setInternship(List<CarMsgBean> internship) {
        this.internship = internship;
    }

    public List<CarMsgBean> getResume_remark() {
        return resume_remark;
    }

    public void setResume_remark(List<CarMsgBean> resume_remark) {
        this.resume_remark = resume_remark;
    }

    public Resume getResume() {
        return resume;
    }

    public void setResume(Resume resume) {
        this.resume = resume;
    }

    /**
     * 从个人资料带出的默认值
     */
    public static class Resume {
        /**
         * These fields have the same names and String types as their counterparts in
         * DriverResumeDtailBean.Result, so a default value can be copied across as it is.
         */
        private String age;
        private String native_place;
        private String driving_age;
        private String driving_begin_time;
        private String driving_licence_type;
        private String document_type;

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
    }
}
