/*
 * On a successful click-exposure reply whose code is 20000, records exactly one tracking event
 * through EventTracker, with its style chosen by the two constructor flags. Other codes and
 * failures record nothing.
 */
package com.sollalix.zhuishushenqi.net.toutiao;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.TouTiaoExpousureEntrty;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class TouTiaoExposureCallback implements ResultCallback {
	private boolean showLongToast;

	private boolean showMediumToast;

	TouTiaoExposureCallback(boolean showLongToast, boolean showMediumToast) {
		this.showLongToast = showLongToast;
		this.showMediumToast = showMediumToast;
	}

	@Override
	public final void onSuccess(Object orignObj) {
		TouTiaoExpousureEntrty touTiaoExpEntry = (TouTiaoExpousureEntrty) orignObj;
		// Comparing from the literal keeps a null code from throwing and treats it as a mismatch.
		if ("20000".equals(touTiaoExpEntry.getCode())) {
			// The long style wins when both flags are true; for example, flags (true, true) track
			// only the long event.
			if (showLongToast) {
				EventTracker.trackLongToastEvent(ZSReaderSDK.getInstance(), "头条点击曝光成功");
				return;
			}

			if (showMediumToast) {
				EventTracker.trackMediumToastEvent(ZSReaderSDK.getInstance(), "头条点击曝光成功");
				return;
			}

			EventTracker.trackDefaultEvent(ZSReaderSDK.getInstance(), "头条点击曝光成功");
		}
	}

	@Override
	public final void onFailure(ErrorInfo error) {
	}

}
