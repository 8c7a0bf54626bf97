/*
 * Finds the tv_main_category text view for a CategoryLeftMainAdapter.LeftMainViewHolder and fails
 * if it is missing or not a TextView. Unbind nulls that field, and a second unbind throws because
 * target was already cleared.
 */
package com.sollalix.zhuishushenqi.ui.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class CategoryLeftMainAdapter$LeftMainViewHolder_ViewBinding implements Unbinder {
  private CategoryLeftMainAdapter.LeftMainViewHolder target;

  @UiThread
  public CategoryLeftMainAdapter$LeftMainViewHolder_ViewBinding(
      CategoryLeftMainAdapter.LeftMainViewHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when this lookup fails.
    target.mMainCategoryText = Utils.findRequiredViewAsType(source, R.id.tv_main_category, "field 'mMainCategoryText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryLeftMainAdapter.LeftMainViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainCategoryText = null;
  }
}
