/*
 * Binds the book list of a category detail page, where each bind also reports an exposure to
 * ExposureTracker. Each row shows cover, title, aliases, author, intro, minor category and one
 * statistic chosen by displayMode. Row data is passed to BaseLoadMoreRecyclerAdapter and read back
 * through getDataList. A tap goes to BookClickListener, which uses the package-visible context
 * field. The mode is read on each bind and setDisplayMode refreshes nothing itself, so rows
 * already shown keep their old statistic until they are bound again.
 */
package com.sollalix.zhuishushenqi.ui.category.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.sollalix.zhuishushenqi.ui.refreshlist.BaseLoadMoreRecyclerAdapter;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ExposureTracker;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.util.List;

/**
 * 分类详情页中书籍列表适配器
 */
public class CategoryDetailBooksAdapter extends BaseLoadMoreRecyclerAdapter {

    private LayoutInflater inflater;
    /**
     * Package-visible so BookClickListener can start the detail activity from it.
     */
    Context context;
    /**
     * 1热度，2留存率，3评分，4字数
     */
    private int displayMode;

    public CategoryDetailBooksAdapter(Context context, List<CategoryDetailModel.BooksBean> models) {
        super(models);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Only stores the mode. The default 0 matches no case in the bind switch, so a mode from 1 to
     * 4 is needed before a statistic's text is set.
     */
    public final void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.category_detail_recycler_item, null);
        return new BookViewHolder(inflate);
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BookViewHolder bookViewHolder = (BookViewHolder) holder;
        // Each list element is cast to BooksBean, and a null entry skips the whole bind.
        final CategoryDetailModel.BooksBean bookInfo = (CategoryDetailModel.BooksBean) this.getDataList().get(position);
        if (bookInfo == null) {
            return;
        }
        String bookId = bookInfo.get_id();
        String bookName = bookInfo.getTitle();
        // Every bind builds a new exposure record with the book's id and title, the current source
        // page and tag from AdvertHelper, and the 1-based position (index 4 is sent as 5).
        // Rebinding the same row sends it again.
        BookExposureBean bookExposureBean = new BookExposureBean(
                "1006",
                AdvertHelper.sourcePage,
                bookId,
                bookName,
                AdvertHelper.sourceTag,
                "0",
                position + 1);
        ExposureTracker.getInstance().trackExposure(bookExposureBean);//书籍曝光

        bookViewHolder.mCover.setImageUrl(bookInfo.getFullCover(), R.drawable.cover_default);
        bookViewHolder.mTitle.setText(bookInfo.getTitle());
        // When aliases are null or empty the alias view is hidden. The other branch shows it again
        // explicitly, because a recycled holder may have hidden it.
        if (bookInfo.getAliases() == null || bookInfo.getAliases().isEmpty()) {
            bookViewHolder.mAlias.setVisibility(View.GONE);
        } else {
            bookViewHolder.mAlias.setVisibility(View.VISIBLE);
            bookViewHolder.mAlias.setText(context.getString(R.string.search_book_result_alias, bookInfo.getAliases()));
        }
        bookViewHolder.mAuthor.setText(bookInfo.getAuthor());

        bookViewHolder.mShortIntro.setText(bookInfo.getShortIntro());

        if (bookInfo.getMajorCate() == null || bookInfo.getMajorCate().isEmpty()) {
            bookViewHolder.mMinorCategory.setVisibility(View.GONE);
        } else {
            bookViewHolder.mMinorCategory.setVisibility(View.VISIBLE);
            bookViewHolder.mMinorCategory.setText(bookInfo.getMinorCate());
        }

        // Reset to visible first, so a holder that hid this view for a zero statistic on an
        // earlier book shows it again. The branches below hide it only when the chosen value is
        // zero.
        bookViewHolder.mDataCategory.setVisibility(View.VISIBLE);
        // Configured books show the editor label whatever displayMode is.
        if (bookInfo.isConfig()) {// 编辑配置的书籍
            bookViewHolder.mDataCategory.setText(context.getString(R.string.category_detail_editer_config_book));
        } else {
            // A mode outside 1 to 4 matches no case, so no statistic text is set and the view
            // stays visible.
            switch (displayMode) {
                case 1: // 热度
                    int hotValue = bookInfo.getLatelyFollower();
                    if (hotValue == 0) {
                        bookViewHolder.mDataCategory.setVisibility(View.GONE);
                    } else {
                        String formatHotValue = AdvertHelper.formatCount(hotValue);
                        bookViewHolder.mDataCategory.setText(context.getString(R.string.search_book_result_follower, formatHotValue + ""));
                    }
                    break;
                case 2: // 留存率
                    float stayRate = bookInfo.getRetentionRatio();
                    if (stayRate == 0) {
                        bookViewHolder.mDataCategory.setVisibility(View.GONE);
                    } else {
                        // Retention goes into the resource as the raw float string, so 42.5
                        // appears as "42.5"; the other modes format their value first.
                        bookViewHolder.mDataCategory.setText(context.getString(R.string.search_book_result_retention, stayRate + ""));
                    }
                    break;
                case 3: // 评分
                    float score = bookInfo.getWeight();
                    if (score == 0) {
                        bookViewHolder.mDataCategory.setVisibility(View.GONE);
                    } else {
                        String formatScore = AccountUtils.formatWeight(score);
                        bookViewHolder.mDataCategory.setText(context.getString(R.string.search_book_result_weight, formatScore));
                    }
                    break;
                case 4: // 字数
                    int wordCount = bookInfo.getWordCount();
                    if (wordCount == 0) {
                        bookViewHolder.mDataCategory.setVisibility(View.GONE);
                    } else {
                        String formatWC = AdvertHelper.formatWordCount(wordCount);
                        bookViewHolder.mDataCategory.setText(context.getString(R.string.search_book_result_word_count, formatWC));
                    }
                    break;
            }
        }
        // The listener keeps this bind's position, so a tap reports the index from the latest bind
        // of this holder.
        bookViewHolder.itemView.setOnClickListener(new BookClickListener(this, bookInfo, position));
    }

    /**
     * Holds the row's views. ButterKnife.bind in the constructor fills them by id, so they are
     * ready before the first onBindItemViewHolder.
     */
    public static class BookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        CoverView mCover;

        @BindView(R.id.tv_month_tag)
        TextView mMonthView;

        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_alias)
        TextView mAlias;
        @BindView(R.id.tv_short_intro)
        TextView mShortIntro;
        @BindView(R.id.tv_author)
        TextView mAuthor;
        @BindView(R.id.tv_minor_category)
        TextView mMinorCategory;
        @BindView(R.id.tv_data_category)
        TextView mDataCategory;

        public BookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
