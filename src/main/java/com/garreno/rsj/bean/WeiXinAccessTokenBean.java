package com.garreno.rsj.bean;

/**
 * 微信 access token(暂无字段被读取)
 */
public class WeiXinAccessTokenBean {
}
