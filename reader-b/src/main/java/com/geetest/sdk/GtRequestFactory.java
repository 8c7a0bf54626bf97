package com.geetest.sdk;

import android.content.Context;

import com.geetest.sdk.Bind.GT3Geetest;

import java.util.Map;

/**
 * Builds each request type and sends it on the shared GtHttpClient instance. Every response goes
 * through GtResponseHandler to the given callback.
 */
public class GtRequestFactory {

    /**
     * The returned client is the shared singleton, not a client created for this request.
     */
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
    public static GtHttpClient requestStatus(Context context, String gt, GT3Geetest geetest, GtRequestCallback callback) {
        GtHttpClient okHttpClient = GtHttpClient.getInstance();
        okHttpClient.send(StatusRequest.create(context, gt, geetest), GtResponseHandler.of(callback));
        return okHttpClient;
    }
    /**
     * map is handed unchanged to Api1Request together with the challenge.
     */
    public static GtHttpClient requestApi1(Context context, String api1Url, String challenge, GT3Geetest geetest, Map<String, String> map, GtRequestCallback callback) {
        GtHttpClient okHttpClient = GtHttpClient.getInstance();
        Api1Request okHttpRequest = Api1Request.create(context, api1Url, challenge, geetest, map);
        okHttpClient.send(okHttpRequest, GtResponseHandler.of(callback));
        return okHttpClient;
    }
    /**
     * Same as requestApi1, but userInfo is passed to Api1UserInfoRequest, in a different argument
     * order.
     */
    public static GtHttpClient requestApi1WithUserInfo(Context context, String api1Url, String challenge, Map<String, String> userInfo, GT3Geetest geetest, GtRequestCallback callback) {
        GtHttpClient okHttpClient = GtHttpClient.getInstance();
        Api1UserInfoRequest okHttpRequest = Api1UserInfoRequest.create(context, api1Url, challenge, userInfo, geetest);
        okHttpClient.send(okHttpRequest, GtResponseHandler.of(callback));
        return okHttpClient;
    }

}
