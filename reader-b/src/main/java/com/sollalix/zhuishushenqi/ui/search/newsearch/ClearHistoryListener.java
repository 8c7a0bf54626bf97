/*
 * Handles a tap on the clear-history button: asks the activity's presenter to clear the search
 * history, then records two tracking events against the activity.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;

final class ClearHistoryListener
  implements View.OnClickListener
{
  private NewSearchActivity activity;

  ClearHistoryListener(NewSearchActivity act)
  {
    this.activity = act;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.searchManager.clearHistory();
    EventTracker.onEvent(this.activity, "清空搜索历史");
    EventTracker.onHistoryEvent(this.activity, "清空搜索历史点击量");
  }
}
