/*
 * Event pairing a name with a count; the constructor takes the name first, then the count.
 */
package com.sollalix.zhuishushenqi.event;

public final class NamedCountEvent {

	private int count;
	private String name;

	public NamedCountEvent(String name, int count) {
		this.name = name;
		this.count = count;
	}

	public final int getCount() {
		return count;
	}

	public final String getName() {
		return name;
	}
}
