/*
 * Click handler set on a best answer's content text; it stores nothing and onClick has no effect.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.view.View;

final class ContentClickListener
  implements View.OnClickListener
{
  ContentClickListener(SearchResultAdapter paramSearchResultAdapter) {}
  
  public final void onClick(View paramView) {}
}
