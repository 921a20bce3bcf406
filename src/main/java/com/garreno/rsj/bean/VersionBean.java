/*
 * Holds an update-check result. isUpdate and forceUpdate are int flags compared against 1, and the
 * rest are Strings for the version, notes and download link.
 */
package com.garreno.rsj.bean;

/**
 * 版本更新信息
 */
public class VersionBean {
    private int isUpdate;  //1 有新版本
    /**
     * Primitive int, so a missing value reads as 0, not 1.
     */
    private int forceUpdate;  //1 强制更新
    private String newVersion;  //版本号
    private String updateDescription;  //版本信息
    private String url;  //下载连接

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
