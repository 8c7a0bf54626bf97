/*
 * Event carrying optional text; getText returns an empty string instead of null, whether or not
 * text was given.
 */
package com.sollalix.zhuishushenqi.event;

public final class NoticeEvent {

	private String text;

	public NoticeEvent() {
	}

	public NoticeEvent(String value) {
		text = value;
	}

	public final String getText() {
		if (text == null) {
			return "";
		}
		return text;
	}
}
