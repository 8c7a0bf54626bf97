/*
 * Builds the ajax GET from the captcha object's challenge, language and server. Through apply, it
 * then stores the answer's status on that GT3Geetest object.
 */
package com.geetest.sdk;

import android.content.Context;

import com.geetest.sdk.Bind.GT3Geetest;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * "ajax" request: asks whether this session passes at once ("success"), is refused ("forbidden")
 * or has to solve a challenge of the answered type.
 */
public class StatusRequest extends GtJsonRequest {

    private StatusRequest(String url, Context context, GT3Geetest geetest) {
        super(url, context, geetest);
    }

    public static StatusRequest create(Context context, String gt, GT3Geetest geetest) {
        return create(context, gt, geetest, null);
    }

    public static StatusRequest create(Context context, String gt, GT3Geetest geetest, Map<String, String> extra) {
        // LinkedHashMap keeps the query order gt, challenge, lang, client_type, then the extras.
        // An extra with one of these keys replaces that value in its place. A null value, such as
        // a null challenge, is left out of the URL.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("gt", gt);
        params.put("challenge", geetest.getChallenge());
        params.put("lang", geetest.getLanguage());
        params.put("client_type", "android");
        if (extra != null) {
            params.putAll(extra);
        }
        return new StatusRequest(withParams(ApiConfig.rehost("https://" + geetest.getApi_server() + "/ajax.php", "zssq.geetest.url"), params), context, geetest);
    }

    @Override
    protected void apply(JSONObject json) {
        // Prefers the nested data object: {"data": {"result": "slide"}} passes {"result":
        // "slide"}, and an answer without data is passed whole.
        geetest.setStatus(json.optJSONObject("data") != null ? json.optJSONObject("data") : json);
    }
}
