package com.weldaro.readbook.utils;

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
}
