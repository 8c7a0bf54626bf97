/*
 * Opens the category book behind a clicked row, mapping the adapter position past header rows onto
 * the fragment's books list.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.CategoryBook;

final class BookCategoryItemClickListener
        implements AdapterView.OnItemClickListener {
    private BookCategoryFragment fragment;

    BookCategoryItemClickListener(BookCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows shift positions: with one header, a click at position 3 maps to books index
        // 2, and a click on the header gives -1 and is ignored.
        position -= fragment.listView.getHeaderViewsCount();
        if ((position >= 0) && (position < fragment.books.size())) {
            CategoryBook categoryBook = fragment.books.get(position);
            BookCategoryFragment.openBookInfo(fragment, categoryBook);
        }
    }
}
