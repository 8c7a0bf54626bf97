/*
 * Builds a URL-encoded query suffix, and fills a statistics JSON object with device details.
 */
package com.geetest.sdk;

import android.content.Context;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small helpers for the captcha's parameters.
 */
public class GtJsonUtils {

    /** "&k=v&..." (URL-encoded) for a URL that already has a query; "" for none. */
    public static String toParamString(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Unlike GtJsonRequest.withParams, this keeps null values and sends them as the text
        // "null"; e.g. {a: "1", b: null} gives "&a=1&b=null".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                sb.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported, so this catch only satisfies the checked exception.
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    /** Adds the client's platform, system version and package to a statistics object. */
    public static void addCommonInfo(Context context, JSONObject json) throws JSONException {
        // Keys already present under these names are overwritten.
        json.put("client_type", "android");
        json.put("os_version", Build.VERSION.RELEASE);
        json.put("model", Build.MODEL);
        // Without a context the package key is left out, and nothing fails.
        if (context != null) {
            json.put("package", context.getPackageName());
        }
    }
}
