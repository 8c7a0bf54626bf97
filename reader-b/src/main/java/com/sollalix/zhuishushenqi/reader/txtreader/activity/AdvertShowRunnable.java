/*
 * Runs a deferred chapter-ad check: when the ad reported ready, it shows the change-chapter ad
 * only if the activity's page position is 0 at the moment run executes.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

final class AdvertShowRunnable
  implements Runnable
{
  private ReaderAdvertVisibilityListener owner;
  private boolean adReady;
  
  AdvertShowRunnable(ReaderAdvertVisibilityListener owner, boolean adReady)
  {
    this.owner = owner;
    this.adReady = adReady;
  }
  
  @Override
  public final void run()
  {
    if (this.adReady && this.owner.activity.pagePosition == 0) {
      this.owner.activity.showVipChangeChapterAd();
    }
  }
}
