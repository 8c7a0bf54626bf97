/*
 * Event carrying an UpdateMessage as given, which may be null; isEnabled reports a flag that
 * starts true and has no setter.
 */
package com.sollalix.zhuishushenqi.event;

import com.sollalix.zhuishushenqi.model.UpdateMessage;

public final class UpdateEvent {

	private boolean enabled = true;
	private UpdateMessage message;

	public UpdateEvent(boolean updateMe, UpdateMessage message) {
		this.message = message;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final UpdateMessage getMessage() {
		return message;
	}
}
