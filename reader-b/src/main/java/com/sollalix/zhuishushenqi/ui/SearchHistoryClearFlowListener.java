/*
 * Clears the search history from the flow layout's clear button, logging the event first; it
 * reaches the activity and its history holder through the flow holder.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;

/**
 * 流式搜索历史清除点击侦听
 *
 */
final class SearchHistoryClearFlowListener implements View.OnClickListener {

	private SearchActivity.SearchFlowHolder holder;
	
	SearchHistoryClearFlowListener(SearchActivity.SearchFlowHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
		EventTracker.trackHistoryClear(holder.activity);
		holder.activity.historyHolder.clear();
	}
	
}
