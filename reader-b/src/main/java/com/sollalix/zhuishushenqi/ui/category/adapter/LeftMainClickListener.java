/*
 * Forwards a tap on a left tab to the adapter's CategorySelectListener, using the holder's layout
 * position read at click time, and does nothing while no listener is set.
 */
package com.sollalix.zhuishushenqi.ui.category.adapter;

import android.view.View;

final class LeftMainClickListener implements View.OnClickListener {
  private CategoryLeftMainAdapter adapter;
  private CategoryLeftMainAdapter.LeftMainViewHolder holder;

  LeftMainClickListener(CategoryLeftMainAdapter adapter, CategoryLeftMainAdapter.LeftMainViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    if (adapter.listener != null) {
      int position = holder.getLayoutPosition();
      adapter.listener.onTabSelected(position);
    }
  }
}
