/*
 * On click, clears the on-shelf flag on bookDetailHelper and shows the searching state. Nothing
 * happens while the helper is null, and any exception is printed rather than thrown.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.view.View;

final class RefreshClickListener
  implements View.OnClickListener
{
  private NewBookInfoActivity activity;

  RefreshClickListener(NewBookInfoActivity paramNewBookInfoActivity)
  {
    this.activity = paramNewBookInfoActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    try
    {
      if (this.activity.bookDetailHelper != null)
      {
        this.activity.bookDetailHelper.setOnShelf(false);
        NewBookInfoActivity.showSearching(this.activity, true);
      }
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
