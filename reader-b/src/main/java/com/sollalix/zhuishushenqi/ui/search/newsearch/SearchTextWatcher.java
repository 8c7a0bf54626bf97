/*
 * Reacts to every change of the search box text. It clears lastQuery and asks for suggestions when
 * the change came from user input on the book tab. When the box empties, it returns to the
 * selection view. After each change it updates the clear button.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.util.Calendar;

final class SearchTextWatcher
  implements TextWatcher
{
  private NewSearchActivity activity;

  SearchTextWatcher(NewSearchActivity act)
  {
    this.activity = act;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    this.activity.lastQuery = null;
    if (this.activity.pendingTextSearch)
    {
      if (this.activity.pageIndex == 0)
      {
        // The current time in milliseconds tags the suggestion request.
        String tag = String.valueOf(Calendar.getInstance().getTimeInMillis());
        this.activity.searchManager.loadAssociate(tag, this.activity.searchEdit.getText().toString());
      }
    }
    boolean empty = TextUtils.isEmpty(this.activity.searchEdit.getText().toString());
    if (empty)
    {
      // restoringTab is raised around setCurrentItem(0) so onPageSelected does not start a search
      // for the emptied box.
      this.activity.restoringTab = true;
      this.activity.selectWordLayout.setVisibility(0);
      this.activity.promptList.setVisibility(8);
      this.activity.viewPager.setCurrentItem(0);
      this.activity.restoringTab = false;
    }
    // Cleared after every change, so only user input raises it again before the next change.
    this.activity.pendingTextSearch = false;
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
    activity.setClearEnabled(!AdvertHelper.isBlank(s.toString()));
  }
}
