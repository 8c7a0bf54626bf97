/*
 * Handles the sign-in share result from the share SDK. Cancel and error show a short toast on the
 * held activity. Success starts a voucher task with the current account token, records share and
 * welfare analytics, then posts a ShareEvent on the app's event bus.
 */
package com.sollalix.zhuishushenqi.util;

import android.support.v4.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ShareEvent;

import java.util.HashMap;

/**
 * Like ShareSignResultListener, but success also records a welfare event before the ShareEvent is
 * posted.
 */
final class ShareSignResultToastListener
  implements PlatformActionListener
{
  /**
   * This may be null. Cancel and error then show nothing, while success still passes it to both
   * trackers.
   */
  private FragmentActivity activity;
  
  ShareSignResultToastListener(FragmentActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onCancel(Platform platform, int action)
  {
    if (this.activity != null) {
      ActivityStackManager.showToast(this.activity, "分享取消");
    }
  }
  
  @Override
  public final void onComplete(Platform platform, int action, HashMap<String, Object> result)
  {
    // Without an account and token a successful share has no effect; any exception is printed and
    // swallowed.
    if ((AccountUtils.getAccount() != null) && (AccountUtils.getAccount().getToken() != null)) {
      try
      {
        DialogUtil.ShareVoucherTask task = new DialogUtil.ShareVoucherTask((byte)0);
        String[] tokens = new String[1];
        // The token is read again from AccountUtils instead of being reused from the check above.
        tokens[0] = AccountUtils.getAccount().getToken();
        // The token goes to startTask as the only element of a one-element array.
        task.startTask(tokens);
        AccountUtils.getAccount().getToken();
        EventTracker.trackShareEvent(this.activity, "福利中心签到分享成功");
        // The ShareEvent below is posted last, so it goes out only if the task start and both
        // tracking calls did not throw.
        EventTracker.trackWelfareEvent(this.activity, "福利中心签到分享成功");
        EventBusHolder.getBus().post(new ShareEvent());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public final void onError(Platform platform, int action, Throwable throwable)
  {
    if (this.activity != null) {
      ActivityStackManager.showToast(this.activity, "分享失败");
    }
  }
}
