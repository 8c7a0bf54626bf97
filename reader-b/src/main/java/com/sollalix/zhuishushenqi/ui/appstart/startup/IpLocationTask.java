/*
 * Fetches the device's IP location after a one-second delay and stores the returned IP and an
 * ad-eligibility flag in AdvertHelper preferences; a failed request leaves both values unchanged.
 */
package com.sollalix.zhuishushenqi.ui.appstart.startup;

import android.app.Application;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.IntentAddressResponse;
import com.sollalix.zhuishushenqi.ui.appstart.async.BaseAsyncTask;

import java.io.IOException;

public final class IpLocationTask extends BaseAsyncTask {
	@Override
	protected final Object doInBackground(Object[] aParams) {
		return fetchLocation();
	}

	@Override
	protected final void onPostExecute(Object result) {
		IntentAddressResponse response = (IntentAddressResponse) result;
		super.onPostExecute(response);
		if (response != null) {
			if (response.getData() != null && response.getData().getIp() != null) {
				// 广告获取到的IP地址
				AdvertHelper.putString(ZSReaderSDK.getInstance(), "dakang_ad_cip", response.getData().getIp());
			}
			// support_city is stored false when the reported city occurs as a substring of the
			// fixed city string and true otherwise, so a shorter name contained in that string
			// also counts as a match.
			if (response.getData() != null && response.getData().getCity() != null) {
				Application context = ZSReaderSDK.getInstance();
				String cities = "北京市上海市深圳市";
				String requestCity = response.getData().getCity();
				AdvertHelper.putBoolean(context, "support_city", !cities.contains(requestCity));// 判断最终能否显示广告
			}
		}
	}

	private IntentAddressResponse fetchLocation() {
		ApiClient apiClient;
		try {
			// An interrupt or IO error is printed and yields null, which onPostExecute ignores.
			Thread.sleep(1000);
			apiClient = ApiClient.getInstance();
			return apiClient.getIpLocation();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}
}
