/*
 * Builds a book-list search request and hands the response to SearchResultHandler, which reads
 * this presenter's view field directly. setView must come before search for results to appear, and
 * clearView nulls the view so the handler drops late responses.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.presenter;

import com.sollalix.zhuishushenqi.ui.search.newsearch.api.SearchRequester;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.BookSearchView;

import java.util.HashMap;

public final class SearchPresenter
{
  BookSearchView view;
  private SearchRequester api = SearchRequester.getInstance();

  public final void setView(BookSearchView paramBookSearchView)
  {
    this.view = paramBookSearchView;
  }

  public final void clearView()
  {
    this.view = null;
  }

  public final void search(String paramString1, String paramString2)
  {
    if (paramString1 == null)
      return;
    HashMap localHashMap = new HashMap();
    localHashMap.put("query", paramString1);
    // A null start leaves paging out of the request, and the handler then treats the response as a
    // first page.
    if (paramString2 != null)
      localHashMap.put("start", paramString2);
    localHashMap.put("limit", "50");
    this.api.searchBookLists(localHashMap, new SearchResultHandler(this, paramString2, paramString1));
  }
}
