/*
 * Handles messages for a BindPhoneHelper on the handler's thread. A message with what 1 comes from
 * CountdownTask and carries the remaining count in arg1. 11, 12 and 13 come from ShareAuthListener
 * with the Platform in obj: 11 starts binding the authorized account, 12 shows the
 * authorization-failure toast and 13 shows the cancel toast.
 */
package com.sollalix.zhuishushenqi.util;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;

import com.sollalix.zhuishushenqi.api.ApiClient;

final class AuthHandler extends Handler {
	private BindPhoneHelper owner;

	AuthHandler(BindPhoneHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 1:
				this.owner.updateCountdown(message.arg1);
				return;
			case 11:
				Platform platform = (Platform) message.obj;
				String id = platform.getDb().getUserId();
				String token = platform.getDb().getToken();
				String userName = platform.getDb().getUserName();
				// The platform's stored user id, token and user name, together with the current
				// user's token, go to bindAccount; BindCallback keeps the display name and user
				// name for the listener.
				BindCallback callback = new BindCallback(this.owner, this.owner.platformName, userName);
				ApiClient.init();
				ApiClient.getService().bindAccount(this.owner.platformName, token, id, AccountUtils.getCurrentUser().getToken(),
						callback);
				return;
			case 12:
				ActivityStackManager.showToast(this.owner.activity, this.owner.platformName + "授权失败");
				return;
			case 13:
				// Case 13 breaks out of the switch to reach the cancel toast below, while every
				// other case returns early.
				break;
			default:
				return;
			}
			ActivityStackManager.showToast(this.owner.activity, this.owner.platformName + "授权取消");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
