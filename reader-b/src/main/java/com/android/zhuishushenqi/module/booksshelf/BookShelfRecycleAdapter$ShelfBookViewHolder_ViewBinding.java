/*
 * Attaches the eight view fields of a regular book row holder to its inflated layout, including
 * the outer shelf_book_container, and detaches them again on unbind. Every id must exist in the
 * layout, or ButterKnife throws IllegalStateException while the holder is built; all fields but
 * top must also match their declared widget class.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.widget.BookShelfFlagView;
import com.sollalix.zhuishushenqi.widget.CoverLoadingLayer;
import com.sollalix.zhuishushenqi.widget.CoverView;

public class BookShelfRecycleAdapter$ShelfBookViewHolder_ViewBinding implements Unbinder {
  private BookShelfRecycleAdapter.ShelfBookViewHolder target;

  @UiThread
  public BookShelfRecycleAdapter$ShelfBookViewHolder_ViewBinding(
      BookShelfRecycleAdapter.ShelfBookViewHolder target, View source) {
    this.target = target;

    // container is cast to LinearLayout, so the layout's shelf_book_container must be a
    // LinearLayout or a subclass of it.
    target.container = Utils.findRequiredViewAsType(source, R.id.shelf_book_container, "field 'container'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", BookShelfFlagView.class);
    // top is looked up without a cast and kept as a plain View.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", CoverView.class);
    target.coverLoadingLayer = Utils.findRequiredViewAsType(source, R.id.cover_loading, "field 'coverLoadingLayer'", CoverLoadingLayer.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.checked, "field 'check'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfRecycleAdapter.ShelfBookViewHolder target = this.target;
    // The held target doubles as the bound flag: once it is nulled, further unbind calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.title = null;
    target.desc = null;
    target.flag = null;
    target.top = null;
    target.cover = null;
    target.coverLoadingLayer = null;
    target.check = null;
  }
}
