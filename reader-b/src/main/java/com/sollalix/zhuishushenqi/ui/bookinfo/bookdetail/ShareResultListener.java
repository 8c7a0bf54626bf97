/*
 * Receives the platform's share outcome and reports it as event 271. It adds param3 to the map
 * built by ShareChannelCallback: 1 on completion and 0 on error. A cancel reports nothing, and an
 * error also shows a toast whose text depends on the channel.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.HashMap;

final class ShareResultListener implements PlatformActionListener
{
	private Activity activity;
	private HashMap shareParams;
	private int shareType;
	
	ShareResultListener(BookShareHelper shareHelper, HashMap params, Activity activity, int shareType)
	{
		this.shareParams = params;
		this.activity = activity;
		this.shareType = shareType;
	}

	@Override
	public final void onCancel(Platform platfrom, int action)
	{
	}

	@Override
	public final void onComplete(Platform platform, int action, HashMap<String, Object> hashMap)
	{
		// A completed share also starts a sync tagged share_book; no activity check is made on
		// this path.
		ActivityStackManager.startSync("share_book");
		shareParams.put("param3", "1");
		AccountUtils.reportEvent("271", AccountUtils.getReportSource(), null, shareParams);
	}

	@Override
	public final void onError(Platform platform, int action, Throwable throwable)
	{
		// With no activity, neither the toast nor the report happens.
		if(activity != null)
		{
			// Channel 0 gets its own message, and every other channel shares one generic failure
			// message.
			if(shareType == 0)
			{
				String text = "请安装微博客户端后重试";
				ActivityStackManager.showToast((Context)activity, text);
			}
			else
			{
				String text = "分享失败";
				ActivityStackManager.showToast(activity, text);
			}
			shareParams.put("param3", "0");
			AccountUtils.reportEvent("271", AccountUtils.getReportSource(), null, shareParams);
		}
	}
}
