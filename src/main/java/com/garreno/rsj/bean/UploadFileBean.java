/*
 * Holds the result of an upload: an image path, its full address, and a file path for audio
 * uploads. Each field stays null until set.
 */
package com.garreno.rsj.bean;

/**
 * 上传文件的结果
 */
public class UploadFileBean {
    private String img;  //上传后的路径
    private String img_url;  //完整地址
    private String file;  //语音路径

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
