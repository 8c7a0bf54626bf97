/*
 * Base for ad request managers; construction needs a thread with a Looper because it creates a
 * Handler.
 */
package com.sollalix.zhuishushenqi.adcenter.manager;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

/**
 * 广告请求管理器基类
 */
public abstract class AdManagerBase {

	public AdManagerBase(Context context) {
		new Handler();
		if (!(context instanceof Application)) {
			context.getApplicationContext();
		}
	}
}
