package com.weldaro.readbook.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helper of the older lists; their times are milliseconds.
 */
public class TimeUtil {

    public static final String dateFormatYMD2 = "yyyy/MM/dd";

    public static String formatData(String pattern, long milliseconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * Unix seconds given as a string, as "yyyy-MM-dd HH:mm:ss" (the server's times of shares).
     */
    public static String timedate(String seconds) {
        return com.weldaro.readbook.util.TimeUtil.timedate(seconds);
    }

    /**
     * "mm:ss" for a duration in milliseconds.
     */
    public static String getCountTimeByLong(long milliseconds) {
        return com.weldaro.readbook.util.TimeUtil.getCountTimeByLong(milliseconds);
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time told as its distance from now: "刚刚" within a minute, then
     * minutes or hours ago on the same day, "昨天" the day before; older times in the pattern.
     * Text that doesn't parse is returned as it is.
     */
    public static String formatDateStr2Desc(String dateStr, String pattern) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateStr);
        } catch (ParseException e) {
            return dateStr;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String today = day.format(new Date());
        String yesterday = day.format(new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000));
        if (diff >= 0 && diff < 60 * 1000) {
            return "刚刚";
        } else if (diff >= 0 && diff < 60 * 60 * 1000) {
            return diff / (60 * 1000) + "分钟前";
        } else if (diff >= 0 && today.equals(day.format(date))) {
            return diff / (60 * 60 * 1000) + "小时前";
        } else if (yesterday.equals(day.format(date))) {
            return "昨天";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
