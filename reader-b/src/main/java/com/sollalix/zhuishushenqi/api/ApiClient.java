package com.sollalix.zhuishushenqi.api;

import com.sollalix.zhuishushenqi.model.IntentAddressResponse;
import com.sollalix.zhuishushenqi.model.UpdateApkConfigInfo;

import java.io.IOException;

/**
 * Entry to the server API: one shared ApiService, made by init (idempotent) or on first use.
 */
public class ApiClient {
    private static ApiClient instance;
    private static ApiService apiService;

    private ApiClient() {
    }

    public static synchronized void init() {
        if (apiService == null) {
            apiService = new ApiService();
        }
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        init();
        return instance;
    }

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
        return ApiService.get("/ip/location", IntentAddressResponse.class);
    }

    /** The voucher offered after an update and the database versions it is offered to. */
    public UpdateApkConfigInfo getUpdateApkConfig() throws IOException {
        return ApiService.get("/update/apk-config?platform=android", UpdateApkConfigInfo.class);
    }
}
