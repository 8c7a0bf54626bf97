/*
 * Binds BookRankDetail rows into the original-book layout and records one exposure each time a row
 * is bound. bindItem fills slots by index, and each index stands for the view ID at the same place
 * in createViewIds. The page, module and tab names come from the setters and are read at bind
 * time, so they must be set before rows bind or the exposure carries null for them.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.BookRankDetail;
import com.sollalix.zhuishushenqi.util.ExposureTracker;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;
import com.sollalix.zhuishushenqi.widget.CoverView;

public final class BookRankDetailAdapter extends ObjectArrayAdapter
{
    private String moduleName;
    private String pageName;
    private String tabName;
    private Resources resources;

    public BookRankDetailAdapter(LayoutInflater paramLayoutInflater)
    {
        super(paramLayoutInflater, R.layout.list_item_ori_book);
        this.resources = paramLayoutInflater.getContext().getResources();
    }

    @Override
    protected final void bindItem(int paramInt, Object paramObject)
    {
        BookRankDetail localBookRankDetail = (BookRankDetail)paramObject;
        getViewAt(0, CoverView.class).setImageUrl(localBookRankDetail.getFullCover(), R.drawable.cover_default);
        setTextAt(1, localBookRankDetail.getTitle());
        setTextAt(2, localBookRankDetail.getShortIntro());
        setTextAt(3, this.resources.getString(R.string.follower_count_format, new Object[] { Integer.valueOf(localBookRankDetail.getLatelyFollower()) }));
        setTextAt(4, this.resources.getString(R.string.retention_ratio_format, new Object[] { localBookRankDetail.getRetentionRatio() }));
        // Retention ratio is an object here: when it is null, both the ratio text (slot 4) and its
        // separator (slot 5) are hidden, though slot 4 was still formatted just above.
        setViewGone(4, localBookRankDetail.getRetentionRatio() == null);
        setViewGone(5, localBookRankDetail.getRetentionRatio() == null);
        setTextAt(6, localBookRankDetail.getAuthor());
        setTextAt(7, localBookRankDetail.getCat());
        // Exposure rank is 1-based, so the row at position 0 reports 1; a new exposure is added on
        // every bind, including rebinds of a recycled row.
        BookExposureBean localBookExposureBean = new BookExposureBean("1006", this.pageName, localBookRankDetail.get_id(), localBookRankDetail.getTitle(), this.moduleName, this.tabName, paramInt + 1);
        ExposureTracker.getInstance().addExposure(localBookExposureBean);
    }

    public final void setModuleName(String paramString)
    {
        this.moduleName = paramString;
    }

    public final void setPageName(String paramString)
    {
        this.pageName = paramString;
    }

    public final void setTabName(String paramString)
    {
        this.tabName = paramString;
    }

    @Override
    protected final int[] createViewIds()
    {
        // Order matters: bindItem addresses views by index into this array, so 0 is the cover, 4
        // the retention ratio, 5 its separator, 7 the category and 8 the month tag.
        return new int[] { R.id.iv_cover, R.id.tv_title, R.id.tv_short_intro, R.id.tv_follower_count, R.id.tv_retention_ratio, R.id.tv_retention_separate, R.id.tv_author, R.id.tv_category, R.id.month_tag };
    }
}
