/*
 * Gives grid items of view type 1 one of the two columns and every other item both, so those
 * others fill a whole row.
 */
package com.sollalix.zhuishushenqi.ui.category.fragment;

import android.support.v7.widget.GridLayoutManager;

final class RightSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    private HomeCategoryFragment fragment;
    
    RightSpanSizeLookup(HomeCategoryFragment f)
    {
        fragment = f;
    }
    
    @Override
    public final int getSpanSize(int position)
    {
        boolean notMajor =
            fragment.rightMajorAdapter.getItemViewType(position) == 1;
        return notMajor ? 1 : 2;
    }
}
