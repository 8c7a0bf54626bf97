package com.sollalix.zhuishushenqi.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.util.List;

/**
 * The books found by a search (e.g. an author's books): the book rows of BookSummaryAdapter,
 * with the searched keyword marked in the title and the author. (The mixed community results of
 * the new search are ui.search.newsearch.view.adapter.SearchResultAdapter.)
 */
public final class SearchResultAdapter extends ObjectArrayAdapter<BookSummary> {
    private final Resources resources;
    private String keyword;
    /** The exposure category of the screen showing the results ("25" search, "274" book page). */
    private String categoryId = "";

    public SearchResultAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.list_item_ori_book);
        this.resources = inflater.getContext().getResources();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setData(List<BookSummary> books) {
        setItems(books);
    }

    private CharSequence mark(String text) {
        if (text == null) {
            return "";
        }
        return keyword == null ? text : AccountUtils.highlight(text, new String[]{keyword});
    }

    @Override
    protected void bindItem(int position, BookSummary book) {
        getViewAt(0, CoverView.class).setImageUrl(book.getFullCover(), R.drawable.cover_default);
        setTextAt(1, mark(book.getTitle()));
        setTextAt(2, book.getShortIntro());
        setTextAt(3, resources.getString(R.string.follower_count_format, book.getLatelyFollower()));
        float ratio = book.getRetentionRatio();
        if (ratio > 0f) {
            setTextAt(4, resources.getString(R.string.retention_ratio_format, ratio));
        }
        setViewGone(4, ratio <= 0f);
        setViewGone(5, ratio <= 0f);
        setTextAt(6, mark(book.getAuthor()));
        setTextAt(7, book.getCat());
    }

    @Override
    protected int[] createViewIds() {
        return new int[]{R.id.iv_cover, R.id.tv_title, R.id.tv_short_intro, R.id.tv_follower_count,
                R.id.tv_retention_ratio, R.id.tv_retention_separate, R.id.tv_author, R.id.tv_category};
    }
}
