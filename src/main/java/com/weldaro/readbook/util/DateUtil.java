/*
 * Static helpers that convert between epoch milliseconds, date strings and Date objects, shift
 * dates by days, measure intervals, and render durations or elapsed time as Chinese text. Parsing
 * uses either the shared "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd" formatters kept as constants or a
 * new SimpleDateFormat made per call. A parse failure is printed and answered with a fallback,
 * such as an empty string, the current date, false or zeroed fields, and is not thrown. Several
 * helpers chain: getCurrentTimeInString goes through getTime(long), which formats with
 * DEFAULT_DATE_FORMAT.
 */
package com.weldaro.readbook.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Shared formatter instances, used by getTime(long), getDate(String) and getDate1.
     */
    public final static SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public final static SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Parses a minute-precision string in the default time zone and returns epoch milliseconds as
     * text. For example, "2020-01-01 08:00" on a UTC+8 device gives "1577836800000". An
     * unparseable string gives "".
     */
    public static String getTime_Stamp(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");//初始化Formatter的转换格式。
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return date.getTime()+"";
    }
    public static String getTime(long date, SimpleDateFormat dateFormat) {
        Date dat = new Date(date);
        return dateFormat.format(dat);
    }

    /**
     * Strings of up to 10 characters are taken as epoch seconds and get "000" appended to become
     * milliseconds. For example, "1577836800" becomes 1577836800000. Longer strings are read as
     * milliseconds. Non-numeric text makes Long.valueOf throw NumberFormatException.
     */
    public static String getDate(String date, String pattern) {
        Long l;
        if (date.length() <= 10) {
            l = Long.valueOf(date + "000");
        } else {
            l = Long.valueOf(date);
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String dateString = sdf.format(new Date(l));
        return dateString;
    }

    public static String getTime(long date) {
        return getTime(date, DEFAULT_DATE_FORMAT);
    }

    public static String getDate(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    /**
     * When the string does not match the format, the Date made at the start of the call is
     * returned, so callers get "now" on failure.
     */
    public static Date getDate(String date) {
        Date mDate = new Date();
        try {
            mDate = DEFAULT_DATE_FORMAT.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate;
    }
    /**
     * Same fallback as getDate(String), but with the date-only format, so a time part is not
     * expected.
     */
    public static Date getDate1(String date) {
        Date mDate = new Date();
        try {
            mDate = DATE_FORMAT_DATE.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate;
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }


    public static String currentDate() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * 一周上的时间
     */
    public static String getDateAfterOneWeek() {
        // Adding 6 days gives the last day of a seven-day span that starts today. For example, a
        // Monday yields the following Sunday.
        return getDateAfter(new Date(), 6);
    }

    /**
     * 任意天数
     */
    public static String getDateAfterDays(int days){
        return getDateAfter(new Date(),days);
    }

    /**
     * 获取指定日期几天后的日期
     */
    public static String getDateAfter(Date d, int day) {
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        // Calendar is lenient by default, so days past the month end roll over. For example,
        // January 30 plus 3 gives February 2. A negative count moves backwards.
        now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        return formatter.format(now.getTime());
    }

    /**
     * 两个时间之间相差的天数
     * @param smdate 较小的时间
     * @param bdate 较大的时间
     * @return 相差天数
     */
    public static int getIntervalDays(Date smdate,Date bdate){
        if (smdate != null && bdate!=null) {
            // Integer division truncates, so two times 47 hours apart count as 1 day. The result
            // is negative when bdate is earlier, and -1 is also what a null argument returns.
            long between_days=(bdate.getTime()-smdate.getTime())/(1000*3600*24);
            return (int) between_days;
        } else {
            return -1;
        }
    }

    /**
     * Returns time2 minus time1. A null argument throws on unboxing.
     */
    public static long getQuot(Long time1, Long time2) {
        return time2 - time1;
    }
    /**
     * 转换为天小时分
     */
    public static String getDayHourMin(long mss) {
        // The input is in seconds. The output shows at most the two largest units, and a smaller
        // unit only when it is at least 1. For example, 90061 gives "1天1小时", 3700 gives "1小时1分",
        // 125 gives "2分5秒", 120 gives "2分钟" and 30 gives "30秒". Zero or negative input gives "0秒".
        StringBuffer buffer = new StringBuffer();
        if(mss - 24 * 3600 >= 0) {
            long days = mss / (24 * 3600);
            long hour = (mss % (24 * 3600));
            if(hour - 3600 >= 0) {
                hour = hour / (60 * 60);
                buffer.append(days + "天");
                buffer.append(hour + "小时");
            } else {
                buffer.append(days + "天");
            }
        } else {
            if(mss - 3600 >= 0) {
                long hour = mss / (60 * 60);
                long min = (mss % (60 * 60));
                if(min - 60 >= 0) {
                    min = min / 60;
                    buffer.append(hour + "小时");
                    buffer.append(min + "分");
                } else {
                    buffer.append(hour + "小时");
                }
            } else if(mss - 3600 < 0){
                if(mss - 60 >= 0) {
                    long min = mss / 60;
                    long sec = (mss % 60);
                    if(sec - 1 >= 0) {
                        sec = sec / 1;
                        buffer.append(min + "分");
                        buffer.append(sec + "秒" );
                    } else {
                        buffer.append(min + "分钟");
                    }
                } else if(mss - 1 >= 0 && mss - 60 < 0) {
                    long sec = mss;
                    buffer.append(sec + "秒");
                } else if(mss < 1) {
                    buffer.append("0秒" );
                }
            }
        }
        return buffer.toString();
    }

    /**
     * 获取时间段
     */
    public static String getTimeRange(String timeString) {
        // The timeString argument is epoch milliseconds.
        String result = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        // Formatting now and parsing it back drops the milliseconds, so the difference below is
        // measured from a whole-second current time.
        String str = format.format(curDate);
        try {
            curDate = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The gap is counted in whole seconds and placed in buckets: under a minute, minutes up to
        // 30, half an hour, hours, days up to 15, half a month, 30-day months up to six, half a
        // year, then 360-day years. For example, a timestamp 7,200,000 ms old gives "2小时前". A
        // future timestamp gives a negative gap and so "刚刚".
        int tmpTime = (int) ((curDate.getTime() - Long.parseLong(timeString)) / 1000);
        if (tmpTime < 60) {
            result = "刚刚";
        } else if (tmpTime < 30 * 60) {//半小时内
            result = tmpTime / 60 + "分钟前";
        } else if (tmpTime < 60 * 60) {
            result = "半小时前";
        } else if (tmpTime < 24 * 60 * 60) {
            result = tmpTime / 3600 + "小时前";
        } else if (tmpTime < 15 * 24 * 3600) {
            result = tmpTime / 86400 + "天前";
        } else if (tmpTime < 30 * 24 * 3600) {
            result = "半个月前";
        } else if (tmpTime < 6 * 30 * 24 * 3600) {
            result = tmpTime / (30 * 24 * 3600) + "个月前";
        } else if (tmpTime < 12 * 30 * 24 * 3600) {
            result = "半年前";
        } else if (tmpTime >= 12 * 30 * 24 * 3600) {
            result = tmpTime / (12 * 30 * 24 * 3600) + "年前";
        }
        return result;
    }
    /**
     * These constants use 30-day months and 360-day years, the same spans getTimeRange writes
     * inline.
     */
    private static final int seconds_of_1minute = 60;//1分钟秒数
    private static final int seconds_of_30minutes = 30 * 60;//30分钟秒数
    private static final int seconds_of_1hour = 60 * 60;//1小时秒数
    private static final int seconds_of_1day = 24 * 60 * 60;//1天秒数
    private static final int seconds_of_15days = seconds_of_1day * 15;//半个月秒数
    private static final int seconds_of_30days = seconds_of_1day * 30;//一个月秒数
    private static final int seconds_of_6months = seconds_of_30days * 6;//半年秒数
    private static final int seconds_of_1year = seconds_of_30days * 12;//1年秒数


    /**
     * Only the date part is compared. Equal dates count as bigger and return true. If either
     * string fails to parse, the result is false.
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
            return isBigger;
        }
        if (dt1.getTime() >= dt2.getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        }

        return isBigger;

    }
    /**
     * 日期时间转换
     *
     * @param type   1：返回xx月xx日 0：返回月份
     */
    public static String DateFormat(String str, int type) {
        // Calendar.MONTH is zero-based, hence the +1. For example, "2021-03-07" gives "3月7日" with
        // type 1 and "3" with any other type. On a parse failure, month and day stay 0, giving
        // "1月0日" or "1".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        int y = 0;
        int m = 0;
        int d = 0;
        try {
            Date date = sdf.parse(str);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            y = calendar.get(Calendar.YEAR);
            m = calendar.get(Calendar.MONTH);
            d = calendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (type == 1) {
            return String.valueOf(m + 1) + "月" + String.valueOf(d) + "日";
        } else {
            return String.valueOf(m + 1);
        }
    }
}
