/*
 * Receives ad-state changes from ReaderAdManager and posts an AdvertShowRunnable through
 * HandlerUtils, which then decides whether to show the chapter ad.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager;
import com.peltario.txtreader.lib.utils.HandlerUtils;

final class ReaderAdvertVisibilityListener
  implements ReaderAdManager.ChapterAdListener
{
  /**
   * Package-visible because AdvertShowRunnable reads the activity's page position through this
   * field.
   */
  final ReaderNewActivity activity;
  
  ReaderAdvertVisibilityListener(ReaderNewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onAdStateChanged(boolean adReady)
  {
    HandlerUtils.post(new AdvertShowRunnable(this, adReady));
  }
}
