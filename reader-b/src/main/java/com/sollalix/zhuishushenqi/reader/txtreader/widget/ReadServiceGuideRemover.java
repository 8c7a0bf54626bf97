/*
 * Runnable that records the service guide as shown through AdvertHelper and removes it from its
 * parent, if the guide is still attached.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.view.ViewGroup;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

final class ReadServiceGuideRemover implements Runnable {
  private ReadServiceGuideView guideView;

  ReadServiceGuideRemover(ReadServiceGuideView guideView) {
    this.guideView = guideView;
  }

  @Override
  public final void run() {
    if (this.guideView.getParent() != null) {
      // The shown flag is set only when a removal happens; a detached guide changes nothing.
      AdvertHelper.setReadServiceGuideShown(true);
      ((ViewGroup)this.guideView.getParent()).removeView(this.guideView);
    }
  }
}
