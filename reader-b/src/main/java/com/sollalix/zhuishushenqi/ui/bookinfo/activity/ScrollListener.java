/*
 * Reacts to scrolls of the book page. It switches the top bar background only when the main
 * container's visibility changes. The first time the recommend frame becomes visible, it sets
 * tocRefreshed and notifies every registered callback once.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.widget.ListenedScrollView;

final class ScrollListener
  implements ListenedScrollView.OnScrollListener
{
  private NewBookInfoActivity activity;

  ScrollListener(NewBookInfoActivity paramNewBookInfoActivity)
  {
    this.activity = paramNewBookInfoActivity;
  }

  @Override
  public final void onScroll()
  {
    // The top bar stays transparent only while the main container is visible on screen
    boolean bool = this.activity.mainContentContainer.getGlobalVisibleRect(this.activity.scrollRect);
    // Comparing with contentReady means the color is reset only on a change, not on every scroll
    // event.
    if (bool != this.activity.contentReady)
    {
      this.activity.contentReady = bool;
      if (this.activity.contentReady)
        this.activity.topContainer.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
      else
        this.activity.topContainer.setBackgroundColor(this.activity.getResources().getColor(R.color.bg_white));
    }
    if ((this.activity.recommendFrame.getGlobalVisibleRect(this.activity.parentRect)) && (!this.activity.tocRefreshed))
    {
      // The flag is set before notifying, so later scrolls skip this block even when callbacks is
      // null.
      NewBookInfoActivity.markTocRefreshed(this.activity, true);
      if (this.activity.callbacks == null)
        return;
      int i = this.activity.callbacks.size();
      for (int j = 0; j < i; j++)
        this.activity.callbacks.get(j).onComplete();
    }
  }
}
