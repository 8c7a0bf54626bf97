/*
 * Adapts the batch-price request's ResultCallback to the caller's ApiCallback, passing results on
 * to OnSuccess.
 */
package com.sollalix.zhuishushenqi.net.purchase;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

final class BatchPriceCallback implements ResultCallback {

	private ApiCallback callback2;

	BatchPriceCallback(PurchaseManager paramPurchaseManager, ApiCallback callback) {
		this.callback2 = callback;
	}

	@Override
	public final void onSuccess(Object orignObj) {
		// Null results are dropped, and failures end in the empty onFailure below.
		if (orignObj != null)
			this.callback2.OnSuccess(orignObj);
	}

	@Override
	public final void onFailure(ErrorInfo errorInfo) {
	}

}
