package com.sollalix.zhuishushenqi.util;

import android.content.Context;

/** Counts of the book city's web pages (EventTracker). */
public final class StatHelper {
	private StatHelper() {
	}

	/** A web page of the book city was opened; the page's title is the label. */
	public static void logWebPageTitle(Context context, String title) {
		EventTracker.trackH5PageOpen(context, title);
	}

	/** The monthly plan was opened from a web page. */
	public static void logMonthlyOpen(Context context, String label) {
		EventTracker.trackMonthlyOpen(context, label);
	}
}
