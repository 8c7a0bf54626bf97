/*
 * Maps the pay-type choice from the dialog to a PayHelper payment for the stored plan.
 */
package com.sollalix.zhuishushenqi.ui.coinsign;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.SignPayPlan;
import com.sollalix.zhuishushenqi.reader.ReaderWebActionBar.ActionBarListener;
import com.sollalix.zhuishushenqi.util.pay.PayHelper;

final class PayTypeListener implements ActionBarListener
{
	private Activity activity;
	private SignPayPlan plan;
	PayTypeListener(CoinSignParser parser, Activity activity, SignPayPlan plan) 
	{
		this.activity = activity;
		this.plan = plan;
	}

	@Override
	public final void onPayTypeSelected(int paramInt)
	{
		String payType = null;
		PayHelper payhelper = new PayHelper(this.activity);
		// 1 selects weixinpay and 2 alipay; any other value returns without paying, though a
		// PayHelper has already been created.
		if (1 == paramInt)
			payType = "weixinpay";
		else if (2 == paramInt) 
		{
			payType = "alipay";
		} else {

			return;
		}
		payhelper.pay(payType, this.plan);
	}
}
