/*
 * Click handler that makes a click on its view refresh the online menu view's reader state.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.view.View;

final class OnlineMenuLayoutClickListener
  implements View.OnClickListener
{
  private OnlineMenuLayoutReaderView onlineMenuLayoutView;

  OnlineMenuLayoutClickListener(OnlineMenuLayoutReaderView onlineMenuLayoutView)
  {
    this.onlineMenuLayoutView = onlineMenuLayoutView;
  }

  @Override
  public final void onClick(View paramView) {
    this.onlineMenuLayoutView.refreshReaderState();
  }
}
