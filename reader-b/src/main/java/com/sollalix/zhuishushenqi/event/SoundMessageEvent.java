/*
 * Message event with an isSound flag, which is true when the one-argument constructor is used.
 */
package com.sollalix.zhuishushenqi.event;

public final class SoundMessageEvent extends MessageEvent {

	private boolean sound = true;

	public SoundMessageEvent(String value) {
		super(value);
	}

	public SoundMessageEvent(String value, boolean s) {
		super(value);
		sound = false;
	}

	public final boolean isSound() {
		return sound;
	}
}
