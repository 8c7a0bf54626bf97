/*
 * Handles the book-list search response for SearchPresenter and updates the presenter's view. It
 * uses the captured start value to tell a first page from a later one, shows the lists or an empty
 * or no-more state, and records a tracking event saying whether anything was found. Both callbacks
 * return early if the view has been cleared.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.presenter;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.SearchListModel;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.HashMap;
import java.util.List;

final class SearchResultHandler
  implements SearchCallback
{
  private SearchPresenter presenter;
  private String start;
  private String query;

  SearchResultHandler(SearchPresenter paramSearchPresenter, String paramString1, String paramString2)
  {
    this.presenter = paramSearchPresenter;
    this.start = paramString1;
    this.query = paramString2;
  }

  @Override
  public final void onError(String paramString)
  {
    if (this.presenter.view == null)
      return;
    this.presenter.view.showToast(R.string.search_failed);
  }

  @Override
  public final void onSuccess(Object[] paramArrayOfObject)
  {
    if (this.presenter.view == null)
      return;
    if (paramArrayOfObject[0] != null)
    {
      List localList = ((SearchListModel)paramArrayOfObject[0]).getUgcbooklists();
      boolean bool;
      // A start of null or "0" means a first page; "50" gives true, which is passed to
      // showBookLists and skips hideLoading.
      if ((this.start == null) || ("0".equals(this.start)))
        bool = false;
      else
        bool = true;
      if (localList != null)
      {
        HashMap localHashMap = new HashMap();
        localHashMap.put("param1", this.query);
        localHashMap.put("param3", "-1");
        localHashMap.put("param4", "2");
        String str = "0";
        if (localList.size() > 0)
        {
          this.presenter.view.showBookLists(localList, bool);
          if (!bool)
            this.presenter.view.hideLoading();
          this.presenter.view.setStatus(1);
          str = "1";
        }
        else
        {
          // An empty later page returns before tracking, so only non-empty pages and empty first
          // pages are tracked.
          if (bool)
          {
            this.presenter.view.setStatus(1);
            this.presenter.view.showNoMore();
            return;
          }
          this.presenter.view.setStatus(3);
          this.presenter.view.hideLoading();
        }
        // param2 ends up "1" when lists were shown and "0" for an empty first page.
        localHashMap.put("param2", str);
        ZSReaderSDK.getInstance();
        UserManager.trackEvent("26", UserManager.getUserId(), null, localHashMap);
      }
      else
      {
        // A null list or a null payload both count as a failed search: status 2 plus a toast, with
        // no tracking event.
        this.presenter.view.setStatus(2);
        this.presenter.view.showToast(R.string.search_failed);
      }
    }
    else
    {
      this.presenter.view.setStatus(2);
      this.presenter.view.showToast(R.string.search_failed);
    }
  }
}
