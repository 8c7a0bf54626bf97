/*
 * Empties the comment box on click, but only while the activity's stored comment equals the empty
 * string; any other value leaves the box unchanged.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;
import android.widget.EditText;

final class RewardClearListener implements View.OnClickListener {

	private RewardActivity activity;
	private EditText editText;
	
	RewardClearListener(RewardActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}
	
	@Override
	public final void onClick(View v) {
		if ("".equals(activity.comment)) {
			editText.setText("");
		}
	}
}
