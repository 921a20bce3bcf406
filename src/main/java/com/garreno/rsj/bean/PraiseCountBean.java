/*
 * Pairs a praise flag and a praise count as plain ints; nothing ties them together or restricts
 * is_praise to 0 or 1.
 */
package com.garreno.rsj.bean;

public class PraiseCountBean {
    private int is_praise;//是否点赞（1，已点赞；0，未点赞）
    private int count;//点赞数量

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
