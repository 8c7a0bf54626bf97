/*
 * Event carrying one visibility flag, fixed at construction and read through isVisible.
 */
package com.sollalix.zhuishushenqi.event;

public final class VisibilityEvent {
	private boolean visible;

	public VisibilityEvent(boolean visible) {
		this.visible = visible;
	}

	public final boolean isVisible() {
		return visible;
	}
}
