/*
 * Finds the major category name, book count and three cover views for a
 * CategoryRightMajorAdapter.RightMajorNormalViewHolder, and clears them on unbind. Each lookup is
 * required, so a missing id or a view of another type fails in the constructor, with the quoted
 * field name in the message.
 */
package com.sollalix.zhuishushenqi.ui.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class CategoryRightMajorAdapter$RightMajorNormalViewHolder_ViewBinding implements Unbinder {
  private CategoryRightMajorAdapter.RightMajorNormalViewHolder target;

  @UiThread
  public CategoryRightMajorAdapter$RightMajorNormalViewHolder_ViewBinding(
      CategoryRightMajorAdapter.RightMajorNormalViewHolder target, View source) {
    this.target = target;

    target.mMajorCategoryText = Utils.findRequiredViewAsType(source, R.id.tv_major_category, "field 'mMajorCategoryText'", TextView.class);
    target.mBookCountText = Utils.findRequiredViewAsType(source, R.id.tv_book_count, "field 'mBookCountText'", TextView.class);
    // The three covers are separate required ids. The adapter later fills left, right and center
    // from cover URL indices 0, 1 and 2.
    target.mLeftCover = Utils.findRequiredViewAsType(source, R.id.category_major_recycler_left_cover, "field 'mLeftCover'", ImageView.class);
    target.mRightCover = Utils.findRequiredViewAsType(source, R.id.category_major_recycler_right_cover, "field 'mRightCover'", ImageView.class);
    target.mCenterCover = Utils.findRequiredViewAsType(source, R.id.category_major_recycler_center_cover, "field 'mCenterCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryRightMajorAdapter.RightMajorNormalViewHolder target = this.target;
    // A second unbind finds target null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMajorCategoryText = null;
    target.mBookCountText = null;
    target.mLeftCover = null;
    target.mRightCover = null;
    target.mCenterCover = null;
  }
}
