/*
 * Refreshes the search prompt list on each user input by running the adapter's filter with the
 * current time in milliseconds as its constraint.
 */
package com.sollalix.zhuishushenqi.ui;

import com.android.zhuishushenqi.module.booklist.view.BookListSearchBookActionView;

import java.util.Calendar;

/**
 * 搜索提示刷新侦听
 *
 */
final class SearchHistoryRefreshListener implements BookListSearchBookActionView.UserInputListener {

	private SearchActivity.SearchPromptAdapter adapter;
	
	/**
	 * Only the adapter is kept; the activity argument is not stored.
	 */
	SearchHistoryRefreshListener(SearchActivity activity, 
			SearchActivity.SearchPromptAdapter adapter) {
		
		this.adapter = adapter;
	}
	
	@Override
	public final void onUserInput() {
		String keyWord = String.valueOf(Calendar.getInstance().getTimeInMillis());
		adapter.getFilter().filter(keyWord);
	}
}
