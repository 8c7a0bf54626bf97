/*
 * Event carrying one selected index; the no-argument constructor leaves it at 0.
 */
package com.sollalix.zhuishushenqi.event;

public final class SelectedIndexEvent {

	private int index;

	public SelectedIndexEvent() {
	}

	public SelectedIndexEvent(int idx) {
		index = idx;
	}

	public final int getIndex() {
		return index;
	}
}
