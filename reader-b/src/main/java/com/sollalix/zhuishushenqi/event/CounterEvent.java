/*
 * Event carrying one count, fixed at construction and read through getCount.
 */
package com.sollalix.zhuishushenqi.event;

public final class CounterEvent {

	private int count;

	public CounterEvent(int count) {
		this.count = count;
	}

	public final int getCount() {
		return count;
	}
}
