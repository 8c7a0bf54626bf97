/*
 * Connects the two view fields of a feed row holder to its layout and clears them on unbind.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.widget.BookShelfFlagView;

public class BookShelfRecycleAdapter$ShelfFeedViewHolder_ViewBinding implements Unbinder {
  private BookShelfRecycleAdapter.ShelfFeedViewHolder target;

  @UiThread
  public BookShelfRecycleAdapter$ShelfFeedViewHolder_ViewBinding(
      BookShelfRecycleAdapter.ShelfFeedViewHolder target, View source) {
    this.target = target;

    // The holder's title field is filled from the R.id.desc child, not R.id.title, matching the
    // @BindView on ShelfFeedViewHolder.title.
    target.title = Utils.findRequiredViewAsType(source, R.id.desc, "field 'title'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", BookShelfFlagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfRecycleAdapter.ShelfFeedViewHolder target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.flag = null;
  }
}
