/*
 * Handler of the editor's save-draft dialog.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.content.DialogInterface;

import com.android.zhuishushenqi.module.booklist.data.BookListCache;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailBody;

/**
 * "Save and leave" saves what was typed as a draft (the screen closes once the save is answered);
 * "leave" closes the screen at once.
 */
final class SaveAndLeaveListener implements DialogInterface.OnClickListener {
    private final EditBookListActivity activity;

    SaveAndLeaveListener(EditBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Any button but the positive one leaves at once without saving.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            activity.finish();
            return;
        }
        // With no presenter nothing is saved and the screen stays open, with the dialog already
        // gone.
        if (activity.presenter == null) {
            return;
        }
        // The draft is built from the trimmed title, the trimmed description and the books now in
        // BookListCache, then sent with the activity's bookListState while the progress message
        // shows.
        BookListDetailBody body = new BookListDetailBody();
        body.setTitle(activity.mEtBookListTitle.getText().toString().trim());
        body.setDesc(activity.mEtBookListContent.getText().toString().trim());
        body.translateBooks(BookListCache.getInstance().getBooks());
        activity.showProgress("正在保存草稿...");
        activity.presenter.saveBookList(activity.bookListState, body);
    }
}
