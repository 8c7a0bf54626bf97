/*
 * Forwards both outcomes of the batch-buy request unchanged from ResultCallback to the caller's
 * ApiCallback, including null results and every ErrorInfo, unlike the balance and price adapters.
 */
package com.sollalix.zhuishushenqi.net.purchase;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

final class BatchBuyCallback implements ResultCallback {

	private ApiCallback callback;

	BatchBuyCallback(PurchaseManager paramPurchaseManager, ApiCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onFailure(ErrorInfo error) {
		this.callback.onFailure(error);
	}

	@Override
	public final void onSuccess(Object success) {
		this.callback.OnSuccess(success);
	}

}
