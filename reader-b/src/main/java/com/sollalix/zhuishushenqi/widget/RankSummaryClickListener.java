/*
 * Click handler for a ranking collapse item: each click posts a new RankSummaryEvent to the shared
 * event bus. The event carries the summary and expanded flag captured at construction, and
 * subscribers decide what happens next.
 */
package com.sollalix.zhuishushenqi.widget;

import android.view.View;

import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.RankSummaryEvent;
import com.sollalix.zhuishushenqi.model.BookRankSummary;

final class RankSummaryClickListener implements View.OnClickListener {
	private BookRankSummary summary;
	private boolean expanded;

	RankSummaryClickListener(RankCollapseItem rankCollapseItem,
			BookRankSummary summary, boolean expanded) {
		this.summary = summary;
		this.expanded = expanded;
	}

	@Override
	public final void onClick(View view) {
		EventBusHolder.getBus().post(
				new RankSummaryEvent(summary, expanded));
	}
}
