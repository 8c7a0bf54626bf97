/*
 * Forwards a tap on a category row to the adapter's CategorySelectListener with the holder's
 * layout position at click time. That position counts title rows too, so a category just below a
 * title at index 0 reports 1.
 */
package com.sollalix.zhuishushenqi.ui.category.adapter;

import android.view.View;

final class RightMajorClickListener implements View.OnClickListener {
  private CategoryRightMajorAdapter adapter;
  private CategoryRightMajorAdapter.RightMajorNormalViewHolder holder;

  RightMajorClickListener(CategoryRightMajorAdapter adapter, CategoryRightMajorAdapter.RightMajorNormalViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {

    int position = holder.getLayoutPosition();

    if (adapter.listener != null) {
      adapter.listener.onTabSelected(position);
    }

  }
}
