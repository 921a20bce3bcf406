package com.garreno.rsj.bean;

/**
 * 用户详情(暂无字段被读取)
 */
public class UserDetailBean {
}
