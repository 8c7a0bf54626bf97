/*
 * For each start intent, reads the badgeCount extra on the IntentService worker thread, with 0
 * when the extra is missing.
 */
package com.sollalix.zhuishushenqi.push;

import android.app.IntentService;
import android.content.Intent;

public class BadgeIntentService extends IntentService {

	public BadgeIntentService() {
		// The name labels the worker thread.
		super("BadgeIntentService");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		this.getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			int badgeCount = intent.getIntExtra("badgeCount", 0);
		}
	}
}
