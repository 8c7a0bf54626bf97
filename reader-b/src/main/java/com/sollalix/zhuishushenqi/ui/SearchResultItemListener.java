/*
 * Handles taps on search results: header rows are skipped, and a book with a promotion link opens
 * that link through PromoLinkOpener, while any other book opens its detail screen.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.widget.PromoLinkOpener;

/**
 * 搜索结果列表项点击侦听
 *
 */
final class SearchResultItemListener implements AdapterView.OnItemClickListener {

	private SearchActivity activity;
	
	SearchResultItemListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// With two header rows, tap position 2 maps to the first result at index 0; negative or
		// too-large indexes are ignored, as are null items.
		int realPosition = position - activity.listView.getHeaderViewsCount();
		
		if (realPosition >= 0 && realPosition < activity.resultAdapter.getCount()) {
			BookSummary book = (BookSummary) activity.resultAdapter.getItem(realPosition);
			
			if (book != null) {
				if (book.getPromLink() == null) {
					activity.startActivity(NewBookInfoActivity.createIntent(activity, book.getId()));
				} else {
					PromoLinkOpener opener = new PromoLinkOpener(activity, book.getPromLink());
					opener.open();
				}
			}
		}
		
	}
}
