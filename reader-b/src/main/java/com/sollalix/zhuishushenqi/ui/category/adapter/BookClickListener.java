/*
 * Handles a tap on a book row: it reports the click to ExposureTracker, then opens the detail
 * screen for the book's id using the context held by CategoryDetailBooksAdapter. The adapter, the
 * book and the row index are fixed when onBindItemViewHolder builds the listener.
 */
package com.sollalix.zhuishushenqi.ui.category.adapter;

import android.content.Intent;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

final class BookClickListener implements View.OnClickListener {
  private CategoryDetailBooksAdapter adapter;
  private CategoryDetailModel.BooksBean bookInfo;
  private int position;

  BookClickListener(CategoryDetailBooksAdapter adapter, CategoryDetailModel.BooksBean bookInfo, int position) {
    this.adapter = adapter;
    this.bookInfo = bookInfo;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {

    CategoryDetailBooksAdapter adapter = this.adapter;
    CategoryDetailModel.BooksBean bookInfo = this.bookInfo;
    int position = this.position;
    Intent intent = NewBookInfoActivity.createIntent(adapter.context, bookInfo.get_id());
    String isTag = bookInfo.isConfig() ? "1" : "0";
    // The row index from bind time is sent 1-based, so index 0 is reported as "1".
    ExposureTracker.getInstance().trackClick(intent, AdvertHelper.sourcePage, "-1", AdvertHelper.sourceTag, "-1", String.valueOf(position + 1), "-1");
    // param4 is "1" for an editor-configured book and "0" otherwise; it is added after trackClick
    // has received the intent and before the activity starts.
    intent.putExtra("param4", isTag);
    adapter.context.startActivity(intent);
  }
}
