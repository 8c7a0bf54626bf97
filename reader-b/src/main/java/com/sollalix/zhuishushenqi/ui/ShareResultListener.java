/*
 * Reports the outcome of a ShareSDK platform action on the share-remove-ad screen as a toast, with
 * one fixed message each for cancel, completion and error.
 */
package com.sollalix.zhuishushenqi.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.HashMap;

final class ShareResultListener
  implements PlatformActionListener
{
  private ShareRemoveAdActivity activity;

  ShareResultListener(ShareRemoveAdActivity paramShareRemoveAdActivity)
  {
    this.activity = paramShareRemoveAdActivity;
  }

  /**
   * The platform, action code, result map and error are not inspected; only which callback fires
   * picks the message.
   */
  @Override
  public final void onCancel(Platform paramPlatform, int paramInt)
  {
    if (this.activity != null)
      ActivityStackManager.showToast(this.activity, "分享取消");
  }

  @Override
  public final void onComplete(Platform paramPlatform, int paramInt, HashMap<String, Object> paramHashMap)
  {
    ActivityStackManager.showToast(this.activity, "分享完成!");
  }

  @Override
  public final void onError(Platform paramPlatform, int paramInt, Throwable paramThrowable)
  {
    if (this.activity != null)
      ActivityStackManager.showToast(this.activity, "分享失败");
  }
}
