/*
 * Click handler for a question row's answer-count label; it keeps no state and onClick does
 * nothing.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.view.View;

final class AnswerCountClickListener
  implements View.OnClickListener
{
  AnswerCountClickListener(SearchResultAdapter paramSearchResultAdapter) {}
  
  public final void onClick(View paramView) {}
}
