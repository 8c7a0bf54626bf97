/*
 * Runnable that hides the inner loading indicator of a ReaderLoadingView when run.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

final class ReaderLoadingHideTask implements Runnable
{
  private ReaderLoadingView loadingView;

  ReaderLoadingHideTask(ReaderLoadingView loadingView)
  {
    this.loadingView = loadingView;
  }

  @Override
  public final void run() {
    this.loadingView.loadingView.hide();
  }
}
