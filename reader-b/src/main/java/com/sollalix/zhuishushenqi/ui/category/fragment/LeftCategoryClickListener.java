/*
 * Handles a tap on a left tab: marks it selected, moves the selection line beside it, and scrolls
 * the right grid to the start of that tab's section.
 */
package com.sollalix.zhuishushenqi.ui.category.fragment;

import android.view.View;

import com.sollalix.zhuishushenqi.ui.category.listener.CategorySelectListener;

final class LeftCategoryClickListener implements CategorySelectListener
{
    private HomeCategoryFragment fragment;
    
    LeftCategoryClickListener(HomeCategoryFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void onTabSelected(int position)
    {
        // Taps before section indexes arrive, or on a tab with no index entry, are ignored.
        if (fragment.majorPositions == null)
            return;
        if (fragment.majorPositions.size() <= position)
        {
            return;
        }
        fragment.leftMainAdapter.setSelectedPosition(position);
        int height = fragment.leftItemHeight;
        // Measures the first attached tab once and caches it; the offset treats every tab as that
        // tall, so tab 3 with 120px rows puts the line at 360px.
        if (height == 0 && fragment.mLeftMainRv != null
            && fragment.mLeftMainRv.getChildAt(0) != null)
        {
            View child = fragment.mLeftMainRv.getChildAt(0);
            height = child.getHeight();
            fragment.leftItemHeight = height;
        }
        fragment.mLeftSelectedLine.setTranslationY(height * position);
        int index = fragment.majorPositions.get(position).intValue();
        // Stopping any fling first keeps the visible range read next from shifting while it is
        // used.
        fragment.mRightMajorRv.stopScroll();
        int startVisiblePosition = fragment.gridLayoutManager.findFirstVisibleItemPosition();
        int endVisiblePosition = fragment.gridLayoutManager.findLastVisibleItemPosition();
        if (index <= startVisiblePosition)
        {
            fragment.mRightMajorRv.scrollToPosition(index);
            return;
        }
        if (index <= endVisiblePosition)
        {
            // The target is on screen: its child index is its position minus the first visible
            // one, so with first 10 and target 14 child 4's top is scrolled away.
            View childAt = fragment.mRightMajorRv.getChildAt(index - startVisiblePosition);
            int top = childAt.getTop();
            fragment.mRightMajorRv.scrollBy(0, top);
            return;
        }
        // Target is below the visible range: jump there, then align it to the top on the next scroll
        fragment.mRightMajorRv.scrollToPosition(index);
        fragment.scrollPending = true;
    }
}
