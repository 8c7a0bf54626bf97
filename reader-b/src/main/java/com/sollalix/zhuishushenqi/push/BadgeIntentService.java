package com.sollalix.zhuishushenqi.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

public class BadgeIntentService extends IntentService {

	public BadgeIntentService() {
		super("BadgeIntentService");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// The returned notification manager is not kept.
		this.getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			// When the extra is absent, the badge count defaults to 0.
			int badgeCount = intent.getIntExtra("badgeCount", 0);
			applyCount(badgeCount);
		}
	}

	private static final int BADGE_NOTIFICATION_ID = 0x6261;

	/**
	 * Shows the count on the launcher icon: as the number of a quiet notification (launchers that
	 * badge from notifications) and through the badge broadcast (launchers that take it). 0 clears it.
	 */
	private void applyCount(int badgeCount) {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		manager.cancel(BADGE_NOTIFICATION_ID);
		if (badgeCount > 0) {
			Notification.Builder builder;
			if (Build.VERSION.SDK_INT >= 26) {
				manager.createNotificationChannel(new NotificationChannel("badge", "badge", NotificationManager.IMPORTANCE_MIN));
				builder = new Notification.Builder(this, "badge");
			} else {
				builder = new Notification.Builder(this);
			}
			manager.notify(BADGE_NOTIFICATION_ID, builder.setSmallIcon(getApplicationInfo().icon)
					.setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
					.setNumber(badgeCount).build());
		}
		Intent badge = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		badge.putExtra("badge_count", badgeCount);
		badge.putExtra("badge_count_package_name", getPackageName());
		Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
		if (launch != null && launch.getComponent() != null) {
			badge.putExtra("badge_count_class_name", launch.getComponent().getClassName());
		}
		sendBroadcast(badge);
	}
}
