/*
 * Runnable that showHotWords submits to the fixed pool; off the UI thread it passes the activity's
 * hotWords list, the cache path and "hot_recommend.txt" to a static call.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import com.alipay.sdk.app.a.a;
import com.sollalix.zhuishushenqi.AppConfig;

final class HotWordsTask
  implements Runnable
{
  private NewSearchActivity activity;

  HotWordsTask(NewSearchActivity act)
  {
    this.activity = act;
  }

  @Override
  public final void run()
  {
    a.a(this.activity.hotWords, AppConfig.cachePath, "hot_recommend.txt");
  }
}
