/*
 * Listener put on the "more" entry's text when that row view is reused; onClick has no effect.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.view.View;

final class MoreItemRefreshListener
  implements View.OnClickListener
{
  MoreItemRefreshListener(SearchResultAdapter paramSearchResultAdapter) {}
  
  public final void onClick(View paramView) {}
}
