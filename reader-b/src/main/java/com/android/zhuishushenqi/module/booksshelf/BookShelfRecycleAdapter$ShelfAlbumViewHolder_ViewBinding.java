/*
 * Binds the eight view fields of an audio album row holder to the children of its layout and
 * releases them on unbind. Seven lookups check the child's class, while top is fetched as a plain
 * View, so any view class with that id is accepted. A missing id makes ButterKnife throw
 * IllegalStateException while the holder is being built.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.widget.BookShelfFlagView;
import com.sollalix.zhuishushenqi.widget.CoverLoadingLayer;
import com.sollalix.zhuishushenqi.widget.CoverView;

public class BookShelfRecycleAdapter$ShelfAlbumViewHolder_ViewBinding implements Unbinder {
  private BookShelfRecycleAdapter.ShelfAlbumViewHolder target;

  @UiThread
  public BookShelfRecycleAdapter$ShelfAlbumViewHolder_ViewBinding(
      BookShelfRecycleAdapter.ShelfAlbumViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", BookShelfFlagView.class);
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", CoverView.class);
    target.coverLoadingLayer = Utils.findRequiredViewAsType(source, R.id.cover_loading, "field 'coverLoadingLayer'", CoverLoadingLayer.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.checked, "field 'check'", CheckBox.class);
    // isPlayImageView is the one field here that the book row binding lacks, and it comes from the
    // audio_book_isplay_iv id.
    target.isPlayImageView = Utils.findRequiredViewAsType(source, R.id.audio_book_isplay_iv, "field 'isPlayImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfRecycleAdapter.ShelfAlbumViewHolder target = this.target;
    // Nulling target before the fields are cleared makes a second unbind call fail with
    // IllegalStateException rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.flag = null;
    target.top = null;
    target.cover = null;
    target.coverLoadingLayer = null;
    target.check = null;
    target.isPlayImageView = null;
  }
}
