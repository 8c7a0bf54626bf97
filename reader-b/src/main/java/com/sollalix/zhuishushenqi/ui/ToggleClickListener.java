/*
 * On click, deletes the book's subscription record through BookSubRecordHelper, then calls
 * access$4000 with the inverse of the checked value given at construction.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.android.zhuishushenqi.model.db.dbhelper.BookSubRecordHelper;

final class ToggleClickListener implements View.OnClickListener {
    private ReaderSlideEndPageActivity activity;
    private boolean checked;
    
    ToggleClickListener(ReaderSlideEndPageActivity activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }
    
    @Override
    public final void onClick(View v) {
        // The record is deleted whether checked is true or false; only the value passed on is
        // flipped.
        BookSubRecordHelper.getInstance().delete(activity.bookId);
        ReaderSlideEndPageActivity.access$4000(activity, !checked);
    }
}
