/*
 * Opens the detail screen for a tapped book in the author's-books list, after mapping the row past
 * list headers, logging a click event and recording an exposure with the 1-based row number.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

final class AuthorBooksItemListener implements AdapterView.OnItemClickListener {

	private AuthorBooksActivity activity;
	
	AuthorBooksItemListener(AuthorBooksActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		// With one header, tap position 1 maps to adapter index 0, which is reported as exposure
		// position 1.
		int realPosition = position - activity.listView.getHeaderViewsCount();
		
		// Header and footer taps fall outside this range and do nothing.
		if (realPosition >= 0 && realPosition < activity.adapter.getCount()) {
			BookSummary book = activity.adapter.getItem(realPosition);
			if (book == null)
				return;
			Intent intent = NewBookInfoActivity.createIntent(activity, book.getId());
			intent.putExtra("isFromAuthorBooks", true);
			// Exactly one origin extra is set: fromInput=true when the activity came from search,
			// else fromBookinfo with the activity's own flag.
			String key = "fromBookinfo";
			boolean value = activity.fromBookinfo;
			if (activity.fromSearch) {
				EventTracker.trackInputBookClick(activity, "作者作品列表页点击量");
				key = "fromInput";
				value = activity.fromSearch;
			} else {
				EventTracker.trackBookClick(activity, "作者作品列表点击量");
			}
			intent.putExtra(key, value);
			ExposureTracker.init();
			ExposureTracker.trackExposure(intent, activity.categoryId, activity.searchWord, activity.keyword,
					"-1", ""+(realPosition+1), "-1");
			activity.startActivity(intent);
		}
	}

}
