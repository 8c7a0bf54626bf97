/*
 * Runnable that shows the inner loading indicator of a ReaderLoadingView when run.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

final class ReaderLoadingShowTask implements Runnable
{
  private ReaderLoadingView loadingView;

  ReaderLoadingShowTask(ReaderLoadingView loadingView)
  {
    this.loadingView = loadingView;
  }

  @Override
  public final void run() {
    this.loadingView.loadingView.show();
  }
}
