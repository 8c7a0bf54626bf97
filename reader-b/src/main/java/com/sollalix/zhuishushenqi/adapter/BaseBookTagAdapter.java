/*
 * Base class for the grid of book city tags in the sequence editor. It keeps the tags in an
 * ordered list in which PLACEHOLDER marks empty cells. Every notifyDataSetChanged, including the
 * one setBooks triggers, hands the live list to the Callback. Subclasses supply getBookFromView,
 * and saveBooks writes the final order to the database.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.android.zhuishushenqi.model.db.dbhelper.BookCityInfoHelper;
import com.sollalix.zhuishushenqi.model.BookCityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The book city tags of the sequence editor: the list the grid shows, where a PLACEHOLDER entry
 * keeps a cell empty; every change of the list is told to the callback.
 */
public abstract class BaseBookTagAdapter extends BaseAdapter {
    /** The entry that leaves a cell empty (its TipItemView is invisible). */
    public static final BookCityBean PLACEHOLDER = new BookCityBean();

    protected final Context context;
    protected final ArrayList<BookCityBean> books = new ArrayList<BookCityBean>();
    private final Callback callback;

    public interface Callback {
        void onBooksChanged(List<BookCityBean> books);
    }

    protected BaseBookTagAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setBooks(List<BookCityBean> items) {
        books.clear();
        if (items != null) {
            books.addAll(items);
        }
        // A null list gives an empty grid and still reaches the callback through
        // notifyDataSetChanged.
        notifyDataSetChanged();
    }

    protected abstract BookCityBean getBookFromView(View view);

    public BookCityBean getBook(int position) {
        // Never returns null: a position outside the list, for example 5 in a list of 3, gives
        // PLACEHOLDER.
        return position >= 0 && position < books.size() ? books.get(position) : PLACEHOLDER;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return getBook(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (callback != null) {
            // The callback receives the adapter's own list, not a copy. Later changes to the list
            // show through it.
            callback.onBooksChanged(books);
        }
    }

    /** Saves the order of the shown tags: each tag's saved order becomes its place in the list. */
    public static void saveBooks(ArrayList<BookCityBean> books) {
        int order = 0;
        for (BookCityBean book : books) {
            if (book != null && book != PLACEHOLDER) {
                // The counter advances only for real tags, so placeholders leave no gaps. For [A,
                // PLACEHOLDER, B], A gets order 0 and B gets order 1.
                BookCityInfoHelper.getInstance().updateTabOrder(book.get_id(), order++);
            }
        }
    }
}
