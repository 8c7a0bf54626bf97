/*
 * Event carrying one string value, fixed at construction and read through getValue.
 */
package com.sollalix.zhuishushenqi.event;

public final class ValueEvent {

	private String value;

	public ValueEvent(String value) {
		this.value = value;
	}

	public final String getValue() {
		return value;
	}
}
