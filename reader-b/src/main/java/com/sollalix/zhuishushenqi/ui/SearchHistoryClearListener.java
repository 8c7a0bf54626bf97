/*
 * Logs a history-clear event and then clears the activity's search history holder when the clear
 * button is clicked.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;

/**
 * 清空搜索历史侦听
 * 
 */
final class SearchHistoryClearListener implements View.OnClickListener {

	private SearchActivity activity;
	
	SearchHistoryClearListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		EventTracker.trackHistoryClear(activity);
		activity.historyHolder.clear();
	}

}
