/*
 * Returns a browser-style user-agent string. On API 17 and above it prefers the WebView default;
 * otherwise, or when that is empty, it falls back to the http.agent system property.
 */
package com.ixverix.read.remote;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

/**
 * 获取类似浏览器中请求所带的信息
 */
public class UserAgentUtils {

    public UserAgentUtils() {
    }

    private static String userAgent = "";
    private static String userAgentCache = "";

    /**
     * 系统默认的UA
     */
    private static String getSystemUserAgent() {
        // Returns null when the property is not set.
        return System.getProperty("http.agent");
    }

    /**
     * 优先使用 WebView 的默认 UA，取不到时使用系统 UA
     */
    public static String getUserAgent(Context context) {
        String userAgent = getWebViewUserAgent(context);

        // This catches both null (old API level or a caught exception) and an empty WebView value.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = getSystemUserAgent();
        }

        return userAgent;
    }

    /**
     * API 17 及以上通过 WebSettings 获取默认 UA，否则返回 null
     */
    private static String getWebViewUserAgent(Context context) {
        String userAgent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                // Exceptions are logged and null is returned, which triggers the system fallback.
                e.printStackTrace();
            }
        }
        return userAgent;
    }

}
