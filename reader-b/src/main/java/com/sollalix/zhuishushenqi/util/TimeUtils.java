/*
 * currentTime() simply returns DateUtil.getToday().
 */
package com.sollalix.zhuishushenqi.util;

/**
 * Time helpers for per-day records. currentTime() is the day stamp (yyyyMMdd) that
 * ActivityPopupCondition compares with DateUtil.getToday() to show a popup once a day.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static int currentTime() {
        return DateUtil.getToday();
    }
}
