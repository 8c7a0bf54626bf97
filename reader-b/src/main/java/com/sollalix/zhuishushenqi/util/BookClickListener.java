/*
 * Opens the book info page for a book clicked in BookCommendAdapter. The intent is tagged with a
 * recommendation source based on A/B test membership and with end-page and position extras, and an
 * exposure is recorded for the clicked slot before the activity starts.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.BookRankDetail;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;

final class BookClickListener implements View.OnClickListener {
	private BookCommendAdapter adapter;
	private BookRankDetail detail;
	private int position;

	BookClickListener(BookCommendAdapter adapter, BookRankDetail detail, int position) {
		this.adapter = adapter;
		this.detail = detail;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		this.detail.getTitle();
		Intent intent = NewBookInfoActivity.createIntent(this.adapter.context, this.detail.get_id());
		// The first id is checked first, so "boutique" wins when both are present; with neither
		// present no recommendBook extra is added.
		if (ZSReaderSDK.mABtestInfo.contains("3b85f9a4-cac3-4019-99f5-d72c39a25ee0")) {
			intent.putExtra("recommendBook", "boutique");
		} else if (ZSReaderSDK.mABtestInfo.contains("b0761a97-7ef3-4de3-96e1-233ed780a804")) {
			intent.putExtra("recommendBook", "interested");
		}

		intent.putExtra("fromEndPage", true);
		intent.putExtra("positionId", "1001");

		ExposureTracker.init();
		// The adapter position is zero-based and is sent one-based as text, so position 0 becomes
		// "1"; "1001" matches the positionId extra.
		ExposureTracker.trackExposure(intent, "1001", "-1", "", "-1", (this.position + 1) + "", "-1");

		this.adapter.context.startActivity(intent);
	}
}
