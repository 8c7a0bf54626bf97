/*
 * Event carrying one checked flag, fixed at construction and read through isChecked.
 */
package com.sollalix.zhuishushenqi.event;

public final class CheckedEvent {
	private boolean checked;

	public CheckedEvent(boolean checked) {
		this.checked = checked;
	}

	public final boolean isChecked() {
		return checked;
	}
}
