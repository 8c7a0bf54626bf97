/*
 * Pull-to-refresh listener for the community forum list: every refresh callback posts a
 * ShelfRefreshRunnable wrapping this listener onto the calling thread's looper, to run two seconds
 * later.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CommunityRefreshListener
  implements PullToRefreshBase.OnRefreshListener<ListView>
{
  final CommunityForumFragment fragment;

  CommunityRefreshListener(CommunityForumFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh(PullToRefreshBase<ListView> refreshView)
  {
    new Handler().postDelayed(new ShelfRefreshRunnable(this), 2000L);
  }
}
