/*
 * Holds one points-history entry. type is an int that defaults to 0 when absent, while content,
 * size and createtime stay Strings, so the point count must be parsed before summing.
 */
package com.garreno.rsj.bean;

/**
 * 积分明细
 */
public class PointBean {
    private int type;
    private String content;
    private String size;  //积分数
    private String createtime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
