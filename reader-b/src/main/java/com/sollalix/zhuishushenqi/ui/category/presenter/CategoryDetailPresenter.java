/*
 * Presenter for a category's book list. It turns the filter rows the user picked into a
 * QueryParams, requests that page of books, and lets CategoryDetailSubscriber report the outcome
 * to the view. toggleCondition keeps each row's selection states consistent with its limit as the
 * user taps. loadFilteredBooks reads those states back and maps each row's selected texts to the
 * codes the query expects. Filters with nothing selected stay null in the query, and an advert is
 * requested alongside a first page only.
 */
package com.sollalix.zhuishushenqi.ui.category.presenter;

import com.android.zhuishushenqi.base.BasePresenter;
import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;
import com.android.zhuishushenqi.rx.RxUtil;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.ui.category.FilterCondition;
import com.sollalix.zhuishushenqi.ui.category.params.QueryParams;
import com.sollalix.zhuishushenqi.ui.category.view.CategoryDetailView;

import java.util.List;

import javax.inject.Inject;

public final class CategoryDetailPresenter
  extends BasePresenter<CategoryDetailView>
  implements BookListBaseCallback
{
  @Inject
  CategoryRetrofitHelper categoryHelper;
  
  @Inject
  public CategoryDetailPresenter() {}
  
  /**
   * Every request is sent with the SDK package name as book type and extra "50". isLoadMore is
   * only forwarded, so the subscriber knows whether the page is a first page or a next page.
   */
  public final void loadBooks(QueryParams queryParams, boolean isLoadMore)
  {
    // A null query is dropped without touching the view.
    if (queryParams == null) {
      return;
    }
    queryParams.setBookType(ZSReaderSDK.getInstance().getPackageName());
    queryParams.setExtra("50");
    this.categoryHelper.getCategoryDetailBooksData(queryParams).compose(RxUtil.bindView(this.view)).subscribe(new CategoryDetailSubscriber(this, this.view, isLoadMore));
  }
  
  /**
   * Flips the tapped row between SELECTED and CANSELECTED, then re-derives the other rows' states;
   * maxSelected 0 means single choice. Example with maxSelected 2 and rows A SELECTED, B and C
   * CANSELECTED: tapping B selects it and the count reaches 2, so C becomes CANNOTSELECTED.
   * Tapping A afterwards drops the count to 1, and C is unlocked.
   */
  public final void toggleCondition(List<FilterCondition> conditions, int position, int maxSelected, String tip)
  {
    FilterCondition condition = conditions.get(position);
    int size = conditions.size();
    if (condition.getState() == FilterCondition.State.SELECTED)
    {
      condition.setState(FilterCondition.State.CANSELECTED);
    }
    else if (condition.getState() == FilterCondition.State.CANSELECTED)
    {
      condition.setState(FilterCondition.State.SELECTED);
    }
    else
    {
      // Any other state, such as CANNOTSELECTED, leaves the tapped row unchanged, and the loops
      // below still run.
      this.view.showTip(tip);
    }
    int i;
    if (maxSelected == 0)
    {
      // Single choice: every other condition becomes selectable again
      for (i = 0; i < size; i++) {
        // This also clears a previous choice, so at most the tapped row stays selected.
        if (i != position) {
          conditions.get(i).setState(FilterCondition.State.CANSELECTED);
        }
      }
    }
    else
    {
      int selectedCount = 0;
      for (int k = 0; k < size; k++) {
        if (conditions.get(k).getState() == FilterCondition.State.SELECTED) {
          selectedCount++;
        }
      }
      // Once the limit is reached the remaining conditions are locked, otherwise unlocked
      if (selectedCount >= maxSelected) {
        for (i = 0; i < size; i++) {
          if (conditions.get(i).getState() == FilterCondition.State.CANSELECTED) {
            conditions.get(i).setState(FilterCondition.State.CANNOTSELECTED);
          }
        }
      } else {
        for (i = 0; i < size; i++) {
          if (conditions.get(i).getState() == FilterCondition.State.CANNOTSELECTED) {
            conditions.get(i).setState(FilterCondition.State.CANSELECTED);
          }
        }
      }
    }
  }
  
  /**
   * Builds one query from all filter rows. alias and onlyFree go into the query unchanged, while
   * gender and title are used only for the advert request.
   */
  public final void loadFilteredBooks(String alias, List<FilterCondition> sortConditions, List<FilterCondition> tagConditions, List<FilterCondition> serialConditions, List<FilterCondition> payConditions, List<FilterCondition> updateConditions, List<FilterCondition> rangeConditions, String onlyFree, boolean isLoadMore, String gender, String title)
  {
    String serialState = null;
    String sortType = null;
    if ((sortConditions != null) && (sortConditions.size() > 0))
    {
      int size = sortConditions.size();
      // Rows are scanned in order and each selected known text overwrites sortType, so the last
      // selected row wins. For example, a selected "按评分" gives "3"; an unknown text leaves the
      // value unchanged.
      for (int i = 0; i < size; i++) {
        if (sortConditions.get(i).getState() == FilterCondition.State.SELECTED) {
          switch (sortConditions.get(i).getText())
          {
          case "按人气": 
            sortType = "1";
            break;
          case "按留存": 
            sortType = "2";
            break;
          case "按评分": 
            sortType = "3";
            break;
          case "按字数": 
            sortType = "4";
            break;
          default: 
            break;
          }
        }
      }
    }
    String tags = null;
    if ((tagConditions != null) && (tagConditions.size() > 0))
    {
      int size = tagConditions.size();
      for (int i = 0; i < size; i++) {
        if (tagConditions.get(i).getState() == FilterCondition.State.SELECTED) {
          if (tags == null) {
            // Each selected text is followed by a comma; with "A" and "B" selected this builds
            // "A,B,", which is trimmed below to "A,B".
            tags = tagConditions.get(i).getText() + ",";
          } else {
            tags = tags + tagConditions.get(i).getText() + ",";
          }
        }
      }
    }
    if ((tags != null) && (tags.endsWith(","))) {
      tags = tags.substring(0, tags.length() - 1);
    }
    // Only the first two serial rows are read. If the first is selected the value is "true";
    // otherwise, if the second is selected, it is "false"; otherwise it stays null. The value goes
    // into setWords.
    if ((serialConditions != null) && (serialConditions.size() > 1)) {
      if (serialConditions.get(0).getState() == FilterCondition.State.SELECTED) {
        serialState = "true";
      } else if (serialConditions.get(1).getState() == FilterCondition.State.SELECTED) {
        serialState = "false";
      }
    }
    String status = parsePayType(payConditions);
    String scope = parseUpdateDays(updateConditions);
    String range = parseSortIndexes(rangeConditions);
    QueryParams queryParams = new QueryParams.QueryParamsBuilder().setAlias(alias).setSortType(sortType).setTags(tags).setWords(serialState).setStatus(status).setScope(scope).setRange(range).setOnlyFree(onlyFree).build();
    loadBooks(queryParams, isLoadMore);
    // Adverts are requested only for a fresh first page, not when the next page is requested.
    if (!isLoadMore) {
      AdvertHelper.loadAdvert(queryParams, gender, title);
    }
  }
  
  /**
   * Returns the code of the last selected row with a known text ("2" for "VIP", "3" for "付费"). It
   * returns null when nothing matches or the list is null or empty.
   */
  private static String parsePayType(List<FilterCondition> conditions)
  {
    String payType = null;
    if ((conditions != null) && (conditions.size() > 0))
    {
      int size = conditions.size();
      for (int i = 0; i < size; i++) {
        if (conditions.get(i).getState() == FilterCondition.State.SELECTED)
        {
          switch (conditions.get(i).getText())
          {
          case "VIP": 
            payType = "2";
            break;
          case "付费": 
            payType = "3";
            break;
          default: 
            break;
          }
        }
      }
    }
    return payType;
  }
  
  /**
   * Same scheme as parsePayType: for example, a selected "7天内" returns "7", and no known selected
   * text returns null.
   */
  private static String parseUpdateDays(List<FilterCondition> conditions)
  {
    String days = null;
    if ((conditions != null) && (conditions.size() > 0))
    {
      int size = conditions.size();
      for (int i = 0; i < size; i++) {
        if (conditions.get(i).getState() == FilterCondition.State.SELECTED)
        {
          switch (conditions.get(i).getText())
          {
          case "3天内": 
            days = "3";
            break;
          case "7天内": 
            days = "7";
            break;
          case "15天内": 
            days = "15";
            break;
          case "30天内": 
            days = "30";
            break;
          default: 
            break;
          }
        }
      }
    }
    return days;
  }
  
  // Joins the 1-based positions of the selected conditions with commas
  private static String parseSortIndexes(List<FilterCondition> conditions)
  {
    // Example: rows at positions 0 and 2 selected give "1,3," and then "1,3"; no selection returns
    // null.
    String indexes = null;
    if ((conditions != null) && (conditions.size() > 0))
    {
      int size = conditions.size();
      for (int i = 0; i < size; i++) {
        if (conditions.get(i).getState() == FilterCondition.State.SELECTED) {
          if (indexes == null) {
            indexes = (i + 1) + ",";
          } else {
            indexes = indexes + (i + 1) + ",";
          }
        }
      }
    }
    if ((indexes != null) && (indexes.endsWith(","))) {
      return indexes.substring(0, indexes.length() - 1);
    }
    return indexes;
  }
}
