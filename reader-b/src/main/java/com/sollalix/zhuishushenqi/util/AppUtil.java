package com.sollalix.zhuishushenqi.util;

import android.content.Context;

/** App-wide state the screens follow after the online params changed. */
public final class AppUtil {
	private AppUtil() {
	}

	/** Whether adverts are to be shown now (see AccountUtils.isAdEnabled). */
	public static boolean getVisibilityState(Context context) {
		return AccountUtils.isAdEnabled(context);
	}
}
