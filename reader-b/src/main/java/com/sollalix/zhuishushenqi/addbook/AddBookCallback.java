/*
 * Handles the server reply to a book event upload, and clears locally queued reader actions only
 * when the upload is acknowledged.
 */
package com.sollalix.zhuishushenqi.addbook;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.AddBookResponse;

final class AddBookCallback implements ResultCallback {

	@Override
	public final void onSuccess(Object response) {
		try {
			// A response of another type throws ClassCastException here, which the catch below
			// only prints.
			final AddBookResponse res = ((AddBookResponse) response);
			// Only a non-null response whose code equals "10000" clears state; any other code,
			// like any onFailure call, leaves mUserReaderAction untouched.
			if (res != null && "10000".equals(res.getCode())) {
				ZSReaderSDK.mUserReaderAction.clear();
				com.alipay.sdk.app.a.a.deleteReadEvents();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(ErrorInfo errInfo) {

	}
}
