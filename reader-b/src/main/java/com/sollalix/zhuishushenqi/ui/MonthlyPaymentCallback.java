/*
 * Implements the text-action callback for the payment activity with an onAction that does no work.
 */
package com.sollalix.zhuishushenqi.ui;

final class MonthlyPaymentCallback implements BaseActivity.TextActionListener {

	MonthlyPaymentCallback(MonthlyPaymentActivity activity) {
	}

	public final void onAction() {

	}
}
