/*
 * Turns an autocomplete response into the list the search screen shows. It keeps only the keywords
 * whose tag is "tag" or "bookauthor" and passes them to the SearchCallback given to the
 * constructor, wrapped in a one-element array. Nothing reaches the listener on failure, on a null
 * response or on an exception while filtering.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.api;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters keyword suggestions down to those tagged "tag" or "bookauthor" and hands them on as one
 * list.
 */
final class SuggestWordsCallback
  implements ResultCallback
{
  private SearchCallback listener;

  SuggestWordsCallback(SearchRequester paramSearchRequester, SearchCallback paramSearchCallback)
  {
    this.listener = paramSearchCallback;
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    SuggestCompleteRoot localSuggestCompleteRoot = (SuggestCompleteRoot)paramObject;
    try
    {
      // The kept entries are the KeywordsBean objects themselves, not their text, and they stay in
      // response order.
      ArrayList localArrayList = new ArrayList();
      // A null root sends nothing to the listener, not even an empty list.
      if (localSuggestCompleteRoot != null)
      {
        List localList = localSuggestCompleteRoot.getKeywords();
        // The size is read once before the loop, and the list is only read, never changed.
        int i = localList.size();
        for (int j = 0; j < i; j++)
        {
          String str = ((SuggestCompleteRoot.KeywordsBean)localList.get(j)).getTag();
          // Comparing the literal first keeps a null tag from throwing.
          if (("tag".equals(str)) || ("bookauthor".equals(str)))
            localArrayList.add(localList.get(j));
        }
        // The filtered list is wrapped as the single element of the result array, and it may be
        // empty.
        this.listener.onSuccess(new Object[] { localArrayList });
      }
    }
    catch (Exception localException)
    {
      // Any exception, such as a null keyword list, is swallowed, so the listener hears nothing.
      localException.printStackTrace();
    }
  }

  /**
   * Suggestion failures are ignored on purpose; the listener gets no error call.
   */
  @Override
  public final void onFailure(ErrorInfo paramErrorInfo)
  {
  }
}
