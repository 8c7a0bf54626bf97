/*
 * Event carrying the chapter list and batch id from a batch payment; the list reference is stored
 * as given, not copied.
 */
package com.sollalix.zhuishushenqi.event;

import com.sollalix.zhuishushenqi.model.BatchPayResponse;

import java.util.List;

public final class BatchPayEvent {
	private List<BatchPayResponse.ChaptersBean> chapters;
	private String batchId;

	public BatchPayEvent(List<BatchPayResponse.ChaptersBean> chapters,String batchId) {
		this.chapters=chapters;
		this.batchId=batchId;
	}

	public final List<BatchPayResponse.ChaptersBean> getChapters() {
		return chapters;
	}

	public final String getBatchId() {
		return batchId;
	}
}
