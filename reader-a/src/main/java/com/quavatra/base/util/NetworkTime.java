/*
 * Provides the server clock as a millisecond string. The Date header of an HTTP 200 response is
 * cached together with the local time it was fetched. For one hour after that, the cached value is
 * moved forward by the local time elapsed instead of sending another request.
 */
package com.quavatra.base.util;

import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkTime {

    public static NetworkTime instance;
    private static long cachedServerTime;
    private static long cachedAtMillis;

    public static NetworkTime getInstance() {
        if (instance == null) instance = new NetworkTime();
        return instance;
    }

    public String getServerTime() {
        if (cachedServerTime != 0 && cachedAtMillis != 0) {
            long current = System.currentTimeMillis();
            if (current - cachedAtMillis < 60 * 60 * 1000) {
                // Example: server time 1,000,000 cached at local 900,000, with local time now
                // 960,000, gives 1,060,000.
                return String.valueOf(current + cachedServerTime - cachedAtMillis);
            }
        }
        long returnTime = 0;
        try {
            URL url = new URL(HostSettings.url("reader.time.url", "time_url", "getServerTime.action"));
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            if (urlConnection.getResponseCode() == 200) {
                // getDate gives 0 when there is no Date header; "0" is then returned and the cache
                // stays unusable.
                returnTime = urlConnection.getDate();
                cachedServerTime = returnTime;
                cachedAtMillis = System.currentTimeMillis();
                return returnTime + "";
            }
        } catch (Exception e) {
            // A thrown exception clears the cache. A non-200 status leaves the cache as it is. In
            // both cases "0" is returned.
            cachedAtMillis = cachedServerTime = 0;
            e.printStackTrace();
        }
        return "0";
    }
}
