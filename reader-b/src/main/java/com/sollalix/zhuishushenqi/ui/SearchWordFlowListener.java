/*
 * Runs a search for a hot word tapped in the flow layout, logging the word first; the activity is
 * reached through the flow holder.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.widget.AutoFlowView;

/**
 * 流式热门搜索点击侦听
 * 
 */
final class SearchWordFlowListener implements AutoFlowView.WordClickListener {

	private SearchActivity.SearchFlowHolder holder;
	
	SearchWordFlowListener(SearchActivity.SearchFlowHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onWordClick(AutoFlowView.Word word) {
		EventTracker.trackWordClick(holder.activity, word.content);
		holder.activity.search(word.content);
	}
}
