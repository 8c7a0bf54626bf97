/*
 * Immutable bus event carrying one gender code, read by subscribers through getGender.
 */
package com.sollalix.zhuishushenqi.event;

/** Posted on the bus with the reader's gender: 1 male (or not logged in), 2 female. */
public final class GenderChangedEvent {
	private final int gender;

	public GenderChangedEvent(int gender) {
		this.gender = gender;
	}

	public int getGender() {
		return gender;
	}
}
