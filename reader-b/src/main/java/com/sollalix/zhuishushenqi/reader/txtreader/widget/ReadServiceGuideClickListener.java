/*
 * Click handler that posts a ReadServiceGuideRemover instead of removing the guide directly, so
 * detachment happens after the click dispatch returns.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.os.Handler;
import android.view.View;

final class ReadServiceGuideClickListener implements View.OnClickListener {
  private ReadServiceGuideView guideView;

  ReadServiceGuideClickListener(ReadServiceGuideView readServiceGuideView) { this.guideView = readServiceGuideView; }

  @Override
  public final void onClick(View paramView) {
    new Handler().post(new ReadServiceGuideRemover(this.guideView));
  }
}
