/*
 * On each timer tick, lowers the owner's countdown by one, stopping at zero, and posts the value
 * as a what 1 message so AuthHandler handles it on the handler's thread.
 */
package com.sollalix.zhuishushenqi.util;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	private BindPhoneHelper owner;

	CountdownTask(BindPhoneHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.countdown > 0)
			owner.countdown -= 1;
		
		Message message = new Message();
		message.what = 1;
		message.arg1 = owner.countdown;
		owner.handler.sendMessage(message);
	}
}
