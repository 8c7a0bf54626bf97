package com.sollalix.zhuishushenqi.util;

import android.content.Context;

/** The reader's table of contents asks here whether the user reads VIP chapters freely. */
public final class UserUtils {
	private UserUtils() {
	}

	public static boolean isVip(Context context) {
		return AccountUtils.isVip(context);
	}
}
