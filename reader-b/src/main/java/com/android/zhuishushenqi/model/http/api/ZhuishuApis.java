package com.android.zhuishushenqi.model.http.api;

/**
 * The main API host. Its requests go through ApiService; Retrofit only needs the host here.
 */
public interface ZhuishuApis {
}
