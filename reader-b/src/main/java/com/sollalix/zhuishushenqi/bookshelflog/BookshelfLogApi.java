/*
 * Reports the user's bookshelf to the server: the book ids and token go as POST parameters on a
 * background thread, and BookshelfLogCallback discards the OkRoot reply.
 */
package com.sollalix.zhuishushenqi.bookshelflog;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.OkRoot;

import java.util.HashMap;
import java.util.Map;

public final class BookshelfLogApi {
	/**
	 * Built once when the class is initialised, so it keeps the base URL returned at that moment
	 * even if that URL later changes.
	 */
	private static String LOG_URL = ApiService.getBaseUrl() + "/bookAid/bookshelf/log";
	// 调用书架上报接口
	public static void uploadBookshelfLog(final String bookIds, final String token) {
		Map<String, String> bookIdMap = new HashMap<String, String>();
		// bookIds is sent as a single string under "book", in whatever form the caller joined it.
		bookIdMap.put("book", bookIds);
		bookIdMap.put("token", token);
		final HttpRequestBody requestBody = new HttpRequestBody.RequestBuilder()
				.setUrl(LOG_URL)
				.setResponseClass(OkRoot.class)
				.setUiThread(HttpRequestBody.HttpUiThread.ISBACKGROUND)
				.setParams(bookIdMap)
				.setCallback(new BookshelfLogCallback())
				.setMethod(HttpRequestMethod.POST)
				.build();
		HttpManager.getInstance().execute(requestBody);
	}
}
