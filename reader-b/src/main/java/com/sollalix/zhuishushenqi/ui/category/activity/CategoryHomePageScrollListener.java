/*
 * Keeps the right category list and the left section selector in step while the right list
 * scrolls. When pendingScroll is set, it only aligns the selected section's first item to the top.
 * Otherwise it maps the middle visible item to a section and moves the left selection and its line
 * there.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import android.support.v7.widget.RecyclerView;

import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryHomePresenter;

final class CategoryHomePageScrollListener extends RecyclerView.OnScrollListener
{
  private CategoryHomePageActivity activity;

  CategoryHomePageScrollListener(CategoryHomePageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onScrollStateChanged(RecyclerView paramRecyclerView, int paramInt)
  {
    super.onScrollStateChanged(paramRecyclerView, paramInt);
  }

  @Override
  public final void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2)
  {
    super.onScrolled(paramRecyclerView, paramInt1, paramInt2);
    if (this.activity.pendingScroll)
    {
      // Finish a jump to the selected section by aligning its first item to the top
      this.activity.pendingScroll = false;
      // Guards against a selection past the known section starts.
      if (this.activity.leftAdapter.getSelectedPosition() >= this.activity.positions.size())
        return;
      // positions holds each section's first adapter position; subtracting the first visible
      // position gives a child index, e.g. start 12 with first visible 9 gives child 3.
      int j = this.activity.positions.get(this.activity.leftAdapter.getSelectedPosition()).intValue() - this.activity.rightLayoutManager.findFirstVisibleItemPosition();
      // Out of range means that item is not laid out, so nothing is aligned.
      if ((j < 0) || (j >= this.activity.mRightMajorRv.getChildCount()))
        return;
      int m = this.activity.mRightMajorRv.getChildAt(j).getTop();
      this.activity.mRightMajorRv.scrollBy(0, m);
      return;
    }
    if (this.activity.positions == null)
      return;
    // Follow the user's scroll with the left selection
    int k = (this.activity.rightLayoutManager.findFirstVisibleItemPosition() + this.activity.rightLayoutManager.findLastVisibleItemPosition()) / 2;
    // The midpoint, e.g. (4 + 10) / 2 = 7, is mapped by findSectionIndex to a left index.
    int n = CategoryHomePresenter.findSectionIndex(this.activity.positions, k);
    this.activity.leftAdapter.setSelectedPosition(n);
    this.activity.mLeftSelectedLine.setTranslationY(this.activity.getLeftItemHeight() * n);
  }
}
