/*
 * Formats a millisecond timestamp as local date-time text, treating zero as the current time.
 */
package com.quavatra.base.util;

import java.text.SimpleDateFormat;

public class DateFormatter {
    public static String formatTimestamp(long timeStamp) {
        timeStamp = timeStamp == 0 ? System.currentTimeMillis() : timeStamp;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timeStamp);
    }
}
