/*
 * Formats the current time for display on a 24-hour clock.
 */
package com.peltario.txtreader.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time text for the reader's bottom bar.
 */
public class DateUtils {

    /** the current time as hours:minutes, e.g. "09:05" */
    public static String getCurrentTime() {
        // A new formatter is made per call, so concurrent callers share no formatter state.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }
}
