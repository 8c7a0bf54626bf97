/*
 * Saves the recommendation dialog. It copies the trimmed comment and the star count onto the book
 * and stamps the creation time with the current time. It then pushes the whole list to both the
 * detail adapter and BookListCache, and finally hides the keyboard and dismisses the dialog.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.android.zhuishushenqi.module.booklist.data.BookListCache;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.sollalix.zhuishushenqi.view.StarBar;

import java.util.Date;
import java.util.List;

final class CommentDialogConfirmListener implements View.OnClickListener {
    private BookListDetailAdapter adapter;
    /**
     * The list the book was taken from, so editing the bean in place changes this list's element
     * before it is handed back to the adapter and cache.
     */
    private List bookList;
    private BookListDetailModel.DataBean.BooksBean book;
    private EditText commentField;
    private AlertDialog dialog;
    private StarBar ratingBar;

    CommentDialogConfirmListener(BookListDetailAdapter bookListDetailAdapter, BookListDetailModel.DataBean.BooksBean booksBean, EditText editText, StarBar starBar, List list, AlertDialog alertDialog) {
        adapter = bookListDetailAdapter;
        book = booksBean;
        commentField = editText;
        ratingBar = starBar;
        bookList = list;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Surrounding whitespace is dropped, so "  good read  " is stored as "good read".
        book.setComment(commentField.getText().toString().trim());
        // The cast to int drops any fractional part of the star mark.
        book.setRecommendIndex((int) ratingBar.getStarMark());
        book.setCreated(new Date());
        adapter.setItems(bookList);
        BookListCache.getInstance().setBooks(bookList);
        AdvertHelper.hideSoftInput(adapter.activity, commentField);
        dialog.dismiss();
    }
}
