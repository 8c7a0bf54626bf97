/*
 * Sends a signed book event. buildSignedUrl takes one timestamp and one random number, signs them
 * together with the book id using MD5, and puts the same values into the query. uploadBookEvent
 * then sends the book id with an AddBookCallback to handle the reply.
 */
package com.sollalix.zhuishushenqi.addbook;

import com.sollalix.zhuishushenqi.api.config.ApiConfig;

import android.util.Base64;

import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.AddBookResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AddBookReporter {
	private static String SIGN_FORMAT = "app_secret=YOUR_APP_SECRET&"
			+ "biz_content=%s&"
			+ "rn=%s&"
			+ "sign_type=MD5&"
			+ "timestamp=%s";

	private static String RECEIVE_URL = "http://events.example:50210/v1.0.0/h/warehouse/appevent/client/batch/receive?"
			+ "timestamp=%s&"
			+ "product_line=6&"
			+ "rn=%s&"
			+ "sign_type=MD5&"
			+ "sign=%s";

	public static void uploadBookEvent(final String bookId) {
		try {
			final String url = buildSignedUrl(bookId);
			HttpManager.getInstance().requestMainThread(HttpRequestMethod.HEADJSON, url, bookId,
					AddBookResponse.class, new AddBookCallback());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String buildSignedUrl(final String bookId) {
		try {

			final long timestamp = System.currentTimeMillis();
			final String signDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));

			// Math.random() is in [0,1), so this gives a six-digit value from 100000 to 999999;
			// for example, 0.5 gives (4.5+1)*100000 = 550000.
			final String rand = String.valueOf((int) ((9.0d * Math.random() + 1.0d) * 100000.0d));
			// The book id fills biz_content; rand and signDate are reused in RECEIVE_URL below, so
			// the query carries exactly the values that were signed.
			final String data = String.format(SIGN_FORMAT, bookId, rand, signDate);

			// The MD5 digest is Base64-encoded, then any newlines and surrounding whitespace are
			// removed before it goes into the sign query field.
			final String sign = Base64
					.encodeToString(com.alipay.sdk.app.a.a.md5(data), 9).replaceAll("\n", "").trim();
			return ApiConfig.report(String.format(RECEIVE_URL, signDate, rand, sign));

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returned only when a step above throws.
		return null;
	}
}
