/*
 * Fetches an online configuration parameter. requestAdGroup builds a GET request for the endpoint
 * and parses the reply as AdGroupBean. It passes the result through an AdGroupCallback to the
 * caller's ApiCallback, on the thread the caller selects.
 */
package com.sollalix.zhuishushenqi.adgroup;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.AdGroupBean;

public final class AdGroupApi {
    private static AdGroupApi api;
    /**
     * Lazily creates one shared instance on the first call; later calls return that same object.
     */
    public static AdGroupApi getInstance() {
        if (api == null) {
            api = new AdGroupApi();
        }
        return api;
    }

    public final void requestAdGroup(HttpRequestBody.HttpUiThread isMainThread, ApiCallback<AdGroupBean> callback) {
        AdGroupCallback adGroupCallback = new AdGroupCallback(AdGroupApi.this, callback);
        // The URL is rebuilt on every call from ApiService.getBaseUrl(), so a changed base URL
        // takes effect on the next request.
        final String newApi = ApiService.getBaseUrl() + "/config/umeng/onlineParam?platform=adFreenewUserGroup";
        HttpRequestBody requestBody = new HttpRequestBody.RequestBuilder().
           setUrl(newApi).setResponseClass(AdGroupBean.class).
           setUiThread(isMainThread).setMethod(HttpRequestMethod.GET).setCallback(adGroupCallback).build();
        HttpManager.getInstance().execute(requestBody);
    }
}
