/*
 * Reads advertising switches at startup and copies them into static fields on ZSReaderSDK; any
 * exception is printed and swallowed, and the task returns null either way.
 */
package com.sollalix.zhuishushenqi.ui.appstart.startup;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.ui.appstart.async.BaseAsyncTask;
import com.sollalix.zhuishushenqi.util.EventTracker;

public final class AdConfigTask extends BaseAsyncTask {

	@Override
	protected final Object doInBackground(Object[] aParams) {
		try {
			// 加载广告开关
			adConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/*******************************************************************************
	 * 获取广告参数
	 *******************************************************************************/
	private void adConfig() {
		// The stored flag can only turn mNewHongBaoEnterShow on and the event switch can only turn
		// it off, so a disabled switch wins; with the flag false and the switch on, the field
		// keeps its earlier value.
		adOpen();
		if (AdvertHelper.getBoolean(ZSReaderSDK.getInstance(),"zhuishu_bai_wan_chong_ding", false)) {
			ZSReaderSDK.mNewHongBaoEnterShow = true;
		}
		
		if (!EventTracker.isSwitchOn(ZSReaderSDK.getInstance(), "bai_wan_chong_ding_switch"))
		{
			ZSReaderSDK.mNewHongBaoEnterShow = false;
		}
		
		ZSReaderSDK.is_new_add_advert = true;
	}
	
	private void adOpen() {
	    /** 阅读页购买免广告 **/
	    ZSReaderSDK.adBuyChapterFree = EventTracker.getAdBuyChapterFree(ZSReaderSDK.getInstance());
	}
}
