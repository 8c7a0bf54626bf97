package com.sollalix.zhuishushenqi.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Calls refreshMystery on the activity for every broadcast it receives; the intent's content is
 * not read.
 */
final class MysteryReceiver extends BroadcastReceiver {
	private MysteryActivity activity;

	MysteryReceiver(MysteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.refreshMystery();
	}

}
