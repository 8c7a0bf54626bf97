/*
 * Message event subtype that adds nothing beyond the inherited message string.
 */
package com.sollalix.zhuishushenqi.event;

public final class TitleEvent extends MessageEvent {
	public TitleEvent(String value) {
		super(value);
	}
}
