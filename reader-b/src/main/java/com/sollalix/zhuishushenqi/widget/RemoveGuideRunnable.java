/*
 * Removes the read-service guide from its parent and stores "reading_service_guide_showed" as true
 * through AdvertHelper. When the guide has no parent, neither step runs, so a second run does
 * nothing.
 */
package com.sollalix.zhuishushenqi.widget;

import android.view.ViewGroup;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

final class RemoveGuideRunnable implements Runnable {
	private ReadServiceGuideView guideView;

	RemoveGuideRunnable(ReadServiceGuideView guideView) {
		this.guideView = guideView;
	}

	@Override
	public final void run() {
		if (guideView.getParent() != null) {
			AdvertHelper.putBoolean(
					ZSReaderSDK.getInstance(),
					"reading_service_guide_showed", true);
			((ViewGroup) guideView.getParent()).removeView(guideView);
		}
	}
}
