package com.garreno.rsj.bean;

/**
 * 我的任务详情(暂无字段被读取)
 */
public class MytaskdetailBean {
}
