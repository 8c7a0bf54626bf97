/*
 * Start-up task that fetches the client's network address in the background and, on success,
 * stores it under "dakang_ad_cip" through AdvertHelper. Any failure yields null, and then nothing
 * is stored.
 */
package com.sollalix.zhuishushenqi.ui.appstart.startup;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.IntentAddressResponse;
import com.sollalix.zhuishushenqi.ui.appstart.async.BaseAsyncTask;

/**
 * Startup task that asks the server for the client's public IP and keeps it where the advert code
 * reads it ("dakang_ad_cip").
 */
public final class GetNetIpTask extends BaseAsyncTask {
	@Override
	protected final Object doInBackground(Object[] aParams) {
		try {
			// api is inherited from BaseAsyncTask.
			return api.getIpLocation();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		IntentAddressResponse response = (IntentAddressResponse) result;
		super.onPostExecute(response);
		// Stores only when the response, its data and the IP are all present.
		if (response != null && response.getData() != null && response.getData().getIp() != null) {
			AdvertHelper.putString(ZSReaderSDK.getInstance(), "dakang_ad_cip", response.getData().getIp());
		}
	}
}
