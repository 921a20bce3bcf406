package com.garreno.rsj.bean;

/**
 * 车辆(暂无字段被读取)
 */
public class CarBean {
}
