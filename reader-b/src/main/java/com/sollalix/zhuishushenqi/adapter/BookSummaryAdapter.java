/*
 * Binds BookSummary rows into the original-book layout, filling eight slots by index in the order
 * of createViewIds: cover, title, short intro, follower count, retention ratio with its separator,
 * author and category.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;
import com.sollalix.zhuishushenqi.widget.CoverView;

public final class BookSummaryAdapter extends ObjectArrayAdapter
{
  private Resources resources;

  public BookSummaryAdapter(LayoutInflater paramLayoutInflater)
  {
    super(paramLayoutInflater, R.layout.list_item_ori_book);
    this.resources = paramLayoutInflater.getContext().getResources();
  }

  @Override
  protected final void bindItem(int paramInt, Object paramObject)
  {
    BookSummary localBookSummary = (BookSummary)paramObject;
    // Any exception while binding is printed and swallowed, so a bad row keeps the values set
    // before the failure and whatever a recycled view showed after it, instead of crashing the
    // list.
    try
    {
      getViewAt(0, CoverView.class).setImageUrl(localBookSummary.getFullCover(), R.drawable.cover_default);
      setTextAt(1, localBookSummary.getTitle());
      setTextAt(2, localBookSummary.getShortIntro());
      setTextAt(3, this.resources.getString(R.string.follower_count_format, new Object[] { Integer.valueOf(localBookSummary.getLatelyFollower()) }));
      float f1 = localBookSummary.getRetentionRatio();
      // Retention is a primitive float, so zero or any negative value counts as absent: 0.0 hides
      // slots 4 and 5, while 12.5 shows the formatted ratio. Both branches set visibility because
      // a recycled row may carry the other state.
      if (f1 > 0.0F)
      {
        setTextAt(4, this.resources.getString(R.string.retention_ratio_format, new Object[] { Float.valueOf(f1) }));
        setViewGone(4, false);
        setViewGone(5, false);
      }
      else
      {
        setViewGone(4, true);
        setViewGone(5, true);
      }
      setTextAt(6, localBookSummary.getAuthor());
      setTextAt(7, localBookSummary.getCat());
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  @Override
  protected final int[] createViewIds()
  {
    return new int[] { R.id.iv_cover, R.id.tv_title, R.id.tv_short_intro, R.id.tv_follower_count, R.id.tv_retention_ratio, R.id.tv_retention_separate, R.id.tv_author, R.id.tv_category };
  }
}
