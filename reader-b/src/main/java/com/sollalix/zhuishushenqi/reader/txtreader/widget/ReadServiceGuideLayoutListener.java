/*
 * Global layout listener that, on each layout pass, shows the service guide, recomputes its shadow
 * rectangle from the anchor view through getViewRect, then redraws it.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.view.View;
import android.view.ViewTreeObserver;

final class ReadServiceGuideLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener

{
  private ReadServiceGuideView guideView;
  private View anchorView;

  ReadServiceGuideLayoutListener(ReadServiceGuideView guideView, View anchorView)
  {
    this.guideView = guideView;
    this.anchorView = anchorView;
  }

  @Override
  public final void onGlobalLayout() {
    this.guideView.setVisibility(View.VISIBLE);
    // Recomputed on every pass, so the highlight follows the anchor's latest layout.
    this.guideView.shadowRect = ReadServiceGuideView.getViewRect(this.anchorView);
    this.guideView.invalidate();
  }
}
