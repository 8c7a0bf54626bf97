/*
 * Opens the detail page of a related book list in a web view when its card is tapped, logging two
 * events first.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.model.RecommendUgcRoot;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;

/**
 * 相关UGC列表项点击侦听
 *
 */
final class RelateUgcItemListener implements View.OnClickListener {

	/**
	 * The fragment and its activity are reached only through this task.
	 */
	private RelateUgcFragment.GetUgcsTask task;
	private RecommendUgcRoot.RecommendUGC ugc;
	
	RelateUgcItemListener(RelateUgcFragment.GetUgcsTask task, RecommendUgcRoot.RecommendUGC ugc) {
		this.task = task;
		this.ugc = ugc;
	}
	
	@Override
	public final void onClick(View v) {
		EventTracker.trackClick(
				task.fragment.getActivity(),
				"书单");

		EventTracker.trackBookListEvent(task.fragment.getActivity(), "详情页相关书单点击量");
		
		// The list id is concatenated straight onto AppConfig.ugcDetailUrl, followed by a fixed
		// posCode parameter of 1030.
		Intent intent = H5BaseWebViewActivity
				.newIntent(
						task.fragment.getActivity(),
						"书单详情",
						AppConfig.ugcDetailUrl
								+ ugc.getId() + "&posCode=1030");

		task.fragment.getActivity().startActivity(intent);
	}
}
