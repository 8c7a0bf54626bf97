/*
 * Listener put on the "more" entry's text when that row is first inflated; onClick does nothing.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.view.View;

final class MoreItemClickListener
  implements View.OnClickListener
{
  MoreItemClickListener(SearchResultAdapter paramSearchResultAdapter) {}
  
  public final void onClick(View paramView) {}
}
