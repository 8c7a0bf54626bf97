/*
 * Receives the main ZhuishuApis by injection and keeps it. It offers no methods, so building it
 * only requires that the API exists.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.ZhuishuApis;

/**
 * Holds the main API made by Retrofit for the classes that the component injects it into.
 */
public class RetrofitHelper {
    private final ZhuishuApis apis;

    public RetrofitHelper(ZhuishuApis apis) {
        this.apis = apis;
    }
}
