/*
 * A click listener that holds the ShareWarningView it was created for; a click changes neither
 * that view nor any state.
 */
package com.sollalix.zhuishushenqi.widget;

import android.view.View;

final class ShareWarningClickListener implements View.OnClickListener {
	private ShareWarningView view;

	ShareWarningClickListener(ShareWarningView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
	}
}
