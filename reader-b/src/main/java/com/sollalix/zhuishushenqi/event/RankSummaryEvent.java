/*
 * Event carrying a BookRankSummary with an expanded flag, both fixed at construction; the summary
 * may be null if the caller passes null.
 */
package com.sollalix.zhuishushenqi.event;

import com.sollalix.zhuishushenqi.model.BookRankSummary;

public final class RankSummaryEvent {

	private BookRankSummary summary;
	private boolean expanded;

	public final boolean isExpanded() {
		return expanded;
	}

	public RankSummaryEvent(BookRankSummary summary, boolean expanded) {
		this.summary = summary;
		this.expanded = expanded;
	}

	public final BookRankSummary getSummary() {
		return summary;
	}
}
