/*
 * Runs one Alipay payment on whatever thread executes it: a PayTask built on the owner's activity
 * pays the order's pay string, and the returned result string is sent to the owner's outer
 * handler.
 */
package com.sollalix.zhuishushenqi.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.sollalix.zhuishushenqi.model.AliPayOrder;

final class AliPayRunnable implements Runnable {
	private AlipayHelper.OrderCallback owner;
	private AliPayOrder order;

	AliPayRunnable(AlipayHelper.OrderCallback owner, AliPayOrder order) {
		this.owner = owner;
		this.order = order;
	}

	@Override
	public final void run() {
		PayTask payTask = new PayTask(owner.activity);

		String payOrder = order.getPayOrder().getPayString();
		String result = payTask.pay(payOrder, true);
		Message msg = new Message();
		// what = 1 is how that handler tells a pay result apart; obj carries the result string.
		msg.what = 1;
		msg.obj = result;
		Handler handler = owner.outer.handler;
		handler.sendMessage(msg);
	}
}
