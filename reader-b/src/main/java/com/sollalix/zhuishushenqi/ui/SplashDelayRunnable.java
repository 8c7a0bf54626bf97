/*
 * Reads the splash length in seconds from EventTracker and stores it on the activity as
 * milliseconds plus 500. For example, 3 seconds gives a splashDuration of 3500.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.util.EventTracker;

final class SplashDelayRunnable
  implements Runnable
{
  private SplashActivity activity;

  SplashDelayRunnable(SplashActivity paramSplashActivity)
  {
    this.activity = paramSplashActivity;
  }

  @Override
  public final void run()
  {
    long l = EventTracker.getSplashSeconds(this.activity.getApplicationContext());
    this.activity.splashDuration = (l * 1000L + 500L);
  }
}
