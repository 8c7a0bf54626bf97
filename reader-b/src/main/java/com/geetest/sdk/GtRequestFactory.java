/*
 * Static helpers that each build one request, send it through GtHttpClient.getInstance() together
 * with a handler made by GtResponseHandler.of from the caller's callback, and return that client.
 * The request methods take a GtRequestCallback, while the create methods take a typed
 * GtResponseCallback, a JSONObject for most and a String for the validation request. Several
 * request types, such as Api1Request, ConfigRequest and StatusRequest, serve both families with
 * different arguments.
 */
package com.geetest.sdk;

import android.content.Context;

import com.geetest.sdk.Bind.GT3Geetest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GtRequestFactory {

    public static GtHttpClient requestApi2(Context context, String api2Url, GT3Geetest api2Param, GtRequestCallback callback) {
        GtHttpClient okHttpClient = GtHttpClient.getInstance();
        okHttpClient.send(Api2Request.create(context, api2Url, api2Param), GtResponseHandler.of(callback));
        return okHttpClient;
    }

    public static GtHttpClient requestConfig(Context context, String gt, GT3Geetest geetest, GtRequestCallback callback) {
        GtHttpClient okHttpClient = GtHttpClient.getInstance();
        okHttpClient.send(ConfigRequest.create(context, gt, geetest), GtResponseHandler.of(callback));
        return okHttpClient;
    }
    /**
     * Unlike createWithMap, no extra parameters are added to this status request.
     */
    public static GtHttpClient requestStatus(Context context, String gt, GT3Geetest geetest, GtRequestCallback callback) {
        GtHttpClient okHttpClient = GtHttpClient.getInstance();
        okHttpClient.send(StatusRequest.create(context, gt, geetest), GtResponseHandler.of(callback));
        return okHttpClient;
    }
    /**
     * The map goes to Api1Request unchanged; createGeetest sends the same request type with a null
     * challenge and map.
     */
    public static GtHttpClient requestApi1(Context context, String api1Url, String challenge, GT3Geetest geetest, Map<String, String> map, GtRequestCallback callback) {
        GtHttpClient okHttpClient = GtHttpClient.getInstance();
        Api1Request okHttpRequest = Api1Request.create(context, api1Url, challenge, geetest, map);
        okHttpClient.send(okHttpRequest, GtResponseHandler.of(callback));
        return okHttpClient;
    }
    /**
     * userInfo comes before geetest here, while in requestApi1 the map comes after it.
     */
    public static GtHttpClient requestApi1WithUserInfo(Context context, String api1Url, String challenge, Map<String, String> userInfo, GT3Geetest geetest, GtRequestCallback callback) {
        GtHttpClient okHttpClient = GtHttpClient.getInstance();
        Api1UserInfoRequest okHttpRequest = Api1UserInfoRequest.create(context, api1Url, challenge, userInfo, geetest);
        okHttpClient.send(okHttpRequest, GtResponseHandler.of(callback));
        return okHttpClient;
    }

    /** API1: the challenge from the app's server; also any JSON answer of the given address (the challenge types). */
    public static GtHttpClient createGeetest(Context context, String api1Url, GT3Geetest geetest, GtResponseCallback<JSONObject> callback) {
        GtHttpClient okHttpClient = GtHttpClient.getInstance();
        // No challenge and no extra map are sent, unlike requestApi1.
        okHttpClient.send(Api1Request.create(context, api1Url, null, geetest, null), GtResponseHandler.of(callback));
        return okHttpClient;
    }

    /** The captcha's configuration; url is not used. */
    public static GtHttpClient createWithTask(Context context, String url, GT3Geetest geetest, GtResponseCallback<JSONObject> callback) {
        GtHttpClient okHttpClient = GtHttpClient.getInstance();
        // The gt id is read from geetest instead of being passed in, as requestConfig requires.
        okHttpClient.send(ConfigRequest.create(context, geetest.getGt(), geetest), GtResponseHandler.of(callback));
        return okHttpClient;
    }

    /** Whether this session passes at once, sent with the client's ids and the user's parameters. */
    public static GtHttpClient createWithMap(Context context, String uuid, String userId, GT3Geetest geetest, Map<String, String> userParams, GtResponseCallback<JSONObject> callback) {
        // A new map is filled so the caller's map is never changed, and a null userParams is
        // allowed.
        Map<String, String> params = new HashMap<>();
        if (userParams != null) {
            params.putAll(userParams);
        }
        // uuid and user_id go in last, so they replace same-named keys from userParams;
        // {user_id=a, k=v} with userId b sends user_id=b and k=v plus uuid.
        params.put("uuid", uuid);
        params.put("user_id", userId);
        GtHttpClient okHttpClient = GtHttpClient.getInstance();
        // This uses the form of StatusRequest.create that takes parameters; requestStatus sends
        // none.
        okHttpClient.send(StatusRequest.create(context, geetest.getGt(), geetest, params), GtResponseHandler.of(callback));
        return okHttpClient;
    }

    /** API2: the solved challenge to the app's server (see ValidateRequest for the types). */
    public static GtHttpClient createWithMapFirst(Context context, String response, String type, Map<String, String> extraParams, GT3Geetest geetest, GtResponseCallback<String> callback) {
        GtHttpClient okHttpClient = GtHttpClient.getInstance();
        // The callback here is typed String rather than JSONObject.
        okHttpClient.send(ValidateRequest.create(context, response, type, extraParams, geetest), GtResponseHandler.of(callback));
        return okHttpClient;
    }

}
