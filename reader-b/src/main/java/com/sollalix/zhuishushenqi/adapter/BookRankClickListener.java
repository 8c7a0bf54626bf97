/*
 * Click handler for one rank summary row: it posts a RankSummaryEvent on the shared event bus
 * carrying that summary and whether the adapter treats the row's position as male.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.View;

import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.RankSummaryEvent;
import com.sollalix.zhuishushenqi.model.BookRankSummary;

final class BookRankClickListener
  implements View.OnClickListener
{
  private BookRankAdapter adapter;
  private BookRankSummary summary;
  private int position;

  BookRankClickListener(BookRankAdapter paramBookRankAdapter, BookRankSummary paramBookRankSummary, int paramInt)
  {
    this.adapter = paramBookRankAdapter;
    this.summary = paramBookRankSummary;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The male flag is asked of the adapter at click time, not when the listener is built, using
    // the position captured at construction.
    EventBusHolder.getBus().post(new RankSummaryEvent(this.summary, this.adapter.isMale(this.position)));
  }
}
