/*
 * Groups one page of results of element type T with page data, several counts, a domain string, an
 * OrderNumberBean of counters and three separate BannerBean lists. It is a plain holder: every
 * getter returns the stored field itself and every setter replaces it, so a list handed out is the
 * same object held here and changes made through it show up in this bean. Reference fields stay
 * null until set, and int fields stay 0.
 */
package com.garreno.toolslibrary.net.basbean;

import java.util.List;

public class ResultListBean<T> {

    /**
     * Typed by T so one class serves any element type; callers must check for null before
     * iterating.
     */
    private List<T> list;
    private ResultPageBean page;

    /**
     * Kept as a String while the other counts are int, so numeric use needs parsing by the caller.
     */
    private String user_counts;
    private int task_counts;
    private int max;
    private String qiniu_domain;
    private int total_user_num;

    private OrderNumberBean taskNumber;
    private List<BannerBean> recruitListBanner;
    private List<BannerBean> resultListBanner;
    private List<BannerBean> taskListBanner;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotal_user_num() {
        return total_user_num;
    }

    public void setTotal_user_num(int total_user_num) {
        this.total_user_num = total_user_num;
    }

    public ResultPageBean getPage() {
        return page;
    }

    public void setPage(ResultPageBean page) {
        this.page = page;
    }

    public String getQiniu_domain() {
        return qiniu_domain;
    }

    public void setQiniu_domain(String qiniu_domain) {
        this.qiniu_domain = qiniu_domain;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getTask_counts() {
        return task_counts;
    }

    public void setTask_counts(int task_counts) {
        this.task_counts = task_counts;
    }

    public String getUser_counts() {
        return user_counts;
    }

    public void setUser_counts(String user_counts) {
        this.user_counts = user_counts;
    }

    public OrderNumberBean getTaskNumber() {
        return taskNumber;
    }

    public void setTaskNumber(OrderNumberBean taskNumber) {
        this.taskNumber = taskNumber;
    }

    public List<BannerBean> getRecruitListBanner() {
        return recruitListBanner;
    }

    public void setRecruitListBanner(List<BannerBean> recruitListBanner) {
        this.recruitListBanner = recruitListBanner;
    }

    public List<BannerBean> getResultListBanner() {
        return resultListBanner;
    }

    public void setResultListBanner(List<BannerBean> resultListBanner) {
        this.resultListBanner = resultListBanner;
    }

    public List<BannerBean> getTaskListBanner() {
        return taskListBanner;
    }

    public void setTaskListBanner(List<BannerBean> taskListBanner) {
        this.taskListBanner = taskListBanner;
    }
}
