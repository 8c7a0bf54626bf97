/*
 * Static date helpers covering three jobs. They give today as an integer yyyyMMdd behind several
 * alias methods, format dates as absolute, relative ("x ago") or countdown text, and parse server
 * timestamps, with inclusive range checks besides. Every call builds a new SimpleDateFormat, so no
 * formatter is shared between threads. Formatting and yyyyMMdd follow the device's time zone,
 * while ISO strings ending in Z are read as UTC.
 */
package com.sollalix.zhuishushenqi.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Dates as the server sends them and as the screens show them. */
public final class DateUtil {
    private static final long MINUTE = 60000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateUtil() {
    }

    /**
     * The day stamp (yyyyMMdd, as getToday) the float layers and shelf popups keep as their last
     * showing and compare with currentDate() to show once a day.
     */
    public static long now() {
        return getToday();
    }

    public static long getCurrentTime() {
        // Like now, this gives the day number such as 20261214, not a clock time in milliseconds.
        return getToday();
    }

    /** Today as a number yyyyMMdd, e.g. 20261214. */
    public static int getToday() {
        // Parsed to int so days compare numerically and a change of value means a new local day;
        // eight digits stay well under Integer.MAX_VALUE.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    public static int getCurrentDay() {
        return getToday();
    }

    public static int currentDate() {
        return getToday();
    }

    /** "yyyy-MM-dd". */
    public static String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String format(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /**
     * How long ago: "刚刚" under a minute, then minutes, hours and days ("3小时前"); older than 30 days
     * the date itself.
     */
    public static String formatTime(Date date) {
        if (date == null) {
            return "";
        }
        // A date in the future gives a negative difference, which is below MINUTE and so shows 刚刚.
        long ago = System.currentTimeMillis() - date.getTime();
        if (ago < MINUTE) {
            return "刚刚";
        }
        if (ago < HOUR) {
            // Integer division truncates: 119000 ms gives 119000 / 60000 = 1, so "1分钟前".
            return (ago / MINUTE) + "分钟前";
        }
        if (ago < DAY) {
            return (ago / HOUR) + "小时前";
        }
        if (ago < 30 * DAY) {
            return (ago / DAY) + "天前";
        }
        return formatDate(date);
    }

    public static String formatUpdateTime(Date date) {
        return date == null ? "" : formatTime(date) + "更新";
    }

    /** Time left as "x天x小时", or "x小时x分钟" under a day; "0分钟" when over. */
    public static String formatTimeRemaining(long millis) {
        if (millis <= 0) {
            return "0分钟";
        }
        // Worked example: 90000000 ms gives 1 day and 3600000 ms left, so 1 hour, "1天1小时"; 5400000
        // ms gives 0 days, 1 hour and 1800000 ms, so "1小时30分钟". Minutes drop out once there are
        // days, and seconds always do.
        long days = millis / DAY;
        long hours = millis % DAY / HOUR;
        long minutes = millis % HOUR / MINUTE;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        return hours + "小时" + minutes + "分钟";
    }

    /** Parses the server's ISO time ("2026-12-14T08:00:00.000Z", UTC) or "yyyy-MM-dd HH:mm:ss". */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        // Tried in order with milliseconds first, each on its own formatter set to UTC. A string
        // matching neither falls back to parseTime's local pattern, so null comes back only when
        // all three fail.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                return f.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return parseTime(text);
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" in local time; null when it doesn't match. */
    public static Date parseTime(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isBetween(Date date, Date start, Date end) {
        // Both bounds are inclusive and a null date gives false; a null start or end throws
        // NullPointerException from Date.before or Date.after.
        return date != null && !date.before(start) && !date.after(end);
    }

    /** Whether the date lies in [dates[0], dates[1]]. */
    public static boolean isInRange(Date date, Date... dates) {
        // Null varargs or fewer than two dates give false; dates beyond the second are ignored.
        return dates != null && dates.length >= 2 && isBetween(date, dates[0], dates[1]);
    }
}
