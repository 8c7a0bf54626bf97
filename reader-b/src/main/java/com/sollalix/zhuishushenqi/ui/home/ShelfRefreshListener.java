/*
 * Pull-to-refresh listener for the shelf list that hands each refresh straight to the fragment's
 * syncShelf, passing true, with no delay.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ShelfRefreshListener
  implements PullToRefreshBase.OnRefreshListener<ListView>
{
  private HomeShelfFragment fragment;

  ShelfRefreshListener(HomeShelfFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.fragment.syncShelf(true);
  }
}
