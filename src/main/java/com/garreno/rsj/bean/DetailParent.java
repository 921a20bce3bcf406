package com.garreno.rsj.bean;

/**
 * 详情(暂无字段被读取)
 */
public class DetailParent {
}
