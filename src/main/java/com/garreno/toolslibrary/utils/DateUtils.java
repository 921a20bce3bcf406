package com.garreno.toolslibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期相关
 */
public class DateUtils {

    /**
     * Date 按 pattern 格式化, 如 format(new Date(), "yyyy-MM-dd")
     */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 按 pattern 把字符串解析为 Date, 解析失败返回 null
     */
    public static Date formatStringByFormat(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "yyyy-MM-dd" 形式的日期（"2020-1-5" 也可以）转为 java.util.Calendar
     */
    public static Calendar getCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        Date d = formatStringByFormat(date, "yyyy-MM-dd");
        if (d != null) {
            calendar.setTime(d);
        }
        return calendar;
    }

    /**
     * 毫秒时间戳转 Date
     */
    public static Date millis2Date(long millis) {
        return new Date(millis);
    }

    /**
     * Date 格式化为 "yyyy-MM-dd HH:mm"
     */
    public static String format2(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }
}
