/*
 * Opens the recommended book-list screen for the current book after logging two events.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;

/**
 * 相关UGC更多点击侦听
 *
 */
final class RelateUgcMoreListener implements View.OnClickListener {

	private RelateUgcFragment fragment;
	
	RelateUgcMoreListener(RelateUgcFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		EventTracker.trackClick(fragment.getActivity(), "查看更多(书单)");

		EventTracker.trackBookListEvent(fragment.getActivity(), "相关书单查看更多点击量");
		
		Intent recommendBook = new Intent(fragment.getActivity(), 
				RecommendBookListActivity.class);
		// The book id comes from the fragment's arguments under book_id, so the fragment must have
		// been created with that argument.
		recommendBook.putExtra("bookId", fragment.getArguments().getString("book_id"));
		fragment.getActivity().startActivity(recommendBook);
	}
}
