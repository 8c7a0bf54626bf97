package com.sollalix.zhuishushenqi.net.purchase;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.Callback2;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

final class BalanceCallback implements ResultCallback {

	private Callback2 callback;

	BalanceCallback(PurchaseManager paramPurchaseManager, Callback2 callback2) {
		this.callback = callback2;
	}

	@Override
	public final void onSuccess(Object orignObj) {
		if (orignObj != null)
			this.callback.OnSuccess(orignObj);
	}

	@Override
	public final void onFailure(ErrorInfo errorInfo) {
	}

}
