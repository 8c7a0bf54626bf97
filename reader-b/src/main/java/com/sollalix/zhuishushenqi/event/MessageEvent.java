/*
 * Base event carrying one message string, fixed at construction and final.
 */
package com.sollalix.zhuishushenqi.event;

public class MessageEvent {

	private final String message;

	public MessageEvent(String message) {
		this.message = message;
	}

	public final String getMessage() {
		return message;
	}
}
