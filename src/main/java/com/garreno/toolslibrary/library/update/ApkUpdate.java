/*
 * Getter/setter holder for one available update; implementing Serializable is what lets it travel
 * inside an Intent.
 */
package com.garreno.toolslibrary.library.update;

import java.io.Serializable;

/**
 * 新版本信息, 作为 "apkUpdate" extra 传给 UpdateActivity
 */
public class ApkUpdate implements Serializable {

    /**
     * apk 下载地址
     */
    private String apk;
    /**
     * 是否强制更新
     */
    private boolean forceUpdate;
    /**
     * 更新说明
     */
    private String remark;
    /**
     * 新版本号
     */
    private String versionNo;

    /**
     * Used directly as the OkHttp request URL, so it must be an absolute http or https address.
     */
    public String getApk() {
        return apk;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    /**
     * When true, UpdateActivity hides its close button and ignores the back key, so that activity
     * offers no way to close.
     */
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
