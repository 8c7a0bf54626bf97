package com.sollalix.zhuishushenqi.util;

import android.content.Context;

/** The search screens' name for counting an event (EventTracker.onEvent). */
public final class StatsUtils {
	private StatsUtils() {
	}

	public static void onEvent(Context context, String eventId) {
		EventTracker.onEvent(context, eventId);
	}
}
