/*
 * Event carrying one enabled flag, fixed at construction and read through isEnabled.
 */
package com.sollalix.zhuishushenqi.event;

public final class EnabledEvent {
	private boolean enabled;

	public EnabledEvent(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isEnabled() {
		return enabled;
	}
}
