package com.garreno.rsj.bean;

/**
 * 手机号校验(暂无字段被读取)
 */
public class CheckPhoneBean {
}
