/*
 * Click handler that resumes auto reading through the auto-reader view's manager when one is set,
 * then exits the auto-reader view.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.view.View;

final class AutoReaderClickListener
  implements View.OnClickListener
{
  private AutoReaderView autoReaderView;

  AutoReaderClickListener(AutoReaderView autoReaderView)
  {
    this.autoReaderView = autoReaderView;
  }

  @Override
  public final void onClick(View paramView) {
    if (this.autoReaderView.readerViewManager != null) {
      this.autoReaderView.readerViewManager.continueAutoReader();
    }
    // Runs even when the manager is null.
    this.autoReaderView.exitAutoReader();
  }
}
