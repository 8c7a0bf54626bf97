/*
 * Lazily created singleton that builds a MessageRelayHandler bound to it; relayed messages reach
 * onRelayMessage, which ignores them.
 */
package com.sollalix.zhuishushenqi.util;

public final class MessageRelay {
	private static MessageRelay instance;

	public MessageRelay() {
		new MessageRelayHandler(this);
	}

	public static MessageRelay getInstance() {
		if (instance == null)
			instance = new MessageRelay();
		return instance;
	}

	/* 收到的消息目前不做处理 */
	void onRelayMessage(int arg, String text) {
	}
}
