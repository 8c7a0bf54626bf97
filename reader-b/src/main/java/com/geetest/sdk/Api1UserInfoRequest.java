/*
 * Same API1 request and answer handling as its parent, but built from the user's own parameter
 * map. It skips the "&" to "?" rewrite of Api1Request.create, so the URL reaches withParams
 * unchanged.
 */
package com.geetest.sdk;

import android.content.Context;

import com.geetest.sdk.Bind.GT3Geetest;

import java.util.Map;

/**
 * API1 request that also sends the user's own parameters.
 */
public class Api1UserInfoRequest extends Api1Request {

    private Api1UserInfoRequest(String url, Context context, GT3Geetest geetest) {
        super(url, context, geetest);
    }

    public static Api1UserInfoRequest create(Context context, String api1Url, String challenge, Map<String, String> userInfo, GT3Geetest geetest) {
        return new Api1UserInfoRequest(withParams(api1Url, params(challenge, userInfo)), context, geetest);
    }
}
