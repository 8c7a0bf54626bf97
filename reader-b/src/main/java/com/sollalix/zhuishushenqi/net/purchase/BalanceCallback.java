/*
 * Adapts the balance request's ResultCallback to the caller's ApiCallback, passing results on to
 * OnSuccess.
 */
package com.sollalix.zhuishushenqi.net.purchase;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

final class BalanceCallback implements ResultCallback {

	private ApiCallback callback;

	BalanceCallback(PurchaseManager paramPurchaseManager, ApiCallback callback2) {
		this.callback = callback2;
	}

	@Override
	public final void onSuccess(Object orignObj) {
		// A null result is dropped, and onFailure below is empty, so in that case the caller hears
		// nothing.
		if (orignObj != null)
			this.callback.OnSuccess(orignObj);
	}

	@Override
	public final void onFailure(ErrorInfo errorInfo) {
	}

}
