package com.garreno.rsj.bean;

/**
 * 认证状态(暂无字段被读取)
 */
public class CheckStatusBean {
}
