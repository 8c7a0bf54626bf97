/*
 * Builds the first captcha request as a URL with a timestamp, an optional challenge and the
 * caller's extra parameters. When the JSON answer holds a challenge, its gt, challenge and success
 * go into the shared GT3Geetest; parsing is inherited from GtJsonRequest.
 */
package com.geetest.sdk;

import android.content.Context;

import com.geetest.sdk.Bind.GT3Geetest;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * First request (API1) to the app's server: answers gt, challenge and success. A challenge given
 * here and the extra parameters go along in the query.
 */
public class Api1Request extends GtJsonRequest {

    Api1Request(String url, Context context, GT3Geetest geetest) {
        super(url, context, geetest);
    }

    public static Api1Request create(Context context, String api1Url, String challenge, GT3Geetest geetest, Map<String, String> map) {
        // the caller's own parameters come as "&k=v" after a URL that may have no query yet
        if (api1Url.indexOf('?') < 0 && api1Url.indexOf('&') >= 0) {
            api1Url = api1Url.replaceFirst("&", "?");
        }
        return new Api1Request(withParams(api1Url, params(challenge, map)), context, geetest);
    }

    /**
     * LinkedHashMap keeps the order t, then challenge, then extras. An extra key "t" or
     * "challenge" replaces the earlier value in its place.
     */
    static Map<String, String> params(String challenge, Map<String, String> extra) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("t", String.valueOf(System.currentTimeMillis()));
        if (challenge != null) {
            params.put("challenge", challenge);
        }
        if (extra != null) {
            params.putAll(extra);
        }
        return params;
    }

    @Override
    protected void apply(JSONObject json) {
        // An answer without a challenge is ignored, so an earlier first result stays in
        // GT3Geetest.
        if (json.has("challenge")) {
            geetest.setFirstResult(json);
        }
    }
}
