package com.sollalix.zhuishushenqi.util;

import android.content.Context;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

/** Whether the reader is in its night theme (the reader setting kept by AdvertHelper). */
public final class ThemeUtils {
	private ThemeUtils() {
	}

	public static boolean isNightMode(Context context) {
		return AdvertHelper.isNightMode();
	}
}
