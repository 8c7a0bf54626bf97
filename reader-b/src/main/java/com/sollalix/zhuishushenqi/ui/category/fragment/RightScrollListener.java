/*
 * Keeps the left tab list in step with the right grid as it scrolls, and completes jumps that the
 * left list started. Each scroll either finishes a pending jump by aligning the chosen section's
 * first item to the top, or picks the section holding the middle visible item and moves the left
 * selection and its line there. onScrollStateChanged adds nothing to the base behaviour.
 */
package com.sollalix.zhuishushenqi.ui.category.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryHomePresenter;

final class RightScrollListener extends RecyclerView.OnScrollListener
{
    private HomeCategoryFragment fragment;
    
    RightScrollListener(HomeCategoryFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView,
                                           int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
    }
    
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.scrollPending)
        {
            // Finish a jump started from the left list by aligning the section to the top
            fragment.scrollPending = false;
            // A selected tab past the end of the index list leaves the grid where scrollToPosition
            // put it.
            if (fragment.leftMainAdapter.getSelectedPosition() >= fragment.majorPositions.size())
            {
                return;
            }
            int index =
                fragment.majorPositions.get(fragment.leftMainAdapter.getSelectedPosition()).intValue();
            int firstIndex = fragment.gridLayoutManager.findFirstVisibleItemPosition();
            int childIndex = index - firstIndex;
            // A negative child index means the section start lies above the first visible item,
            // and one past the attached children cannot be read; in both cases nothing is aligned.
            if (childIndex >= 0)
            {
                if (childIndex >= fragment.mRightMajorRv.getChildCount())
                {
                    return;
                }
                View gridItemView = fragment.mRightMajorRv.getChildAt(childIndex);
                int top = gridItemView.getTop();
                fragment.mRightMajorRv.scrollBy(0, top);
                return;
            }
        }
        else
        {
            if (fragment.majorPositions == null)
            {
                return;
            }
            int startIndex = fragment.gridLayoutManager.findFirstVisibleItemPosition();
            int endIndex = fragment.gridLayoutManager.findLastVisibleItemPosition();
            // The middle of the visible range decides the tab: first 6 and last 13 give 9, and
            // findSectionIndex turns 9 into the tab to select.
            int index = (startIndex + endIndex) / 2;
            int selectedItemIndex =
                CategoryHomePresenter.findSectionIndex(fragment.majorPositions,
                                                       index);
            fragment.leftMainAdapter.setSelectedPosition(selectedItemIndex);
            // Uses the same cached tab height as the click listener, measuring the first attached
            // tab if it is still 0.
            int tabHeight = fragment.leftItemHeight;
            if (tabHeight == 0 && fragment.mLeftMainRv != null
                && fragment.mLeftMainRv.getChildAt(0) != null)
            {
                tabHeight = fragment.mLeftMainRv.getChildAt(0).getHeight();
                fragment.leftItemHeight = tabHeight;
            }
            fragment.mLeftSelectedLine.setTranslationY(tabHeight * selectedItemIndex);
        }
    }
}
