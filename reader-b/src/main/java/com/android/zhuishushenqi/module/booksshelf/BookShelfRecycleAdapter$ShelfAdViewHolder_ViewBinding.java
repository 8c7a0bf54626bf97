/*
 * Fills the five view fields of a shelf advert row holder from its inflated layout and later
 * clears them again. Each lookup finds the child by id and casts it to the declared class;
 * ButterKnife throws IllegalStateException when an id is absent or the view has another class, so
 * the layout and the holder must agree.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.sollalix.zhuishushenqi.widget.BookShelfFlagView;

public class BookShelfRecycleAdapter$ShelfAdViewHolder_ViewBinding implements Unbinder {
  private BookShelfRecycleAdapter.ShelfAdViewHolder target;

  @UiThread
  public BookShelfRecycleAdapter$ShelfAdViewHolder_ViewBinding(BookShelfRecycleAdapter.ShelfAdViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", BookShelfFlagView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", SmartImageView.class);
    target.adTypeImage = Utils.findRequiredViewAsType(source, R.id.ad_type_iv, "field 'adTypeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfRecycleAdapter.ShelfAdViewHolder target = this.target;
    // unbind works once: target is nulled before the fields are cleared, so a second call finds
    // null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.flag = null;
    target.cover = null;
    target.adTypeImage = null;
  }
}
