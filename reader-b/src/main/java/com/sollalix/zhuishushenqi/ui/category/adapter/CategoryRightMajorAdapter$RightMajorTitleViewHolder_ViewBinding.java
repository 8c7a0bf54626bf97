/*
 * Finds the tv_title text view for a CategoryRightMajorAdapter.RightMajorTitleViewHolder and nulls
 * it on unbind. The lookup fails if the id is missing or is not a TextView.
 */
package com.sollalix.zhuishushenqi.ui.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class CategoryRightMajorAdapter$RightMajorTitleViewHolder_ViewBinding implements Unbinder {
  private CategoryRightMajorAdapter.RightMajorTitleViewHolder target;

  @UiThread
  public CategoryRightMajorAdapter$RightMajorTitleViewHolder_ViewBinding(
      CategoryRightMajorAdapter.RightMajorTitleViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryRightMajorAdapter.RightMajorTitleViewHolder target = this.target;
    // Once target is cleared, any further unbind throws, so the fields are cleared at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
