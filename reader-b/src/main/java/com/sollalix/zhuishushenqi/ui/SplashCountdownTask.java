/*
 * Timer tick for the splash countdown: each run lowers countdownSeconds by one and logs it. The
 * tick that reaches 0 cancels countdownTask and calls proceedToHome.
 */
package com.sollalix.zhuishushenqi.ui;

import android.util.Log;

import com.sollalix.zhuishushenqi.util.AppLog;

import java.util.TimerTask;

final class SplashCountdownTask extends TimerTask
{
  private SplashActivity activity;

  SplashCountdownTask(SplashActivity paramSplashActivity)
  {
    this.activity = paramSplashActivity;
  }

  @Override
  public final void run()
  {
    SplashActivity localSplashActivity = this.activity;
    localSplashActivity.countdownSeconds = (-1 + localSplashActivity.countdownSeconds);
    AppLog.error("TAG@@@", ">>>>>剩余的时间是：：" + this.activity.countdownSeconds);
    // Only exactly 0 ends the countdown. Starting from 3, ticks give 2, 1, then 0, and the third
    // tick proceeds. A start at 0 or below goes negative and never matches.
    if (this.activity.countdownSeconds == 0)
    {
      if (this.activity.countdownTask != null)
        this.activity.countdownTask.cancel();
      Log.i("yan", "stop 3 count");
      this.activity.proceedToHome();
    }
  }
}
