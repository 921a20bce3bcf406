package com.garreno.rsj.bean;

/**
 * 百度 access token(暂无字段被读取)
 */
public class BaduAccessTokenBean {
}
