/*
 * Opens the detail screen for a tapped book in the related-books list, logging two click events
 * and an exposure record under position id 1000 with the 1-based row.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

import java.util.List;

/**
 * 相关书籍列表项点击侦听
 *
 */
final class RelateBooksItemListener implements AdapterView.OnItemClickListener {

	private RelateBooksFragment fragment;
	/**
	 * Raw list shared with the fragment; tap positions index it directly, with no header offset.
	 */
	private List bookList;
	
	RelateBooksItemListener(RelateBooksFragment fragment, List bookList) {
		this.fragment = fragment;
		this.bookList = bookList;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		EventTracker.trackClick(fragment.getActivity(), "猜你喜欢");

		EventTracker.trackEvent(fragment.getActivity(), "详情页猜你喜欢书籍点击量");
		// Open type is 3 only for a featured fragment with a non-null item at this row; otherwise
		// it is 1.
		int openType = 3;
		if (fragment.isFeatured && bookList.get(position) != null) {
			fragment.getActivity();
		} else {
			fragment.getActivity();
			openType = 1;
		}

		Intent intent = NewBookInfoActivity.createIntentWithOpenType(fragment.getActivity(),
				((BookSummary) bookList.get(position)).getId(), openType);
		intent.putExtra("positionId", "1000");
		ExposureTracker.init();
		ExposureTracker.trackExposure(intent, "1000", "-1",
			"", "-1", ""+(position+1), "-1");
		fragment.startActivity(intent);
	}

}
