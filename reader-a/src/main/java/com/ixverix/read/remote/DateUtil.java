/*
 * Builds and compares calendar days in the device's time zone. Day strings are written fresh with
 * a new SimpleDateFormat on each call, so no format object is shared between threads.
 */
package com.ixverix.read.remote;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day arithmetic of the welfare and reading screens. Days are written "yyyyMMdd" (sign-in dates,
 * share dates) and "yyyy-MM-dd" (formatDate).
 */
public class DateUtil {

    private static String day(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        // Subtracting through Calendar crosses month and year ends; for example, one day before
        // the first of March is the last day of February.
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(calendar.getTime());
    }

    /** Today as "yyyyMMdd". */
    public static String today() {
        return day(0);
    }

    /** 0 when date ("yyyyMMdd") is the day daysAgo days before today, 1 otherwise. */
    public static int isDateMismatch(String date, int daysAgo) {
        // The result is inverted: 0 means the dates match. For example, isDateMismatch(today(), 0)
        // gives 0.
        return day(daysAgo).equals(date) ? 0 : 1;
    }

    /** A time in milliseconds as "yyyy-MM-dd". */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** Whole days from one "yyyy-MM-dd" day to another; 0 when either can't be read. */
    public static int daysBetween(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            long diff = format.parse(to).getTime() - format.parse(from).getTime();
            // Rounding rather than truncating absorbs an hour lost or gained to daylight saving,
            // so a 23-hour span counts as 1 day; the result is negative when to comes before from.
            return (int) Math.round(diff / 86400000.0);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** How long ago a time (milliseconds, as text) was: 刚刚, N分钟前, N小时前, N天前. */
    public static String timeAgo(String millis) {
        long then;
        try {
            then = Long.parseLong(millis);
        } catch (NumberFormatException e) {
            return "";
        }
        // Integer division floors each unit. For example, 90 minutes gives "1小时前" and 1500 minutes
        // gives "1天前"; a time in the future gives a negative count and so "刚刚".
        long minutes = (System.currentTimeMillis() - then) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }
}
