/*
 * The book fragment calls this when ready after the first search. If the network was connected
 * when doSearch created it, it loads the current tab and passes doSearch's force flag through as
 * refresh.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import com.sollalix.zhuishushenqi.ui.search.newsearch.fragment.SearchBookFragment;

final class SearchResultCallback
  implements SearchBookFragment.ApiCallback
{
  private NewSearchActivity activity;
  private boolean shouldRefresh;
  private boolean forceRefresh;

  SearchResultCallback(NewSearchActivity act, boolean shouldRefresh, boolean forceRefresh)
  {
    this.activity = act;
    this.shouldRefresh = shouldRefresh;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public final void onReady()
  {
    if (this.shouldRefresh)
    {
      this.activity.loadSearchResult(this.forceRefresh, this.activity.pageIndex);
    }
  }
}
