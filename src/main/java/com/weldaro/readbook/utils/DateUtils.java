package com.weldaro.readbook.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date helper of the older screens. Dates are "yyyy-MM-dd" text, times "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

    private static final String DATE = "yyyy-MM-dd";

    public static String currentDate() {
        return new SimpleDateFormat(DATE, Locale.getDefault()).format(new Date());
    }

    /**
     * The "yyyy-MM-dd" text as a Date; text that doesn't parse gives now.
     */
    public static Date getDate(String date) {
        try {
            return new SimpleDateFormat(DATE, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * Whole days from one date to the other (negative when the other is earlier).
     */
    public static int getIntervalDays(Date date, Date otherDate) {
        return (int) TimeUnit.MILLISECONDS.toDays(otherDate.getTime() - date.getTime());
    }

    /**
     * Shortens a "yyyy-MM-dd HH:mm:ss" time: type 1 keeps the date, any other type the date and
     * minutes. Text shorter than that is returned as it is.
     */
    public static String DateFormat(String dateTime, int type) {
        int length = type == 1 ? 10 : 16;
        return dateTime.length() > length ? dateTime.substring(0, length) : dateTime;
    }

    /**
     * True when the first "yyyy-MM-dd" date is later than the second.
     */
    public static boolean isDateOneBigger(String date1, String date2) {
        return getDate(date1).after(getDate(date2));
    }
}
