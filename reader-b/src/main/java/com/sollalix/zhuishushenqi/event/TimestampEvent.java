/*
 * Event carrying a Date; the no-argument constructor leaves getTimestamp returning null.
 */
package com.sollalix.zhuishushenqi.event;

import java.util.Date;

public final class TimestampEvent {

	private Date timestamp;

	public TimestampEvent() {
	}

	public TimestampEvent(Date date) {
		timestamp = date;
	}

	public final Date getTimestamp() {
		return timestamp;
	}
}
