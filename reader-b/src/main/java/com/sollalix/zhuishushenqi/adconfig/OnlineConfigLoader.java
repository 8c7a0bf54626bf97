/*
 * Starts the online config fetch: it loads the stored host configuration, then sends a GET to the
 * online config URL with platform set to adfree, has the reply parsed as OnLineConfigParam, and
 * hands it to AdFreeConfigCallback through requestMainThread.
 */
package com.sollalix.zhuishushenqi.adconfig;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.HostConfig;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.onlinparam.OnLineConfigParam;

import java.util.HashMap;
import java.util.Map;

public final class OnlineConfigLoader {
    public static void fetchAdFreeConfig() {
        HostConfig.load();
        final Map<String, String> params = new HashMap<String, String>();
        params.put("platform", "adfree");
        HttpManager.getInstance().requestMainThread(HttpRequestMethod.GET, ApiService.onlineConfigUrl, params, OnLineConfigParam.class, new AdFreeConfigCallback());
    }
}
