/*
 * Removes the captured book from the shared BookListCache when a row's cancel image is tapped,
 * then reloads the detail adapter from the cache so the row disappears.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.view.View;

import com.android.zhuishushenqi.module.booklist.data.BookListCache;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;

final class BookRemoveClickListener implements View.OnClickListener {
    private BookListDetailAdapter bookListAdapter;
    private BookListDetailModel.DataBean.BooksBean book;

    BookRemoveClickListener(BookListDetailAdapter bookListDetailAdapter, BookListDetailModel.DataBean.BooksBean booksBean) {
        bookListAdapter = bookListDetailAdapter;
        book = booksBean;
    }

    @Override
    public final void onClick(View view) {
        BookListCache.getInstance().removeBook(book);
        // The list is read after the removal, so the adapter receives the updated contents.
        bookListAdapter.setItems(BookListCache.getInstance().getBooks());
    }
}
