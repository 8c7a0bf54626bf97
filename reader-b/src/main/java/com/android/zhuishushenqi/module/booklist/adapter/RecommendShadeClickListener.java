/*
 * Opens the same recommendation dialog as the edit label, but from a tap on the row's shade view.
 * The book at the captured position in BookListCache's list is shown with its cover, star index
 * and comment. Cancel or confirm close the dialog through the shared dialog listeners, and confirm
 * writes the edit back into that list.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.zhuishushenqi.module.booklist.data.BookListCache;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.sollalix.zhuishushenqi.view.StarBar;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.util.List;

final class RecommendShadeClickListener implements View.OnClickListener {
    private BookListDetailAdapter bookListAdapter;
    private int position;

    RecommendShadeClickListener(BookListDetailAdapter bookListDetailAdapter, int i) {
        bookListAdapter = bookListDetailAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        List<BookListDetailModel.DataBean.BooksBean> books = BookListCache.getInstance().getBooks();
        // A null or empty cache list ends the click here without any dialog.
        if (books != null) {
            if (books.size() != 0) {
                View inflate = LayoutInflater.from(bookListAdapter.activity).inflate(R.layout.book_list_edit_comment, null, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(bookListAdapter.activity);
                AlertDialog create = builder.create();
                create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // The two 70 values are left and right spacing in pixels around the inflated view
                // inside the transparent-backed dialog.
                create.setView(inflate, 70, 0, 70, 0);
                create.show();
                CoverView coverView = (CoverView) inflate.findViewById(R.id.cover);
                StarBar starBar = (StarBar) inflate.findViewById(R.id.sb_recommend);
                EditText editText = (EditText) inflate.findViewById(R.id.comment_field);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_dialog_cancel);
                TextView textView2 = (TextView) inflate.findViewById(R.id.tv_dialog_confirm);
                TextView textView3 = (TextView) inflate.findViewById(R.id.tv_edit_limit);
                // A position past the end of the cached list throws IndexOutOfBoundsException; a
                // null element leaves the dialog's layout defaults in place.
                BookListDetailModel.DataBean.BooksBean booksBean = books.get(position);
                if (booksBean != null) {
                    // A book with no Book object keeps the layout's default cover but still gets
                    // its stars and comment.
                    if (booksBean.getBook() != null) {
                        coverView.setImageUrl(booksBean.getBook().getFullCover(), R.drawable.cover_default);
                    }
                    starBar.setStarMark(booksBean.getRecommendIndex());
                    starBar.setIntegerMark(true);
                    editText.setText(booksBean.getComment());
                }
                // The counter label starts with whatever the layout holds and updates only once
                // the text changes after this point.
                CommentLengthWatcher commentLengthWatcher = new CommentLengthWatcher(bookListAdapter, textView3);
                editText.addTextChangedListener(commentLengthWatcher);
                textView.setOnClickListener(new CommentDialogCancelListener(bookListAdapter, editText, create));
                // Confirm receives the cached list itself, so saving rebinds the adapter from the
                // list the book was edited in.
                textView2.setOnClickListener(new CommentDialogConfirmListener(bookListAdapter, booksBean, editText, starBar, books, create));
            }
        }
    }
}
