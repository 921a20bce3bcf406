package com.garreno.rsj.bean;

/**
 * 车型车长(暂无字段被读取)
 */
public class CarModelLengthBean {
}
