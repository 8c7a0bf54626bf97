/*
 * Forwards clicks on the settings action button to the activity's onLogOut.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class SettingsActionListener implements View.OnClickListener {

	private SettingsActivity activity;
	
	SettingsActionListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.onLogOut();
	}
}
