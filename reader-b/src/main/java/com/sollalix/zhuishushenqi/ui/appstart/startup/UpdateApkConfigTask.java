/*
 * After a two-second delay, fetches the update configuration and decides whether a voucher should
 * be sent, writing the outcome to static fields on ZSReaderSDK.
 */
package com.sollalix.zhuishushenqi.ui.appstart.startup;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.UpdateApkConfigInfo;
import com.sollalix.zhuishushenqi.ui.appstart.async.BaseAsyncTask;

public final class UpdateApkConfigTask extends BaseAsyncTask{

	@Override
	protected final Object doInBackground(Object[] aParams) {
		return fetchUpdateConfig();
	}

	@Override
	protected final void onPostExecute(Object result) {
		UpdateApkConfigInfo updateApkInfo = (UpdateApkConfigInfo) result;
		super.onPostExecute(updateApkInfo);
		if(updateApkInfo != null) {
			
			String oldDBVersion = updateApkInfo.getDbVersion();
			ZSReaderSDK.mUpdateSendVoucher = updateApkInfo.getVoucher();
			// dbVersion is a comma-separated list compared as exact strings against mOldDBVersion:
			// "3,5" with mOldDBVersion 5 sets mNeedSendVoucher, while "3, 5" does not because of
			// the space. The flag is never cleared here.
			if(oldDBVersion != null && oldDBVersion.length() > 0) {
				String[] oldVersion = oldDBVersion.split(",");
				for (String version : oldVersion) {
					if(version.equals(""+ZSReaderSDK.mOldDBVersion)){
						ZSReaderSDK.mNeedSendVoucher = true;
					}
				}
			}
		}
	}
	
	private UpdateApkConfigInfo fetchUpdateConfig() {
		ApiClient apiClient;
		try {
			Thread.sleep(2000);
			apiClient = ApiClient.getInstance();
			return apiClient.getUpdateApkConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
