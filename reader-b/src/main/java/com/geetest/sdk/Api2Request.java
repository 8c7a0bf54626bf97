/*
 * Second captcha request. At execute time, buildBody reads challenge and validate from the
 * GT3Geetest given to create and posts them form-encoded; any 2xx JSON answer is kept as its text.
 * Validate must already be filled, which the dialog's result does, before execute runs.
 */
package com.geetest.sdk;

import android.content.Context;

import com.geetest.sdk.Bind.GT3Geetest;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * Second request (API2) to the app's server: posts the solved challenge as a form and answers the
 * server's JSON as text.
 */
public class Api2Request extends ApiRequest<String> {
    private GT3Geetest geetest;

    private Api2Request(String url, Context context) {
        super(url, context);
    }

    public static Api2Request create(Context context, String api2Url, GT3Geetest geetest) {
        Api2Request request = new Api2Request(api2Url, context);
        request.geetest = geetest;
        request.setMethod(METHOD_POST);
        request.setCoder("API2Coder");
        return request;
    }

    @Override
    protected String buildBody() {
        try {
            String validate = geetest.getValidate();
            // The seccode field is validate with a fixed suffix. Each value is URL-encoded on its
            // own, so '&' or '=' inside them cannot split the form.
            return "geetest_challenge=" + URLEncoder.encode(geetest.getChallenge(), "UTF-8")
                    + "&geetest_validate=" + URLEncoder.encode(validate, "UTF-8")
                    + "&geetest_seccode=" + URLEncoder.encode(validate + "|jordan", "UTF-8");
        } catch (Exception e) {
            // A null challenge or validate makes encode throw. The null returned here makes
            // execute send the POST with no body at all.
            return null;
        }
    }

    @Override
    protected boolean parseResponse(int statusCode, ApiResponse<String, String> response, JSONObject json) {
        // Never refuses: any JSON answer, whatever its fields, becomes the body text.
        response.body = json.toString();
        return true;
    }

    @Override
    protected Map<String, String> getHeaders() {
        return Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }
}
