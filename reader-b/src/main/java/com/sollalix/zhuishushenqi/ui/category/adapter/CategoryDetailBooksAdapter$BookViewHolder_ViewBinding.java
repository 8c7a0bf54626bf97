/*
 * Fills each view field of a CategoryDetailBooksAdapter.BookViewHolder from the row's layout, and
 * clears those fields again on unbind. The constructor finds each id under the source view and
 * casts it to the field's type. ButterKnife.bind in the holder's constructor is what reaches this
 * class. The holder is kept so that unbind can null its fields.
 */
package com.sollalix.zhuishushenqi.ui.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.widget.CoverView;

public class CategoryDetailBooksAdapter$BookViewHolder_ViewBinding implements Unbinder {
  private CategoryDetailBooksAdapter.BookViewHolder target;

  @UiThread
  public CategoryDetailBooksAdapter$BookViewHolder_ViewBinding(
      CategoryDetailBooksAdapter.BookViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here, and the
    // quoted field name labels that error.
    target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCover'", CoverView.class);
    target.mMonthView = Utils.findRequiredViewAsType(source, R.id.tv_month_tag, "field 'mMonthView'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'mAlias'", TextView.class);
    target.mShortIntro = Utils.findRequiredViewAsType(source, R.id.tv_short_intro, "field 'mShortIntro'", TextView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mAuthor'", TextView.class);
    target.mMinorCategory = Utils.findRequiredViewAsType(source, R.id.tv_minor_category, "field 'mMinorCategory'", TextView.class);
    target.mDataCategory = Utils.findRequiredViewAsType(source, R.id.tv_data_category, "field 'mDataCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailBooksAdapter.BookViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCover = null;
    target.mMonthView = null;
    target.mTitle = null;
    target.mAlias = null;
    target.mShortIntro = null;
    target.mAuthor = null;
    target.mMinorCategory = null;
    target.mDataCategory = null;
  }
}
