/*
 * On any focus change of the search box, recomputes the clear button through setClearEnabled,
 * because the button shows only while the box is focused and holds non-blank text.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

final class SearchFocusListener
  implements View.OnFocusChangeListener
{
  private NewSearchActivity activity;

  SearchFocusListener(NewSearchActivity act)
  {
    this.activity = act;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus)
  {
    activity.setClearEnabled(!AdvertHelper.isBlank(activity.searchEdit.getText().toString()));
  }
}
