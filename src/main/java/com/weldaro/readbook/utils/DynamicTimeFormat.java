package com.weldaro.readbook.utils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Time of the last refresh put into a pattern such as "更新于 %s": only the clock time for today,
 * "昨天" and the time for yesterday, month and day within the year, the full date before.
 */
public class DynamicTimeFormat extends DateFormat {

    private final String format;

    public DynamicTimeFormat(String format) {
        this.format = format;
        this.calendar = new GregorianCalendar();
        this.numberFormat = java.text.NumberFormat.getInstance();
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "MM-dd HH:mm";
        }
        String time = new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        return toAppendTo.append(String.format(format, time));
    }

    @Override
    public Date parse(String source, ParsePosition pos) {
        return null;
    }
}
