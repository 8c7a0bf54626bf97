/*
 * Each broadcast this receiver gets registers the app with the WeChat API under a fixed app id;
 * the IWXAPI made for it is not kept.
 */
package com.sollalix.zhuishushenqi.pay.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI msgApi = WXAPIFactory.createWXAPI(context,
				null);
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
	}
}
