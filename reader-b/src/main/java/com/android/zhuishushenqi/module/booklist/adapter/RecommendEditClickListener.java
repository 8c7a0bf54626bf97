/*
 * Opens the recommendation dialog for one row of the book list detail when its edit label is
 * tapped. It looks up the book at the captured position in BookListCache's list and prefills the
 * cover, stars and comment. It attaches a CommentLengthWatcher and wires cancel and confirm to the
 * shared dialog listeners, which write back to that same list.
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

final class RecommendEditClickListener implements View.OnClickListener {
    private BookListDetailAdapter bookListAdapter;
    private int position;

    RecommendEditClickListener(BookListDetailAdapter bookListDetailAdapter, int i) {
        bookListAdapter = bookListDetailAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        List<BookListDetailModel.DataBean.BooksBean> books = BookListCache.getInstance().getBooks();
        // With no cached books the tap does nothing and no dialog is built.
        if (books != null) {
            if (books.size() != 0) {
                View inflate = LayoutInflater.from(bookListAdapter.activity).inflate(R.layout.book_list_edit_comment, null, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(bookListAdapter.activity);
                AlertDialog create = builder.create();
                // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                // background shows; setView adds 70 pixels of spacing on the left and right.
                create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                create.setView(inflate, 70, 0, 70, 0);
                create.show();
                CoverView coverView = (CoverView) inflate.findViewById(R.id.cover);
                StarBar starBar = (StarBar) inflate.findViewById(R.id.sb_recommend);
                EditText editText = (EditText) inflate.findViewById(R.id.comment_field);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_dialog_cancel);
                TextView textView2 = (TextView) inflate.findViewById(R.id.tv_dialog_confirm);
                TextView textView3 = (TextView) inflate.findViewById(R.id.tv_edit_limit);
                // The position comes from bind time and must be a valid index into the cached
                // list, or get throws IndexOutOfBoundsException.
                BookListDetailModel.DataBean.BooksBean booksBean = books.get(position);
                if (booksBean != null) {
                    if (booksBean.getBook() != null) {
                        coverView.setImageUrl(booksBean.getBook().getFullCover(), R.drawable.cover_default);
                    }
                    starBar.setStarMark(booksBean.getRecommendIndex());
                    starBar.setIntegerMark(true);
                    // The comment is set before the watcher is added, so the counter first changes
                    // on the user's first edit.
                    editText.setText(booksBean.getComment());
                }
                CommentLengthWatcher commentLengthWatcher = new CommentLengthWatcher(bookListAdapter, textView3);
                editText.addTextChangedListener(commentLengthWatcher);
                textView.setOnClickListener(new CommentDialogCancelListener(bookListAdapter, editText, create));
                // Passing both books and the bean taken from it lets the confirm listener edit the
                // bean in place and then store the same list.
                textView2.setOnClickListener(new CommentDialogConfirmListener(bookListAdapter, booksBean, editText, starBar, books, create));
            }
        }
    }
}
