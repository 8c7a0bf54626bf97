/*
 * Handles the keyboard's editor action the same way as the search button in
 * NewSearchActivity.onClick. Blank text searches the hint if there is one, otherwise shows a
 * toast; any other text runs a forced search.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import android.view.KeyEvent;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  private NewSearchActivity activity;

  SearchEditorActionListener(NewSearchActivity act)
  {
    this.activity = act;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    String hint;
    // Every branch returns true, so the action is consumed even when only a toast is shown.
    if (this.activity.searchEdit.getText().toString().trim().equals(""))
    {
      if ((this.activity.searchEdit.getHint() != null) && (!this.activity.searchEdit.getHint().toString().isEmpty()))
      {
        hint = this.activity.searchEdit.getHint().toString();
        this.activity.onResult(hint);
        return true;
      }

      ActivityStackManager.showToast(this.activity, "请输入要搜索的关键字");
      return true;
    }
    this.activity.selectWordLayout.setVisibility(8);
    this.activity.doSearch(true);
    return true;
  }
}
