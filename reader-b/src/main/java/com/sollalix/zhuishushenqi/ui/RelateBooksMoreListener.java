/*
 * Opens the full related-books list when the more button is tapped, after logging two click
 * events.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.model.RelateBookRoot;
import com.sollalix.zhuishushenqi.util.EventTracker;

/**
 * 相关书籍更多点击侦听
 * 
 */
final class RelateBooksMoreListener implements View.OnClickListener {

	private RelateBooksFragment fragment;
	private RelateBookRoot root;
	
	RelateBooksMoreListener(RelateBooksFragment fragment, RelateBookRoot root) {
		this.fragment = fragment;
		this.root = root;
	}
	
	@Override
	public final void onClick(View v) {
		EventTracker.trackClick(
				fragment.getActivity(),
				"查看更多(猜你喜欢)");
		EventTracker.trackEvent(fragment.getActivity(), "猜你喜欢查看更多点击量");
		
		// The new screen gets the whole RelateBookRoot, a fixed title, the fragment's featured
		// flag and the source id from its helper.
		Intent intent = RelateBookListActivity.newIntent(
				fragment.getActivity(),
				root,
				"你可能会喜欢",
				fragment.isFeatured,
				fragment.helper.getSourceId());
		fragment.startActivity(intent);
	}
}
