/*
 * Renders search hits as book rows from a list the adapter owns. setBooks copies the incoming
 * list, and setKeyword decides which part of each title is coloured. setType and setSelectedIndex
 * choose the figure printed in the data line. getView fills cover, marked title, author (tagged as
 * comics when built with cartoon true), intro and that figure on an inflated or recycled row.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results as book rows (cover, title with the query marked, author and intro). Used by the
 * comics tab and by the books tab, which may set a result type.
 */
public class SearchCartoonAdapter extends BaseAdapter {

    private final Context context;
    private final boolean cartoon;
    /**
     * Never null: it starts empty and setBooks never stores null. getBooks returns this same list,
     * so changes made through it show once the adapter is notified.
     */
    private List<BookSummary> books = new ArrayList<>();
    private String keyword;
    private int type;
    /**
     * Read only while type is 0; any other type prints the follower figure.
     */
    private int selectedIndex;

    public SearchCartoonAdapter(Context context, boolean cartoon) {
        this.context = context;
        this.cartoon = cartoon;
    }

    public List<BookSummary> getBooks() {
        return books;
    }

    public void setBooks(List<BookSummary> list) {
        // Copies the list, so later edits to the caller's list leave the rows unchanged; null
        // gives an empty list.
        books = list != null ? new ArrayList<>(list) : new ArrayList<BookSummary>();
    }

    public List<BookSummary> getItems() {
        return getBooks();
    }

    public void setItems(List<BookSummary> list) {
        setBooks(list);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /** The result type of the books tab (0 plain search). */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * The sort picked in the books tab (0 popularity, 1 retention, 2 score, 3 word count); each
     * row then shows that figure.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public BookSummary getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so its layout params fit the list;
            // recycled rows are refilled in full below.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_search_book, parent, false);
        }
        // Throws for a position outside the current list.
        BookSummary book = books.get(position);
        ((CoverView) convertView.findViewById(R.id.search_book_cover)).setImageUrl(book.getFullCover(),
                R.drawable.cover_default);
        ((TextView) convertView.findViewById(R.id.search_book_title)).setText(mark(book.getTitle()));
        ((TextView) convertView.findViewById(R.id.search_book_author)).setText(
                cartoon ? book.getAuthor() + " | 漫画" : book.getAuthor());
        ((TextView) convertView.findViewById(R.id.search_book_intro)).setText(book.getShortIntro());
        ((TextView) convertView.findViewById(R.id.search_book_data)).setText(sortFigure(book));
        return convertView;
    }

    private String sortFigure(BookSummary book) {
        // Any non-zero type forces case 0, the follower figure; with type 0 and selectedIndex 3
        // the row shows the word count.
        switch (type == 0 ? selectedIndex : 0) {
            case 1:
                return context.getString(R.string.search_book_result_retention, String.valueOf(book.getRetentionRatio()));
            case 3:
                return context.getString(R.string.search_book_result_word_count, String.valueOf(book.getWordCount()));
            default:
                // Every value other than 1 and 3 lands here.
                return context.getString(R.string.search_book_result_follower, String.valueOf(book.getLatelyFollower()));
        }
    }

    private CharSequence mark(String title) {
        // Without a keyword or a title the text stays unmarked, and a null title is returned as
        // null.
        if (title == null || TextUtils.isEmpty(keyword)) {
            return title;
        }
        // Marks only the first case-sensitive occurrence: in the title abcab with keyword ab, only
        // characters 0 and 1 are coloured.
        int start = title.indexOf(keyword);
        if (start < 0) {
            return title;
        }
        SpannableString text = new SpannableString(title);
        // The span covers exactly the keyword's characters, from start to start plus the keyword's
        // length.
        text.setSpan(new ForegroundColorSpan(0xFFEE4745), start, start + keyword.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
