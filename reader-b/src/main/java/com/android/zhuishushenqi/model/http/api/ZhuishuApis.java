package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.api.config.ApiConfig;

/**
 * The main API host. Its requests go through ApiService; Retrofit only needs the host here.
 */
public interface ZhuishuApis {
    String HOST = ApiConfig.getInstance().baseUrl;
}
