/*
 * Wraps the remaining score from a licence lookup as one unparsed string.
 */
package com.garreno.rsj.bean;

/**
 * 驾驶证查询的剩余分数
 */
public class DriversearchScore {
    private String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
