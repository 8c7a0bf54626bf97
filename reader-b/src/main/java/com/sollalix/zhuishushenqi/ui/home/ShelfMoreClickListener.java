/*
 * Handler for the shelf's more button: it logs a tracking event, then shows HomeActivity's more
 * menu if the fragment still has an activity; the host must be a HomeActivity for the cast.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;

final class ShelfMoreClickListener
  implements View.OnClickListener
{
  private HomeShelfFragment fragment;

  ShelfMoreClickListener(HomeShelfFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    EventTracker.trackEvent(this.fragment.getActivity(), "书架右上角点击更多按钮");
    HomeActivity homeActivity = (HomeActivity)this.fragment.getActivity();
    if ((homeActivity != null) && ((homeActivity instanceof HomeActivity)))
      homeActivity.showMoreMenu();
  }
}
