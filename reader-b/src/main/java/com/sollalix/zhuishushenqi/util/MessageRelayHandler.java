/*
 * Handler that passes messages whose what is 1 to the owner's onRelayMessage with arg1 and obj
 * cast to String; it ignores every other code.
 */
package com.sollalix.zhuishushenqi.util;

import android.os.Handler;
import android.os.Message;

final class MessageRelayHandler extends Handler {
	private MessageRelay owner;

	MessageRelayHandler(MessageRelay owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		if (message == null)
			return;
		switch (message.what) {
		case 1:
			owner.onRelayMessage(message.arg1, (String) message.obj);
			break;
		}
	}
}
