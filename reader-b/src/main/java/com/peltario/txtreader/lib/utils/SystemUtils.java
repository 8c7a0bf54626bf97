package com.peltario.txtreader.lib.utils;

import android.app.ActivityManager;
import android.content.Context;

public class SystemUtils {

	/**
	 * -1 means not yet read; the value is filled from ActivityManager on the first systemGC call
	 * and reused afterward.
	 */
	public static int memoryClass = -1;
	
	public static void systemGC(Context context) {
		if (memoryClass < 0) {
			memoryClass = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getLargeMemoryClass();
		}
		
		// Forces a garbage collection and finalization pass only when the large-heap memory class
		// is under 48 MB.
		if (memoryClass < 48) {
			System.gc();
			System.runFinalization();
		}
	}
}
