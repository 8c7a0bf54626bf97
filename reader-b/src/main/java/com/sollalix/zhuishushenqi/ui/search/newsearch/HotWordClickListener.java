/*
 * Runs a search for a hot word tapped in the flow view. It records three tracking events, marks
 * the book fragment so it knows the search came from a hot word, then hands the word to
 * NewSearchActivity.onResult.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.widget.NewAutoFlowView;

final class HotWordClickListener
  implements NewAutoFlowView.OnWordClickListener
{
  private NewSearchActivity activity;

  HotWordClickListener(NewSearchActivity act)
  {
    this.activity = act;
  }

  @Override
  public final void onWordClick(String word)
  {
    EventTracker.onHotWordEvent(this.activity, "搜索热词点击量");
    EventTracker.onEvent(this.activity, "搜索热词的点击量");
    EventTracker.onHotWordClick(this.activity, word);
    if (null != this.activity.bookFragment)
      this.activity.bookFragment.hotWordSearch = true;
    this.activity.onResult(word);
  }
}
