/*
 * Bundles what the screen for another user's profile needs from one response: that profile with
 * its count and banner, a paged list of other profiles, and an evaluation object of the type
 * nested in UserInfoBean. Unlike DriverResumeDtailBean, this class is not Serializable.
 */
package com.garreno.rsj.bean;

import com.garreno.toolslibrary.net.basbean.ResultListBean;

/**
 * 他人求职信息详情页的数据
 */
public class DriverResumeDtailBean2 {
    private DriverResumeDtailBean resumeDetail;
    private ResultListBean<PubJobItemBean> otherResume;  //其他推荐的求职信息
    private UserInfoBean.Evaluate evaluate;

    public DriverResumeDtailBean getResumeDetail() {
        return resumeDetail;
    }

    public void setResumeDetail(DriverResumeDtailBean resumeDetail) {
        this.resumeDetail = resumeDetail;
    }

    public ResultListBean<PubJobItemBean> getOtherResume() {
        return otherResume;
    }

    public void setOtherResume(ResultListBean<PubJobItemBean> otherResume) {
        this.otherResume = otherResume;
    }

    public UserInfoBean.Evaluate getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(UserInfoBean.Evaluate evaluate) {
        this.evaluate = evaluate;
    }
}
