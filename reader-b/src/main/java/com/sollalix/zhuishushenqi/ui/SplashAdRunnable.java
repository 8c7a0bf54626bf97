/*
 * Calls autoCloseTask.onTimeout with the splash activity's delayMillis. The value is read when the
 * runnable runs, not when it is built.
 */
package com.sollalix.zhuishushenqi.ui;

final class SplashAdRunnable
  implements Runnable
{
  private SplashActivity activity;

  SplashAdRunnable(SplashActivity paramSplashActivity)
  {
    this.activity = paramSplashActivity;
  }

  @Override
  public final void run()
  {
    this.activity.autoCloseTask.onTimeout(this.activity.delayMillis);
  }
}
