/*
 * Toggle event: the constructor argument becomes isEnabled, while isSelected stays false until
 * setSelected is called, since it is the only mutable field.
 */
package com.sollalix.zhuishushenqi.event;

public final class ToggleEvent {
	private boolean enabled;
	private boolean selected;

	public ToggleEvent(boolean selected) {
		enabled = selected;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
}
