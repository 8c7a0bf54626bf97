package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.view.View;

/**
 * Attached to each tag view; does nothing.
 */
final class TagClickListener
  implements View.OnClickListener
{
  TagClickListener(SearchResultAdapter paramSearchResultAdapter) {}
  
  public final void onClick(View paramView) {}
}
