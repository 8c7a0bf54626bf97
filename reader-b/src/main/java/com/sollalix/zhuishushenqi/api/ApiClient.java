/*
 * Entry point to the server API. Calls go through one ApiService, created by the synchronized
 * init, which only creates it when none exists yet. The get methods and getInstance all call init
 * first, so none of them can hand out a null service. The instance methods map each server call to
 * a path and a response class. Blocking calls throw IOException to the caller, while the SMS and
 * phone-binding calls post a form asynchronously and report through an ApiCallback.
 */
package com.sollalix.zhuishushenqi.api;

import com.sollalix.zhuishushenqi.model.IntentAddressResponse;
import com.sollalix.zhuishushenqi.model.UpdateApkConfigInfo;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.BindPhoneResultEntrty;
import com.sollalix.zhuishushenqi.model.BookCityPageBean;
import com.sollalix.zhuishushenqi.model.UserInfo;
import com.sollalix.zhuishushenqi.model.ClearResult;

import java.util.HashMap;
import java.util.Map;

import java.io.IOException;

/**
 * Entry to the server API: one shared ApiService, made by init (idempotent) or on first use.
 */
public class ApiClient {
    private static ApiClient instance;
    private static ApiService apiService;

    private ApiClient() {
    }

    /**
     * Synchronized, so two threads starting at once still create only one ApiService.
     */
    public static synchronized void init() {
        if (apiService == null) {
            apiService = new ApiService();
        }
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        // Called on every getInstance, so the service exists even when init was never called
        // directly.
        init();
        return instance;
    }

    /**
     * getService and getApiService both lead here, so all three return the same service.
     */
    public static ApiService getApi() {
        init();
        return apiService;
    }

    public static ApiService getService() {
        return getApi();
    }

    public static ApiService getApiService() {
        return getApi();
    }

    /** Where the server places this client's address (IP, province, city). */
    public IntentAddressResponse getIpLocation() throws IOException {
        // Blocks until the answer arrives, so it must not run on the main thread. A network
        // failure surfaces as IOException.
        return ApiService.get("/ip/location", IntentAddressResponse.class);
    }

    /** The voucher offered after an update and the database versions it is offered to. */
    public UpdateApkConfigInfo getUpdateApkConfig() throws IOException {
        return ApiService.get("/update/apk-config?platform=android", UpdateApkConfigInfo.class);
    }

    /** The tabs of the book city. */
    public BookCityPageBean getBookCityPage() throws IOException {
        return ApiService.get("/book-city/pages", BookCityPageBean.class);
    }

    /** Ends the session of this token on the server (settings' sign-out; the answer is not read). */
    public ClearResult sendRequest(String token) throws IOException {
        // Goes through the shared service's clearToken and returns its result unchanged.
        return getApi().clearToken(token);
    }

    public UserInfo fetchUserInfo(String token) throws IOException {
        return getApi().fetchUserInfo(token);
    }

    /** Sends an SMS code to the phone; the callback gets a BindPhoneResultEntrty. */
    public void getPhoneCode(String token, String mobile, ApiCallback callback) {
        // The form carries the token and mobile number. The call returns at once, and the result
        // arrives later in the callback.
        Map<String, String> form = new HashMap<String, String>();
        form.put("token", token);
        form.put("mobile", mobile);
        ApiService.postAsync("/v2/sms/sendSms", form, BindPhoneResultEntrty.class, callback);
    }

    /** action: "bind" (the only one used); the callback gets a BindPhoneResultEntrty. */
    public void bindPhone(String mobile, String action, String smsCode, String token, ApiCallback callback) {
        Map<String, String> form = new HashMap<String, String>();
        form.put("token", token);
        form.put("mobile", mobile);
        form.put("smsCode", smsCode);
        // The action is sent as given; nothing here checks its value.
        form.put("action", action);
        ApiService.postAsync("/user/bind-mobile", form, BindPhoneResultEntrty.class, callback);
    }
}
