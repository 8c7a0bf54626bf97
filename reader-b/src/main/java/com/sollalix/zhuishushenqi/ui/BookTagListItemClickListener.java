/*
 * Opens a tagged book from a list click, passing both its BookSummary and position to the
 * activity. Positions outside the books list, such as extra footer rows, are ignored.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.BookSummary;

final class BookTagListItemClickListener
        implements AdapterView.OnItemClickListener {
    private BookTagListActivity activity;

    BookTagListItemClickListener(BookTagListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ((position >= 0) && (position < activity.books.size())) {
            BookSummary bookSummary = activity.books.get(position);
            activity.onBookClick(bookSummary, position);
        }
    }
}
