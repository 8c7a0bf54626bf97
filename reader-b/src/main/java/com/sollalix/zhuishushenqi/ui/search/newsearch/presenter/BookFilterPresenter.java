/*
 * Turns filter-panel choices into search requests and shows book results on a BookFilterView. The
 * toggle methods change the SELECTED, CANSELECTED and CANNOTSELECTED states of condition lists in
 * place and cap picks at three. submitFilter reads those states back into query values plus a
 * pipe-separated summary and passes them to the view's applyFilter. searchBooks builds the request
 * map and sends it through the shared SearchRequester, and handleSearchResult renders a returned
 * book list and records tracking events. searchBooks and submitFilter do nothing until setView has
 * attached a view, and clearView detaches it again.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchFilterCondition;
import com.sollalix.zhuishushenqi.ui.search.newsearch.api.SearchRequester;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.BookFilterView;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BookFilterPresenter
{
  /**
   * Both lists are replaced with fresh empty lists on every setView call.
   */
  List<SearchFilterCondition> firstConditions;
  List<SearchFilterCondition> secondConditions;
  /**
   * Null before setView and after clearView; handleSearchResult and the toggle toasts read it
   * directly, so it must be attached when they run.
   */
  BookFilterView view;
  /**
   * Every request in this class goes through this single shared requester.
   */
  private SearchRequester api = SearchRequester.getInstance();

  public final void setView(BookFilterView paramBookFilterView)
  {
    // Calling setView again also discards whatever the condition lists held.
    this.view = paramBookFilterView;
    this.firstConditions = new ArrayList();
    this.secondConditions = new ArrayList();
  }

  public final void clearView()
  {
    this.view = null;
  }

  /**
   * Stops silently when no view is attached or the query is null. paramInt 1 searches without
   * onlyTitle, and any other value adds onlyTitle=true. Page size is fixed at 50 and the SDK
   * package name is always sent.
   */
  public final void searchBooks(int paramInt, boolean paramBoolean, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10)
  {
    if (this.view == null)
      return;
    if (paramString1 == null)
      return;
    this.view.setLoadMoreEnabled(false);
    HashMap localHashMap = new HashMap();
    localHashMap.put("model.query", paramString1);
    if (paramInt != 1)
      localHashMap.put("model.onlyTitle", "true");
    if (paramString2 != null)
      localHashMap.put("model.sort", paramString2);
    // Becomes true only when a narrowing filter (category, tag, serial, price or word count) is
    // sent; sort and start leave it false.
    boolean bool = false;
    // The category is sent only when it differs from the literal label checked here; the tag check
    // below works the same way with its own label.
    if ((paramString3 != null) && (!"全部分类".equals(paramString3)))
    {
      localHashMap.put("model.cat", paramString3);
      bool = true;
    }
    if ((paramString4 != null) && (!"全部标签".equals(paramString4)))
    {
      localHashMap.put("model.tag", paramString4);
      bool = true;
    }
    // Serial, price and word count are sent exactly as given, with no label check.
    if (paramString5 != null)
    {
      localHashMap.put("model.isserial", paramString5);
      bool = true;
    }
    if (paramString6 != null)
    {
      localHashMap.put("model.price", paramString6);
      bool = true;
    }
    if (paramString7 != null)
    {
      localHashMap.put("model.wordCount", paramString7);
      bool = true;
    }
    // An absent start leaves the key out of the map entirely.
    if (paramString8 != null)
      localHashMap.put("model.start", paramString8);
    localHashMap.put("model.limit", "50");
    localHashMap.put("model.contentType2", "1");
    localHashMap.put("model.packageName", ZSReaderSDK.getInstance().getPackageName());
    // BookSearchCallback receives, in order: price, query, the boolean argument, the
    // filters-applied flag, start, then the last two strings.
    this.api.fuzzySearch(localHashMap, new BookSearchCallback(this, paramString6, paramString1, paramBoolean, bool, paramString8, paramString9, paramString10));
  }

  /**
   * A null or empty prefix sends no request.
   */
  public final void loadSuggestions(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
      this.api.loadSuggestWords(paramString, new SuggestCallback(this));
  }

  /**
   * Unlike searchBooks, no view check is made; only the query and package name are sent.
   */
  public final void searchByKeyword(String paramString)
  {
    if (paramString == null)
      return;
    HashMap localHashMap = new HashMap();
    localHashMap.put("model.query", paramString);
    localHashMap.put("model.packageName", ZSReaderSDK.getInstance().getPackageName());
    this.api.searchByCategory(localHashMap, new FilterCategoryCallback(this));
  }

  /**
   * Same request shape as searchByKeyword but routed to searchByTags with a different callback.
   */
  public final void searchByTag(String paramString)
  {
    if (paramString == null)
      return;
    HashMap localHashMap = new HashMap();
    localHashMap.put("model.query", paramString);
    localHashMap.put("model.packageName", ZSReaderSDK.getInstance().getPackageName());
    this.api.searchByTags(localHashMap, new FilterTagCallback(this));
  }

  /**
   * Index 0 acts as an exclusive catch-all entry. paramInt2 chooses the toast for a locked entry:
   * 1 shows the category message, 2 the tag message, and any other value shows nothing.
   */
  public final void toggleCondition(List<SearchFilterCondition> paramList, int paramInt1, int paramInt2)
  {
    SearchFilterCondition localSearchFilterCondition = paramList.get(paramInt1);
    // Selecting entry 0 resets every other entry to CANSELECTED, which also unlocks any
    // CANNOTSELECTED ones; deselecting it changes nothing else.
    if (paramInt1 == 0)
    {
      if (localSearchFilterCondition.getState() == SearchFilterCondition.State.SELECTED)
        localSearchFilterCondition.setState(SearchFilterCondition.State.CANSELECTED);
      else if (localSearchFilterCondition.getState() == SearchFilterCondition.State.CANSELECTED)
      {
        localSearchFilterCondition.setState(SearchFilterCondition.State.SELECTED);
        for (int i = 0; i < paramList.size(); i++)
        {
          SearchFilterCondition localSearchFilterCondition3 = paramList.get(i);
          if (i != 0)
            localSearchFilterCondition3.setState(SearchFilterCondition.State.CANSELECTED);
        }
      }
    }
    else
    {
      if (localSearchFilterCondition.getState() == SearchFilterCondition.State.SELECTED)
        localSearchFilterCondition.setState(SearchFilterCondition.State.CANSELECTED);
      else if (localSearchFilterCondition.getState() == SearchFilterCondition.State.CANSELECTED)
      {
        localSearchFilterCondition.setState(SearchFilterCondition.State.SELECTED);
        // Picking a specific entry always clears the catch-all entry.
        paramList.get(0).setState(SearchFilterCondition.State.CANSELECTED);
      }
      else if (paramInt2 == 1)
        this.view.showToast(R.string.search_book_category_selected_most);
      else if (paramInt2 == 2)
        this.view.showToast(R.string.search_book_tag_selected_most);
      // Counts SELECTED entries other than index 0. For example, with entries 1 and 2 selected,
      // tapping 3 gives a count of 3 and every remaining CANSELECTED entry is locked; tapping 2
      // again drops the count to 2 and the locked entries are released.
      int j = 0;
      for (int k = 0; k < paramList.size(); k++)
        if ((k != 0) && (paramList.get(k).getState() == SearchFilterCondition.State.SELECTED))
          j++;
      if (j >= 3)
        for (int m = 0; m < paramList.size(); m++)
        {
          SearchFilterCondition localSearchFilterCondition2 = paramList.get(m);
          if ((m != 0) && (localSearchFilterCondition2.getState() == SearchFilterCondition.State.CANSELECTED))
            localSearchFilterCondition2.setState(SearchFilterCondition.State.CANNOTSELECTED);
        }
      else
        for (int n = 0; n < paramList.size(); n++)
        {
          SearchFilterCondition localSearchFilterCondition1 = paramList.get(n);
          if ((n != 0) && (localSearchFilterCondition1.getState() == SearchFilterCondition.State.CANNOTSELECTED))
            localSearchFilterCondition1.setState(SearchFilterCondition.State.CANSELECTED);
        }
    }
  }

  /**
   * Same cap of three as toggleCondition, but with no catch-all entry, so every index counts.
   * Tapping an entry that is neither SELECTED nor CANSELECTED, that is a locked one, only shows
   * the word-count toast.
   */
  public final void toggleWordCount(List<SearchFilterCondition> paramList, int paramInt)
  {
    SearchFilterCondition localSearchFilterCondition1 = paramList.get(paramInt);
    if (localSearchFilterCondition1.getState() == SearchFilterCondition.State.SELECTED)
      localSearchFilterCondition1.setState(SearchFilterCondition.State.CANSELECTED);
    else if (localSearchFilterCondition1.getState() != SearchFilterCondition.State.CANSELECTED)
      this.view.showToast(R.string.search_book_wordcount_selected_most);
    else
      localSearchFilterCondition1.setState(SearchFilterCondition.State.SELECTED);
    int i = 0;
    for (int j = 0; j < paramList.size(); j++)
      if (paramList.get(j).getState() == SearchFilterCondition.State.SELECTED)
        i++;
    // For example, with three entries selected, all CANSELECTED entries become CANNOTSELECTED;
    // deselecting one brings the count to 2 and unlocks them.
    if (i >= 3)
      for (int k = 0; k < paramList.size(); k++)
      {
        SearchFilterCondition localSearchFilterCondition3 = paramList.get(k);
        if (localSearchFilterCondition3.getState() == SearchFilterCondition.State.CANSELECTED)
          localSearchFilterCondition3.setState(SearchFilterCondition.State.CANNOTSELECTED);
      }
    else
      for (int m = 0; m < paramList.size(); m++)
      {
        SearchFilterCondition localSearchFilterCondition2 = paramList.get(m);
        if (localSearchFilterCondition2.getState() == SearchFilterCondition.State.CANNOTSELECTED)
          localSearchFilterCondition2.setState(SearchFilterCondition.State.CANSELECTED);
      }
  }

  /**
   * The second builder collects five positional segments in a fixed order: names from paramList2,
   * names from paramList3, the serial label, the paramList5 keyword, and the paramList6 keywords.
   * A missing segment is written as -1, so an empty panel yields "-1|-1|-1|-1|-1". Reordering the
   * calls below would shift every segment.
   */
  public final void submitFilter(String paramString, List<SearchFilterCondition> paramList1, List<SearchFilterCondition> paramList2, List<SearchFilterCondition> paramList3, List<SearchFilterCondition> paramList4, List<SearchFilterCondition> paramList5, List<SearchFilterCondition> paramList6, String paramString1)
  {
    if (this.view == null)
      return;
    StringBuilder localStringBuilder1 = new StringBuilder();
    StringBuilder localStringBuilder2 = new StringBuilder();
    String str6 = collectSelectedIndex(paramList1, localStringBuilder1);
    String str2 = collectSelectedNames(paramList2, localStringBuilder2);
    String str7 = collectSelectedNames(paramList3, localStringBuilder2);
    String str8 = null;
    String str9 = null;
    // Serial state needs at least two entries, and index 0 is checked first: if both are SELECTED,
    // "true" with its label wins. Index 1 alone gives "false".
    if ((paramList4 != null) && (paramList4.size() > 1))
    {
      if (paramList4.get(0).getState() == SearchFilterCondition.State.SELECTED)
      {
        str8 = "true";
        str9 = "连载";
      }
      else if (paramList4.get(1).getState() == SearchFilterCondition.State.SELECTED)
      {
        str8 = "false";
        str9 = "完结";
      }
    }
    if (str9 == null)
      localStringBuilder2.append("-1|");
    else
    {
      localStringBuilder2.append(str9);
      localStringBuilder2.append("|");
    }
    String str10 = collectSelectedValue(paramList5, localStringBuilder2);
    String str3 = collectSelectedIds(paramList6, localStringBuilder2);
    this.view.hideFilterPanel();
    this.view.applyFilter(false, paramString, str6, str2, str7, str8, str10, str3, paramString1, localStringBuilder1.toString(), localStringBuilder2.toString());
  }

  /**
   * Returns the index of the last SELECTED entry but appends every selected index with no
   * separator: selections at 0 and 2 return "2" and append "02". Unlike the other collectors, a
   * null or empty list appends nothing and returns null.
   */
  private static String collectSelectedIndex(List<SearchFilterCondition> paramList, StringBuilder paramStringBuilder)
  {
    String str = null;
    if ((paramList != null) && (paramList.size() > 0))
    {
      int i = paramList.size();
      for (int j = 0; j < i; j++)
        if (paramList.get(j).getState() == SearchFilterCondition.State.SELECTED)
        {
          str = j + "";
          paramStringBuilder.append(str);
        }
    }
    return str;
  }

  /**
   * Returns the selected keywords joined by commas and appends them joined by '+' plus a closing
   * pipe. For example, with keywords A and B selected, it returns "A,B" and appends "A+B|"; with
   * none selected, it returns null and appends "-1|".
   */
  private static String collectSelectedNames(List<SearchFilterCondition> paramList, StringBuilder paramStringBuilder)
  {
    String str1 = null;
    String str2 = null;
    if ((paramList != null) && (paramList.size() > 0))
    {
      int i = paramList.size();
      for (int j = 0; j < i; j++)
        if (paramList.get(j).getState() == SearchFilterCondition.State.SELECTED)
          if (str1 == null)
          {
            str1 = paramList.get(j).getKeyword() + ",";
            str2 = paramList.get(j).getKeyword() + "+";
          }
          else
          {
            str1 = str1 + paramList.get(j).getKeyword() + ",";
            str2 = str2 + paramList.get(j).getKeyword() + "+";
          }
    }
    if ((str1 != null) && (str1.endsWith(",")))
      str1 = str1.substring(0, str1.length() - 1);
    if (str2 == null)
      paramStringBuilder.append("-1|");
    else
    {
      if (str2.endsWith("+"))
        paramStringBuilder.append(str2.substring(0, str2.length() - 1));
      else
        paramStringBuilder.append(str2);
      paramStringBuilder.append("|");
    }
    return str1;
  }

  /**
   * Acts as a single choice in which the last SELECTED entry wins. The returned code is the index
   * plus 2, so index 1 gives "3". The keyword is appended with a pipe, or "-1|" when nothing is
   * selected.
   */
  private static String collectSelectedValue(List<SearchFilterCondition> paramList, StringBuilder paramStringBuilder)
  {
    String str1 = null;
    String str2 = null;
    if ((paramList != null) && (paramList.size() > 0))
    {
      int i = paramList.size();
      for (int j = 0; j < i; j++)
        if (paramList.get(j).getState() == SearchFilterCondition.State.SELECTED)
        {
          str1 = j + 2 + "";
          str2 = paramList.get(j).getKeyword();
        }
    }
    if (str2 == null)
      paramStringBuilder.append("-1|");
    else
    {
      paramStringBuilder.append(str2);
      paramStringBuilder.append("|");
    }
    return str1;
  }

  /**
   * Returns 1-based indices joined by commas and appends keywords joined by '+'. No pipe is added
   * because this is the final segment. For example, with indices 0 and 2 selected, it returns
   * "1,3" and appends "K0+K2"; with none selected, it appends "-1" and returns null.
   */
  private static String collectSelectedIds(List<SearchFilterCondition> paramList, StringBuilder paramStringBuilder)
  {
    String str1 = null;
    String str2 = null;
    if ((paramList != null) && (paramList.size() > 0))
    {
      int i = paramList.size();
      for (int j = 0; j < i; j++)
        if (paramList.get(j).getState() == SearchFilterCondition.State.SELECTED)
          if (str1 == null)
          {
            str1 = j + 1 + ",";
            str2 = paramList.get(j).getKeyword() + "+";
          }
          else
          {
            str1 = str1 + (j + 1) + ",";
            str2 = str2 + paramList.get(j).getKeyword() + "+";
          }
    }
    if ((str1 != null) && (str1.endsWith(",")))
      str1 = str1.substring(0, str1.length() - 1);
    if (str2 == null)
      paramStringBuilder.append("-1");
    else if (str2.endsWith("+"))
      paramStringBuilder.append(str2.substring(0, str2.length() - 1));
    else
      paramStringBuilder.append(str2);
    return str1;
  }

  // Shows the books of a filtered search and reports how often results were shown.
  static void handleSearchResult(BookFilterPresenter paramBookFilterPresenter, List paramList, int paramInt, String paramString1, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, String paramString2, String paramString3, String paramString4)
  {
    // paramString2 is the start offset; anything other than null or "0" marks a later page, so
    // "50" gives true, skips hideLoading and is passed to showBooks.
    boolean bool = false;
    if ((paramString2 != null) && (!"0".equals(paramString2)))
      bool = true;
    if (paramList != null)
    {
      if (paramList.size() > 0)
      {
        if (!bool)
          paramBookFilterPresenter.view.hideLoading();
        paramBookFilterPresenter.view.showBooks(paramList, bool);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; the runnable fires 50 ms later.
        new Handler().postDelayed(new StateRunnable(paramBookFilterPresenter), 50L);
        // The two flags each pick one EventTracker counter, so every non-empty result increments
        // two counters, which share one name when both flags are false.
        if (paramBoolean1)
          EventTracker.onEvent(ZSReaderSDK.getInstance(), "搜索包月有结果展示次数");
        else
          EventTracker.onEvent(ZSReaderSDK.getInstance(), "搜索全部有结果展示次数");
        if (paramBoolean2)
          EventTracker.onEvent(ZSReaderSDK.getInstance(), "包月搜索有结果展示次数");
        else
          EventTracker.onEvent(ZSReaderSDK.getInstance(), "搜索全部有结果展示次数");
        // Tracking event "26": param2 is "1" when books were found and "0" when none were, param3
        // is "0" if paramBoolean2 is true and "-1" otherwise, and param5 and param6 carry the last
        // two strings.
        HashMap localHashMap1 = new HashMap();
        localHashMap1.put("param1", paramString1);
        localHashMap1.put("param2", "1");
        localHashMap1.put("param3", paramBoolean2 ? "0" : "-1");
        localHashMap1.put("param4", "0");
        localHashMap1.put("param5", paramString3);
        localHashMap1.put("param6", paramString4);
        ZSReaderSDK.getInstance();
        UserManager.trackEvent("26", UserManager.getUserId(), null, localHashMap1);
        return;
      }
      // An empty later page only ends paging, with status 1 and no-more and no tracking event.
      if (bool)
      {
        paramBookFilterPresenter.view.setStatus(1);
        paramBookFilterPresenter.view.showNoMore();
        return;
      }
      // An empty first page gets status 3 or 4 depending on paramBoolean3, then the same tracking
      // with param2 "0".
      if (paramBoolean3)
        paramBookFilterPresenter.view.setStatus(3);
      else
        paramBookFilterPresenter.view.setStatus(4);
      paramBookFilterPresenter.view.hideLoading();
      HashMap localHashMap2 = new HashMap();
      localHashMap2.put("param1", paramString1);
      localHashMap2.put("param2", "0");
      localHashMap2.put("param3", paramBoolean2 ? "0" : "-1");
      localHashMap2.put("param4", "0");
      localHashMap2.put("param5", paramString3);
      localHashMap2.put("param6", paramString4);
      ZSReaderSDK.getInstance();
      UserManager.trackEvent("26", UserManager.getUserId(), null, localHashMap2);
      if (paramBoolean1)
        EventTracker.onEvent(ZSReaderSDK.getInstance(), "搜索包月无结果展示次数");
      else
        EventTracker.onEvent(ZSReaderSDK.getInstance(), "搜索全部无结果展示次数");
      if (paramBoolean2)
        EventTracker.onEvent(ZSReaderSDK.getInstance(), "包月搜索无结果展示次数");
      else
        EventTracker.onEvent(ZSReaderSDK.getInstance(), "搜索全部无结果展示次数");
      return;
    }
    // A null list counts as a failed search: status 2 and a toast, with no tracking event.
    paramBookFilterPresenter.view.setStatus(2);
    paramBookFilterPresenter.view.showToast(R.string.search_failed);
  }
}
