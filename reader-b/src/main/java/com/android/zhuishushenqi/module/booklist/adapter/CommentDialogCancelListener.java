/*
 * Closes the recommendation dialog without saving: it hides the soft keyboard for the comment
 * field using the adapter's activity, then dismisses the dialog, leaving the book's comment and
 * star index as they were.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

final class CommentDialogCancelListener implements View.OnClickListener {
    private BookListDetailAdapter adapter;
    private EditText commentField;
    private AlertDialog dialog;

    CommentDialogCancelListener(BookListDetailAdapter bookListDetailAdapter, EditText editText, AlertDialog alertDialog) {
        adapter = bookListDetailAdapter;
        commentField = editText;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AdvertHelper.hideSoftInput(adapter.activity, commentField);
        dialog.dismiss();
    }
}
