/*
 * Connects the five view fields of a txt row holder to its layout and clears them on unbind. The
 * container is cast to LinearLayout and top stays a plain View; a missing id or a mismatched class
 * makes ButterKnife throw IllegalStateException when the holder is created.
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

public class BookShelfRecycleAdapter$ShelfTxtViewHolder_ViewBinding implements Unbinder {
  private BookShelfRecycleAdapter.ShelfTxtViewHolder target;

  @UiThread
  public BookShelfRecycleAdapter$ShelfTxtViewHolder_ViewBinding(
      BookShelfRecycleAdapter.ShelfTxtViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.shelf_book_container, "field 'container'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.check = Utils.findRequiredViewAsType(source, R.id.checked, "field 'check'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfRecycleAdapter.ShelfTxtViewHolder target = this.target;
    // Reading target into a local and nulling the field first lets a repeated unbind be detected
    // and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.title = null;
    target.desc = null;
    target.top = null;
    target.check = null;
  }
}
