/*
 * Logs a tapped hot search word and then searches for its text directly on the search activity.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.widget.AutoFlowView;

/**
 * 热门搜索关键词点击侦听
 *
 */
final class SearchWordListener implements AutoFlowView.WordClickListener {

	private SearchActivity activity;
	
	SearchWordListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onWordClick(AutoFlowView.Word word) {
		EventTracker.trackWordClick(activity, word.content);
		activity.search(word.content);
	}
}
