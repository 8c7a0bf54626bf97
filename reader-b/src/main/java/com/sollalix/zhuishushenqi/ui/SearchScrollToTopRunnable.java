/*
 * Scrolls the search result list back to its top when run, doing nothing while the activity has no
 * list view yet.
 */
package com.sollalix.zhuishushenqi.ui;

/**
 * 滚动到顶端
 *
 */
final class SearchScrollToTopRunnable implements Runnable {

	private SearchActivity.SearchScrollHolder holder;
	
	SearchScrollToTopRunnable(SearchActivity.SearchScrollHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		if (holder.activity.listView != null) {
			holder.activity.listView.setSelectionAfterHeaderView();
			holder.activity.listView.setSelection(0);
		}
	}
}
