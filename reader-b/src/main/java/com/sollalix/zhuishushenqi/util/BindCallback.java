/*
 * Reports the result of the bindAccount call started by AuthHandler through toasts on the owner's
 * activity, and tells the owner's BindListener on success.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;

import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.BindPhoneResultEntrty;

final class BindCallback implements ApiCallback {
	private BindPhoneHelper owner;
	private String platformName;
	private String userName;

	BindCallback(BindPhoneHelper helper, String platformName, String userName) {
		this.owner = helper;
		this.platformName = platformName;
		this.userName = userName;
	}

	@Override
	public final void onFailure(Object error) {
		ActivityStackManager.showToast(this.owner.activity, "绑定失败，请稍后重试");
	}

	@Override
	public final void OnSuccess(Object result) {
		try {
			BindPhoneResultEntrty resultEntity = (BindPhoneResultEntrty) result;
			Activity activity;
			String mgs;
			// On success the user sees two toasts: first EventTracker's toast with the platform
			// name, then the generic success toast below. The else branch chooses the message
			// saying another account already uses this login method.
			if (resultEntity.isOk()) {
				if (this.owner.listener != null)
					this.owner.listener.onAuthorized(this.platformName, this.userName);
				EventTracker.showToast(this.owner.activity, this.platformName + "绑定成功");
				activity = this.owner.activity;
				mgs = "绑定成功";
			} else {
				activity = this.owner.activity;
				mgs = "已有其他追书账号绑定了该登录方式";
			}
			
			ActivityStackManager.showToast(activity, mgs);
		} catch (Exception e) {
			// A null result or a result of the wrong type throws above and ends here with the
			// plain failure toast.
			e.printStackTrace();
			ActivityStackManager.showToast(this.owner.activity, "绑定失败");
		}
	}

}
