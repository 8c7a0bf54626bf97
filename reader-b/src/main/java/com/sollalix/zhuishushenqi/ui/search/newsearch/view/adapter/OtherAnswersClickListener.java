/*
 * Listener set on a whole question row by SearchResultAdapter; its constructor and onClick are
 * both empty.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.view.View;

final class OtherAnswersClickListener
  implements View.OnClickListener
{
  OtherAnswersClickListener(SearchResultAdapter paramSearchResultAdapter) {}
  
  public final void onClick(View paramView) {}
}
