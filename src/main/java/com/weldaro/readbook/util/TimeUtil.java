package com.weldaro.readbook.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 时间工具. Server times are unix seconds; audio times are "mm:ss" strings.
 */
public class TimeUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formats unix seconds with the pattern, e.g. ("yyyy-MM-dd", 1700000000) gives "2023-11-14".
     */
    public static String formatData(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * Unix seconds given as a string, formatted as "yyyy-MM-dd HH:mm:ss".
     */
    public static String timedate(String seconds) {
        return formatData(DATE_TIME, Long.parseLong(seconds));
    }

    /**
     * Shortens a "yyyy-MM-dd HH:mm:ss" time for lists: "HH:mm" for today, "MM-dd HH:mm" for this
     * year, "yyyy-MM-dd" before that. Text that doesn't parse is returned as it is.
     */
    public static String formatReadingTaskDate(String dateTime) {
        Date date;
        try {
            date = new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(dateTime);
        } catch (ParseException e) {
            return dateTime;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = DATE;
        } else if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Days from the second "yyyy-MM-dd" date to the first, e.g. ("2024-03-05", "2024-03-01")
     * gives 4. Dates that don't parse give 0.
     */
    public static int calcIntervalDays(String date, String otherDate) {
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.getDefault());
        try {
            long diff = format.parse(date).getTime() - format.parse(otherDate).getTime();
            // Rounded, so a daylight-saving hour doesn't cut a day off.
            return Math.round(diff / (float) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE, Locale.getDefault()).format(new Date());
    }

    /**
     * True when both texts start with the same "yyyy-MM-dd" day.
     */
    public static boolean compareDate(String date, String otherDate) {
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.getDefault());
        try {
            return format.parse(date).equals(format.parse(otherDate));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /**
     * Weekday name of a "yyyy-MM-dd" date in the device language, or "" if it doesn't parse.
     */
    public static String getDayOfWeek(String date) {
        try {
            Date d = new SimpleDateFormat(DATE, Locale.getDefault()).parse(date);
            return new SimpleDateFormat("EEEE", Locale.getDefault()).format(d);
        } catch (ParseException e) {
            return "";
        }
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Whole hours in a duration of seconds, e.g. 7300 gives 2.
     */
    public static int numberToHours(long seconds) {
        return (int) (seconds / 3600);
    }

    /**
     * "mm:ss" for a number of seconds, e.g. 75 gives "01:15". Negative values give "00:00".
     */
    public static String numberToTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Seconds in a "mm:ss" or "h:mm:ss" time, e.g. "01:15" gives 75. Text that doesn't parse
     * gives 0.
     */
    public static int timeToNumber(String time) {
        if (time == null) {
            return 0;
        }
        int seconds = 0;
        try {
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    /**
     * "mm:ss" for a duration in milliseconds, e.g. 75000 gives "01:15".
     */
    public static String getCountTimeByLong(long milliseconds) {
        return numberToTime((int) (milliseconds / 1000));
    }
}
