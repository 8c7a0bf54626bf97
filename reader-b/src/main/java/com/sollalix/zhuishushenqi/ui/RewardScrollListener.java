/*
 * Reloads the activity's list fragment each time the scroll view reports reaching its bottom,
 * skipping the call while no list fragment is set.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.widget.ListenedScrollView;

/**
 * 列表项滚动侦听
 *
 */
final class RewardScrollListener implements ListenedScrollView.ScrollListener {

	private RewardActivity activity;
	
	RewardScrollListener(RewardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScrollBottom() {
		if (activity.listFragment != null)
			activity.listFragment.reload();
	}
}
