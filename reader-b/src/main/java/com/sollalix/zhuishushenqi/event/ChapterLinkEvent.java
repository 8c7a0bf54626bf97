/*
 * Event carrying a ChapterLink together with its selected index; the constructor takes the link
 * first, then the index.
 */
package com.sollalix.zhuishushenqi.event;

import com.sollalix.zhuishushenqi.model.ChapterLink;

public final class ChapterLinkEvent {

	private int index;
	private ChapterLink link;

	public ChapterLinkEvent(ChapterLink link, int selectedIndex) {
		this.link = link;
		index = selectedIndex;
	}

	public final ChapterLink getLink() {
		return link;
	}

	public final int getIndex() {
		return this.index;
	}
}
