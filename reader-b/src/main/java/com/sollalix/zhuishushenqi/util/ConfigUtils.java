package com.sollalix.zhuishushenqi.util;

import android.content.Context;

/** The end page's adverts: online switches and download counts (EventTracker). */
public final class ConfigUtils {
	private ConfigUtils() {
	}

	/** Whether the online config switched a flag on (the server sent "1" or "true"). */
	public static boolean getBoolean(Context context, String key) {
		return EventTracker.getSwitchValue(context, key);
	}

	/** Counts a started download of an advertised app, keyed by the app's name. */
	public static void recordApkDownload(Context context, String appName) {
		EventTracker.recordAppDownload(context, appName);
	}
}
