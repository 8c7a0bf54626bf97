/*
 * Forwards each click to the list activity's handleActionClick.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class MhdListClickListener implements View.OnClickListener {
	private MhdListActivity activity;

	MhdListClickListener(MhdListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.handleActionClick();
	}
}
