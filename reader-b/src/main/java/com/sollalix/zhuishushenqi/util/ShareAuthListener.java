/*
 * Turns ShareSDK authorization callbacks into handler messages: 11 for complete, 12 for error, 13
 * for cancel. Each message carries the platform in obj and the action in arg2, so AuthHandler
 * handles it on the helper's handler thread. The result map is not passed on, and AuthHandler
 * reads the account data from platform.getDb() instead.
 */
package com.sollalix.zhuishushenqi.util;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareAuthListener implements PlatformActionListener {
	private BindPhoneHelper owner;

	ShareAuthListener(BindPhoneHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		Message message = new Message();
		message.what = 11;
		message.arg2 = action;
		message.obj = platform;
		owner.handler.sendMessage(message);
	}

	@Override
	public final void onError(Platform platform, int action, Throwable error) {
		error.printStackTrace();
		Message message = new Message();
		message.what = 12;
		message.arg2 = action;
		message.obj = platform;
		owner.handler.sendMessage(message);
	}

	@Override
	public final void onCancel(Platform platform, int action) {
		Message message = new Message();
		message.what = 13;
		message.arg2 = action;
		message.obj = platform;
		owner.handler.sendMessage(message);
	}
}
