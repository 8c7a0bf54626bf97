/*
 * Builds the asynchronous request that sends captcha results to the validate URL held by a
 * GT3Geetest. Instances come only from create, which sets the fields that buildBody later reads.
 * buildBody picks the challenge, validate and seccode according to type, adds the caller's extra
 * parameters, and returns them as JSON. The server's JSON reply is kept as text in the response
 * body.
 */
package com.geetest.sdk;

import android.content.Context;

import com.geetest.sdk.Bind.GT3Geetest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateRequest extends ApiRequest<String> {

    private String type;
    private String response;
    private GT3Geetest geetest;
    private Map<String, String> extraParams;

    private ValidateRequest(String url, Context context) {
        super(url, context);
    }

    /**
     * geetest must be non-null, since its validate URL is read before any field is set.
     */
    public static ValidateRequest create(Context context, String response, String type, Map<String, String> extraParams, GT3Geetest geetest) {
        ValidateRequest request = new ValidateRequest(geetest.getValidateURL(), context);
        request.setMethod(0);
        request.response = response;
        request.type = type;
        request.geetest = geetest;
        request.extraParams = extraParams;
        request.setAsync(true);
        request.setCoder("API2Coder");
        return request;
    }

    @Override
    protected String buildBody() {
        Map<String, String> params = new HashMap<>();
        String challenge;
        String validate;
        String seccode;
        // A null type throws here, and a type other than the three below adds no captcha fields.
        switch (type) {
            case "app":
                try {
                    JSONObject getStep2Res = new JSONObject(response);
                    challenge = getStep2Res.getString("geetest_challenge");
                    validate = getStep2Res.getString("geetest_validate");
                    seccode = getStep2Res.getString("geetest_seccode");
                    params.put("geetest_challenge", challenge);
                    params.put("geetest_validate", validate);
                    params.put("geetest_seccode", seccode);
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
                break;
            case "downTime":
                challenge = geetest.getChallenge();
                validate = HashUtils.hash(geetest.getChallenge());
                // The validate is derived from the challenge itself; if the hash were abc, the
                // seccode would be abc|jordan.
                seccode = validate + "|jordan";
                params.put("geetest_challenge", challenge);
                params.put("geetest_validate", validate);
                params.put("geetest_seccode", seccode);
                break;
            case "one":
                params.put("geetest_challenge", geetest.getChallenge());
                params.put("geetest_validate", geetest.getValidate());
                params.put("geetest_seccode", geetest.getValidate() + "|jordan");
                break;
        }
        // Extra parameters are added last, so they replace any captcha field that has the same
        // key.
        if (extraParams != null) {
            for (String key: extraParams.keySet()) {
                params.put(key, extraParams.get(key));
            }
        }
        // Returns null rather than an empty object when nothing was added, for example an unknown
        // type with no extras.
        return params.size() > 0 ? toJson(params).toString() : null;
    }

    @Override
     protected boolean parseResponse(int statusCode, ApiResponse<String, String> response, JSONObject json) {
        response.body = json.toString();
        return true;
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        // Uses the length of the inherited body, or 0 when it is not set.
        headers.put("Content-Length", String.valueOf(body != null ? body.length : 0));
        return headers;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
