/*
 * Binds CategoryBook rows into the original-book layout, filling eight slots by index in the order
 * of createViewIds: cover, title, short intro, follower count, retention ratio with its separator,
 * author and major category.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.CategoryBook;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;
import com.sollalix.zhuishushenqi.widget.CoverView;

public final class CategoryBookAdapter extends ObjectArrayAdapter
{
    private Resources resources;

    public CategoryBookAdapter(LayoutInflater paramLayoutInflater)
    {
        super(paramLayoutInflater, R.layout.list_item_ori_book);
        this.resources = paramLayoutInflater.getContext().getResources();
    }

    @Override
    protected final void bindItem(int paramInt, Object paramObject)
    {
        CategoryBook localCategoryBook = (CategoryBook)paramObject;
        // Any exception while binding is printed and swallowed, so a bad row keeps the values set
        // before the failure and whatever a recycled view showed after it, rather than breaking
        // the list.
        try
        {
            getViewAt(0, CoverView.class).setImageUrl(localCategoryBook.getFullCover(), R.drawable.cover_default);
            setTextAt(1, localCategoryBook.getTitle());
            setTextAt(2, localCategoryBook.getShortIntro());
            setTextAt(3, this.resources.getString(R.string.follower_count_format, new Object[] { Integer.valueOf(localCategoryBook.getLatelyFollower()) }));
            float f1 = localCategoryBook.getRetentionRatio();
            // A primitive float retention of zero or below counts as missing: 0.0 hides both the
            // ratio (slot 4) and its separator (slot 5), while 8.3 formats and shows them.
            // Visibility is set in both branches because views are recycled.
            if (f1 > 0.0F)
            {
                setTextAt(4, this.resources.getString(R.string.retention_ratio_format, new Object[] { Float.valueOf(f1) }));
                setViewGone(4, false);
                setViewGone(5, false);
            }
            else
            {
                setViewGone(4, true);
                setViewGone(5, true);
            }
            setTextAt(6, localCategoryBook.getAuthor());
            // The category slot shows the major category from this model.
            setTextAt(7, localCategoryBook.getMajorCate());
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    @Override
    protected final int[] createViewIds()
    {
        // Indices used by bindItem follow this order, so reordering it would send each value to a
        // different view.
        return new int[] { R.id.iv_cover, R.id.tv_title, R.id.tv_short_intro, R.id.tv_follower_count, R.id.tv_retention_ratio, R.id.tv_retention_separate, R.id.tv_author, R.id.tv_category };
    }
}
