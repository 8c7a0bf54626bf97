/*
 * Posts the user's liked categories together with their token. The category list is sent as a
 * single Gson-encoded JSON string parameter, and the reply goes to the caller through
 * LikeCateCallback.
 */
package com.sollalix.zhuishushenqi.net.report;

import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.PostRoot;
import com.sollalix.zhuishushenqi.model.UserLikeCateParam;

import java.util.HashMap;
import java.util.Map;

public final class LikeCateApi {
	/**
	 * Built once when the class loads, so a base URL that changes later is not picked up here.
	 */
	private static String likeCateUrl = ApiService.getBaseUrl() + "/user/likecate";

	public static void postLikeCate(ApiCallback callback2, UserLikeCateParam likeCateParam) {
		Map params = new HashMap();
		params.put("token", likeCateParam.getToken());
		Gson gson = new Gson();
		params.put("likeCate", gson.toJson(likeCateParam.getLikeCate()));

		HttpManager.getInstance().requestMainThread(HttpRequestMethod.POST, likeCateUrl, params, PostRoot.class,
				new LikeCateCallback(callback2));
	}

}
