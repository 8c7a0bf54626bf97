/*
 * Fills the ViewHolder's cover and title fields with the views found by id in the given row,
 * failing if either view is absent or of the wrong type, and sets both back to null on unbind.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.SmartImageView;

public class BookRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookRankAdapter.ViewHolder target;

  @UiThread
  public BookRankAdapter$ViewHolder_ViewBinding(BookRankAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.list_item_book_rank_cover, "field 'cover'", SmartImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.list_item_book_rank_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRankAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
  }
}
