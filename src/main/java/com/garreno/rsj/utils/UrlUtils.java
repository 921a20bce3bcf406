/*
 * Request keys take the form service name, "#", method, e.g. "dataQuery#getBannerImgList".
 */
package com.garreno.rsj.utils;

public class UrlUtils {
    public static String urlSpit = "#";
    /**
     * Static fields initialise top to bottom, so urlSpit must stay above this line or "null" would
     * be concatenated.
     */
    private static String QUERYSERVICE = "dataQuery" + urlSpit;

    //获取轮播图
    public static String getBannerImgList = QUERYSERVICE + "getBannerImgList";
    //获取首页列表
    public static String getIndexBidList = QUERYSERVICE + "getIndexBidList";
}
