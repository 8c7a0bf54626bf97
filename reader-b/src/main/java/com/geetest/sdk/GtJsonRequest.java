/*
 * Base for the captcha's JSON GET requests: subclasses build their URL with withParams and
 * implement apply. parseResponse gets the decoded object. An answer that has error_code becomes a
 * failure reported through geetest.notifyError. Any other answer is stored as the body and handed
 * to apply.
 */
package com.geetest.sdk;

import android.content.Context;

import com.geetest.sdk.Bind.GT3Geetest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * A GET whose answer is a JSON object. An answer carrying an error code is refused and reported
 * to the captcha's listener.
 */
abstract class GtJsonRequest extends ApiRequest<JSONObject> {
    protected final GT3Geetest geetest;

    GtJsonRequest(String url, Context context, GT3Geetest geetest) {
        super(url, context);
        this.geetest = geetest;
        setMethod(METHOD_GET);
        // The timeout comes from the captcha object, so geetest must not be null.
        setTimeout(geetest.getTimeout());
    }

    static String withParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            try {
                sb.append(sep).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            sep = '&';
        }
        return sb.toString();
    }

    @Override
    protected String buildBody() {
        return null;
    }

    @Override
    protected boolean parseResponse(int statusCode, ApiResponse<JSONObject, String> response, JSONObject json) {
        if (json.has("error_code")) {
            // The message is user_error when the answer has one, otherwise the code itself; the
            // body stays unset.
            response.message = json.optString("user_error", json.optString("error_code"));
            geetest.notifyError(response.message, json.optString("error_code"));
            return false;
        }
        response.body = json;
        apply(json);
        return true;
    }

    /** Keeps what the answer tells about the captcha. */
    protected abstract void apply(JSONObject json);
}
