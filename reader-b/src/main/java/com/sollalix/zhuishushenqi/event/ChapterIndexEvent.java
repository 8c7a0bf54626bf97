/*
 * Event carrying one chapter index, fixed at construction and read through getChapterIndex.
 */
package com.sollalix.zhuishushenqi.event;

public final class ChapterIndexEvent {

	private int chapterIndex;

	public final int getChapterIndex() {
		return chapterIndex;
	}

	public ChapterIndexEvent(int chapterIndex) {
		this.chapterIndex = chapterIndex;
	}
}
