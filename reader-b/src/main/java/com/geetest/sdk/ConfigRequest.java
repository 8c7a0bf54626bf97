/*
 * Builds the GET for the captcha configuration from gt and the challenge, language and api server
 * kept in GT3Geetest, so it needs the first answer stored before create. The answer's "data"
 * object, or the whole JSON when that is absent, goes to setConfig.
 */
package com.geetest.sdk;

import android.content.Context;

import com.geetest.sdk.Bind.GT3Geetest;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * "get" request: the captcha's configuration (api server, static servers, logo, challenge types).
 */
public class ConfigRequest extends GtJsonRequest {

    private ConfigRequest(String url, Context context, GT3Geetest geetest) {
        super(url, context, geetest);
    }

    public static ConfigRequest create(Context context, String gt, GT3Geetest geetest) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("gt", gt);
        params.put("challenge", geetest.getChallenge());
        params.put("lang", geetest.getLanguage());
        params.put("client_type", "android");
        return new ConfigRequest(withParams(ApiConfig.rehost("https://" + geetest.getApi_server() + "/get.php", "zssq.geetest.url"), params), context, geetest);
    }

    @Override
    protected void apply(JSONObject json) {
        // Answers with or without a "data" wrapper both reach setConfig.
        geetest.setConfig(json.optJSONObject("data") != null ? json.optJSONObject("data") : json);
    }
}
