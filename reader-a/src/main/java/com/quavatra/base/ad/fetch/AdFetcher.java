/*
 * Fetches two text files from the configured config host and reports them to callers. Each public
 * fetch method hands its blocking request to ThreadPools. When a callback is given, it delivers
 * the resulting string through AppContext.runOnUiThread. The captive request returns the response
 * body itself. The banner request stores a non-empty body in ConfigCache under "bannerad" and
 * returns only a status code.
 */
package com.quavatra.base.ad.fetch;

import android.text.TextUtils;

import com.quavatra.base.AppContext;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.manager.support.ConfigCache;
import com.quavatra.base.util.HttpUtil;
import com.quavatra.base.util.NetUtil;
import com.quavatra.base.util.ThreadPools;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import com.quavatra.base.util.HostSettings;

public class AdFetcher {

	/**
	 * A null callback still performs the request but drops its result.
	 */
	public static void fetchCaptive(final ObjectCallback callback) {
		ThreadPools.execute(new Runnable() {

			@Override
			public void run() {
				final String result = requestCaptive();
				if (callback != null) {
					AppContext.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							callback.onResult(result);
						}
						
					});
				}
			}
					
		});
	}
	
	public static void fetchBannerAd(final ObjectCallback callback) {
		ThreadPools.execute(new Runnable() {

			@Override
			public void run() {
				final String result = requestBannerAd();
				if (callback != null) {
					AppContext.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							callback.onResult(result);
						}
						
					});
				}
			}
					
		});
	}

	private static String requestCaptive() {
		String result = "";
		HttpGet httpGet = new HttpGet(
				HostSettings.url("reader.config.url", "config_url", "android/") + "captive.txt");

		HttpClient httpClient = null;

		httpClient = HttpUtil.createClient();
		HttpResponse response = null;
		try {
			response = httpClient.execute(httpGet);
			// The body is read as UTF-8 whatever the status code; any exception leaves the empty
			// string.
			result = EntityUtils.toString(response.getEntity(), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Shutdown runs after both success and failure, since the catch block does not return.
		httpClient.getConnectionManager().shutdown();
		
		HttpUtil.release();

		return result;
	}

	// Returns "0" on success, "-1" on failure and "-2" when there is no network.
	private synchronized static String requestBannerAd() {
		String result = "-1";
		if (NetUtil.isNetworkAvailable()) {
			try {
				HttpGet httpGet = new HttpGet(
						HostSettings.url("reader.config.url", "config_url", "android/") + "bannerad.txt");
				HttpResponse response = HttpUtil.createClient().execute(httpGet);

				// Only HTTP 200 yields "0", even when the body is empty and nothing is cached; any
				// other status keeps "-1".
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					// The banner file is decoded as GBK, unlike the UTF-8 captive file.
					String str = EntityUtils.toString(response.getEntity(),
							"gbk");
					if (!TextUtils.isEmpty(str)) {
						ConfigCache.writeTextFile(str, "bannerad");
					}
					result = "0";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			result = "-2";
		}
		return result;
	}

}
