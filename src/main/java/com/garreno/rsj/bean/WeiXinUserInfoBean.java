package com.garreno.rsj.bean;

/**
 * 微信用户信息(暂无字段被读取)
 */
public class WeiXinUserInfoBean {
}
