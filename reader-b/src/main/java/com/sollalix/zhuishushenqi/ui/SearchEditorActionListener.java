/*
 * Runs a search when the keyboard's editor action fires, refusing blank input with a toast.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	private SearchActivity activity;
	
	SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String key = activity.searchInput.getText().toString().trim();
		if (key.equals("")) {
			ActivityStackManager.showToast(activity, "请输入要搜索的关键字");
			// Returning true in both branches marks the action as handled, so the default editor
			// behaviour does not run.
			return true;
		}
		activity.search(true, true);
		return true;
	}
}
